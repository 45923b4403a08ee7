/*
 * Shows each menu label with an icon chosen by exact match on the label text.
 */
package com.renrobex.woneng.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renrobex.woneng.R

class RHomeMenuAdapter(layoutResId: Int, data: MutableList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.menu_title, item)
        // Matching uses the display text, so "调控统计" and "负荷统计" both get the fhtj image. A label
        // that matches none of these keeps whatever image the recycled view or the layout already
        // had.
        if (item == "调控统计") {
            helper.setImageResource(R.id.menU_img,R.mipmap.fhtj)
        } else if (item == "调控补贴") {
            helper.setImageResource(R.id.menU_img,R.mipmap.dfbt)
        } else if (item =="领导看板"){
            helper.setImageResource(R.id.menU_img,R.mipmap.ldkb)
        }else if (item =="综合能效"){
            helper.setImageResource(R.id.menU_img,R.mipmap.zhnx)
        }else if (item =="负荷统计"){
            helper.setImageResource(R.id.menU_img,R.mipmap.fhtj)
        }
    }

}
