/*
 * Password change screen: the three fields are checked locally, and only then are the old and new
 * password passed to the presenter. The presenter reports back through the View methods here for
 * loading, success and errors. The presenter is attached when this object is constructed and
 * detached in onDestroy.
 */
package com.renrobex.woneng.ui.updatepassword

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.renrobex.woneng.R
import com.renrobex.woneng.base.BaseActivity
import com.renrobex.woneng.showErr

class UpdatePassWordActivity : BaseActivity(),UpdatePasswordContract.View, View.OnClickListener{
    /**
     * lazy creates the presenter on its first use, which is the attachView call in init.
     */
    private val mPresenter:UPdatePasswordPresenter by lazy {UPdatePasswordPresenter() }

    init {
        mPresenter.attachView(this)
    }
    override fun layoutId(): Int {
        return R.layout.activity_update_pass_word
    }

    override fun start() {
    }

    override fun initView() {
        val topTitle= findViewById<TextView>(R.id.top_title)
        setTitle("密码修改",topTitle)
        val backLinearLayout=findViewById<LinearLayout>(R.id.back_linearlayout)
        backLinearLayout.setOnClickListener {
            finish()
        }
        val updatePasswordBtn=findViewById<TextView>(R.id.updatepassword_btn)
        updatePasswordBtn.setOnClickListener(this)
    }

    override fun initData() {
    }
    override fun showError(errorMsg: String, code: Int) {
        showErr(this,errorMsg)
    }

    /**
     * Shows a confirmation message through showErr and then closes the screen.
     */
    override fun showSuccess() {
        showErr(this,"密码修改成功")
        finish()
    }

    override fun goLogin() {
    }

    override fun showLoading() {
        setLoading(R.layout.custom_loading_view)
    }

    /**
     * customDialog is nullable, and the safe call makes this a no-op when no loading dialog
     * exists.
     */
    override fun dismissLoading() {
        customDialog?.dismiss()
    }

    /**
     * Checks run in order and stop at the first failure, so only one message is shown: empty old
     * password, empty new password, empty confirmation, then mismatch. For example, new "abc" and
     * confirmation "abd" pass the empty checks but fail the comparison, and no request is sent.
     */
    override fun onClick(v: View) {
        if(v.id==R.id.updatepassword_btn){
            val oldPassword=findViewById<EditText>(R.id.old_password)
            val newPassword=findViewById<EditText>(R.id.new_password)
            val newTwoPassword=findViewById<EditText>(R.id.new_two_password)
            val oldStr=oldPassword.text.toString()
            val newStr=newPassword.text.toString()
            val newTwoStr=newTwoPassword.text.toString()
            if(oldStr.isEmpty()){
                showErr(this,"请输入原密码")
                return
            }
            if(newStr.isEmpty()){
                showErr(this,"请输入新密码")
                return
            }
            if(newTwoStr.isEmpty()){
                showErr(this,"请再次输入新密码")
                return
            }
            if(newStr!=newTwoStr){
                showErr(this,"两次密码不一致，请重新输入")
                return
            }
            mPresenter.updatePassword(oldStr,newStr)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }
}
