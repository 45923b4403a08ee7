/*
 * Defines the contract between a category list screen and its presenter: the presenter loads one
 * page of items for a category, and the view receives either the list or an error.
 */
package com.renrobex.woneng.ui.rxpt.home.categoryFragment

import com.renrobex.woneng.base.IBaseView
import com.renrobex.woneng.base.IPresenter
import com.renrobex.woneng.mvp.model.bean.CategoryBean

interface RCategoryContract {
    interface View : IBaseView {

        fun showCategoryList(dataList: List<CategoryBean>)

        fun showError(errorMsg: String, code: Int)
    }

    interface Presenter : IPresenter<View> {
        /**
         * The page number and page size are passed through unchanged to the request.
         */
        fun getConsultListByCategory(classifyId: String, title: String, pageNum: Int, pageSize: Int)

    }
}
