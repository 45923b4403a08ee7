/*
 * A screen that only inflates its layout. The data, start and view hooks it overrides from
 * BaseActivity are all empty.
 */
package com.renrobex.woneng.ui.rxpt.home

import com.renrobex.woneng.R
import com.renrobex.woneng.base.BaseActivity

class DianFeiBuTieTwoActivity : BaseActivity() {
    override fun layoutId(): Int {
        return R.layout.activity_dian_fei_bu_tie_two
    }

    override fun initData() {

    }

    override fun start() {

    }

    override fun initView() {
    }

}
