/*
 * Drives the register screen. register submits the credentials and sends the response code to
 * showRegisterSuccess, goLogin or showError. downFile fetches a file while reporting progress to a
 * listener and decodes it into a Bitmap for showCodeImage. saveBitmap writes a Bitmap as a JPEG to
 * external storage. Both network methods show loading first, dismiss it on either outcome and
 * register their disposable with addSubscription.
 */
package com.renrobex.woneng.ui.rxpt.home.register

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.util.Log
import com.renrobex.woneng.base.BasePresenter
import com.renrobex.woneng.net.ProgressResponseBody
import com.renrobex.woneng.net.exception.ExceptionHandle
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * **描述:**注册P层。
 */
class RRegisterPresenter : BasePresenter<RRegisterContract.View>(), RRegisterContract.Presenter {

    private val rRegisterModel: RRegisterModel by lazy { RRegisterModel() }

    override fun register(userName:String,password: String,code:String) {
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = rRegisterModel.register(userName,password,code)
            .subscribe({ response ->
                mRootView?.apply {
                    dismissLoading()
                    when (response.code) {
                        // On 200 the msg text is passed on as the success data. A null msg becomes
                        // the string "null" through toString.
                        200 -> showRegisterSuccess(response.msg.toString())
                        999 -> goLogin()
                        else -> response.msg?.let{ showError(it, response.code)}
                    }
                }
            },
                { t ->
                mRootView?.apply {
                        dismissLoading()
                        showError(ExceptionHandle.handleException(t), ExceptionHandle.errorCode)
                } })
        addSubscription(disposable)
    }

    /**
     * The listener goes to the model, which stores it on RetrofitManager before the download
     * starts.
     */
    override fun downFile(url: String, listener:ProgressResponseBody.ProgressListener) {
        checkViewAttached()
        mRootView?.showLoading()
        //下载图片
        val disposable = rRegisterModel.downFile(url,listener)
            .subscribe({ response ->
                mRootView?.apply {
                    dismissLoading()
                    //将返回体输出为image
                    val bitmap = BitmapFactory.decodeStream(response.byteStream())
                    showCodeImage(bitmap)
                }
            },{ t ->
                mRootView?.apply {
                    dismissLoading()
                    showError(ExceptionHandle.handleException(t), ExceptionHandle.errorCode)
                } })
        addSubscription(disposable)
    }

    /**输出bitmap到sd存储卡成为文件*/
    fun saveBitmap(bmp: Bitmap, picName: String):File{
        val root = Environment.getExternalStorageDirectory().toString()+ File.separator
        // The name comes from System.currentTimeMillis, so two saves within the same millisecond
        // share one path.
        val file=File(root,System.currentTimeMillis().toString()+".jpg")
        var fos: FileOutputStream? = null
        try {
            // A file left at the same name is deleted so compress writes a fresh one.
            if (file.exists()) {
                file.delete()
            }
            Log.e("devtag==",file.toString())
            fos = FileOutputStream(file.toString())
            //以90的质量压缩为JPEG并写入文件
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos)
        } catch (e: Exception) {
            // Any failure while opening or compressing is printed and ignored. The File is still
            // returned and may be missing or partial.
            e.printStackTrace()
        } finally {
            // Runs on both paths. fos stays null if the stream never opened, so the safe call
            // skips close.
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return file
    }
}
