/*
 * Pairs the two roles of the password change: the presenter takes the old and new password, and
 * the view shows success or an error.
 */
package com.renrobex.woneng.ui.updatepassword

import com.renrobex.woneng.base.IBaseView
import com.renrobex.woneng.base.IPresenter

interface UpdatePasswordContract{
    interface View: IBaseView {
        fun showError(errorMsg: String, code: Int)
        fun showSuccess()
    }
    /*  P层接口  */
    interface Presenter : IPresenter<UpdatePasswordContract.View> {
        fun updatePassword(oldPwd:String, newPwd:String)
    }
}
