package com.renrobex.woneng.base

/**
 * 描述: Presenter 基类接口
 **/
interface IPresenter<in V : IBaseView> {
    fun attachView(mRootView: V)

    fun detachView()
}
