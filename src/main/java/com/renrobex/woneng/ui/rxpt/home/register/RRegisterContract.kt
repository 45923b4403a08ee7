package com.renrobex.woneng.ui.rxpt.home.register

import android.graphics.Bitmap
import com.renrobex.woneng.base.IBaseView
import com.renrobex.woneng.base.IPresenter
import com.renrobex.woneng.net.ProgressResponseBody

/**
 * Contract for the register screen: registering and loading the code image.
 */
interface RRegisterContract {
    interface View : IBaseView {
        /** 加载错误 */
        fun showError(errorMsg: String, code: Int)
        /** 显示注册成功 */
        fun showRegisterSuccess(data: String)

        /**
         * Receives the image decoded from the body fetched by downFile, or null when the body is
         * not an image.
         */
        fun showCodeImage(bitmap: Bitmap?)

    }

    interface Presenter : IPresenter<View> {
        fun register(userName:String,password: String,code:String)
        /**
         * listener receives progress of the download.
         */
        fun downFile(url: String, listener:ProgressResponseBody.ProgressListener)

    }
}
