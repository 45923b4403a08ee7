/*
 * Lists companies with their name and energy use in kilowatts, and marks only the first three rows
 * with an icon.
 */
package com.renrobex.woneng.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renrobex.woneng.R
import com.renrobex.woneng.customer.FontIconView
import com.renrobex.woneng.mvp.model.bean.EnergyInfoBean

/**
 * 综合能效列表adapter
 */
class REnergyAdapter(layoutResId: Int, data: MutableList<EnergyInfoBean>) :
    BaseQuickAdapter<EnergyInfoBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(baseViewHolder: BaseViewHolder, item: EnergyInfoBean) {
        val v = baseViewHolder.getView<FontIconView>(R.id.energy_icon)
        baseViewHolder.setText(R.id.energy_name, item.companyName)
        baseViewHolder.setText(R.id.power_label, "${item.energyUse}千瓦")
        // 前三名显示图标
        if (baseViewHolder.adapterPosition<3){
            v.visibility = View.VISIBLE
        }else{
            v.visibility = View.INVISIBLE
        }
    }

}
