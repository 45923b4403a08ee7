/*
 * Splash screen that waits two seconds on a background thread, then on the UI thread either opens
 * the home screen when the stored "ysxy" flag is true or shows MyAgreementDialog. The dialog's
 * buttons open home, one of two service pages, or close the screen. The flag is saved as true only
 * when home is opened, so the dialog returns until the user confirms it.
 */
package com.renrobex.woneng.ui

import com.renrobex.woneng.R
import com.renrobex.woneng.base.BaseActivity
import com.renrobex.woneng.dialog.MyAgreementDialog
import com.renrobex.woneng.goNext
import com.renrobex.woneng.ui.rxpt.home.RHomeActivity
import com.renrobex.woneng.ui.rxpt.home.service.ServiceActivity
import com.renrobex.woneng.utils.WatchHistoryUtils

class firstActivity: BaseActivity(){
    override fun initView() {
        initThread()
    }

    private fun initThread() {
        // Sleeping here keeps the UI thread free; all view and navigation work is posted back with
        // runOnUiThread.
        val secondThread = Thread(Runnable {
            try {
                Thread.sleep(2000)
                runOnUiThread{
                    // Left by back or closed within the wait: neither the dialog nor home may follow.
                    if (isFinishing) return@runOnUiThread
                    // Defaults to false, so a first launch shows the dialog.
                    val ysxy = WatchHistoryUtils.get(this, "ysxy", false) as Boolean
                    if (!ysxy) {
                        //提示
                        val dialog = MyAgreementDialog(this)
                        dialog.showDiglog("")
                        dialog.setListener(object : MyAgreementDialog.AgreementDialogBtn {
                            override fun btnOK() {
                                //点击确认按钮
                                goNext<RHomeActivity>()
                                WatchHistoryUtils.put(this@firstActivity, "ysxy", true)
                                finish()
                            }

                            override fun goYhxy() {
                                val map = mapOf("type" to "1")
                                goNext<ServiceActivity>(map)
                            }

                            override fun goYszc() {
                                val map = mapOf("type" to "2")
                                goNext<ServiceActivity>(map)
                            }

                            override fun btnCancel() {
                                //关闭应用
                                finish()
                            }
                        })
                    } else {
                        goNext<RHomeActivity>()
                        WatchHistoryUtils.put(this, "ysxy", true)
                        finish()
                    }
                }
            } catch (e: Exception) {
                // An interrupted sleep lands here; nothing is posted and the splash stays open.
                e.printStackTrace()
            }

        })
        secondThread.start()
    }

    override fun initData() {
    }

    override fun layoutId(): Int = R.layout.activity_first
    override fun start() {
    }
}
