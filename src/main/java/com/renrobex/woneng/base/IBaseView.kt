package com.renrobex.woneng.base

/**
 * 描述: View 基类接口
 **/
interface IBaseView {
    fun showLoading()

    fun dismissLoading()

    /** 登录失效时跳转登录 */
    fun goLogin()
}
