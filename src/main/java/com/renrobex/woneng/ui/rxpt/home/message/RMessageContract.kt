/*
 * Pairs a view that receives a category list or an error with a presenter that has one request,
 * getCategoryList.
 */
package com.renrobex.woneng.ui.rxpt.home.message

import com.renrobex.woneng.base.IBaseView
import com.renrobex.woneng.base.IPresenter
import com.renrobex.woneng.mvp.model.bean.CategoryBean

interface RMessageContract {
    interface View : IBaseView {

        fun showCategoryList(dataList: List<CategoryBean>)
        fun showError(errorMsg: String, code: Int)
    }

    interface Presenter : IPresenter<View> {
        fun getCategoryList()
    }
}
