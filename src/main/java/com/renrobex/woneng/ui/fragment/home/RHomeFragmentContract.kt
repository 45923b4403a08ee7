/*
 * Sets the home screen's MVP contract: the presenter offers two load calls, one for banners and
 * one for news. The view gets each result through its own success callback or through a shared
 * error callback.
 */
package com.renrobex.woneng.ui.fragment.home

import com.renrobex.woneng.base.IBaseView
import com.renrobex.woneng.base.IPresenter
import com.renrobex.woneng.mvp.model.bean.BannerBean
import com.renrobex.woneng.mvp.model.bean.CategoryBean

interface RHomeFragmentContract{
    interface View : IBaseView {
        fun showBannerSuccess(dataList: List<BannerBean>)
        fun showNewSuccess(dataList: List<CategoryBean>)

        //网络请求状态失败回调
        fun showError(errorMsg: String, code: Int)
    }

    interface Presenter : IPresenter<View> {
        fun getBannerData()
        fun getNewConsultclassify()
    }

}
