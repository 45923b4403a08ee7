/*
 * Binds each subsidy record to a list row, showing device and area names, curtailed power and
 * energy, start and end times, total hours and the subsidy amount.
 */
package com.renrobex.woneng.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renrobex.woneng.R
import com.renrobex.woneng.mvp.model.bean.SubsidyDtos
import com.renrobex.woneng.utils.TimeUtils

/**
 * 调控补贴页面 适配器
 */
class DianFeiBuTieAdapter(layoutResId: Int, data: MutableList<SubsidyDtos>?) : BaseQuickAdapter<SubsidyDtos, BaseViewHolder>(layoutResId, data){
    override fun convert(baseViewHolder: BaseViewHolder, item: SubsidyDtos) {
        // Power and energy are formatted to three decimals, so 1.5 becomes "1.500千瓦".
        // String.format uses the default locale, so the decimal separator can vary. Timestamps are
        // converted to strings before TimeUtils.stampToDate formats them.
        baseViewHolder.setText(R.id.devName, item.devName)
            .setText(R.id.smallAreaName, item.smallAreaName)
            .setText(R.id.cmdOffKw, "${String.format("%.3f", item.cmdOffKw.toDouble())}千瓦")
            .setText(R.id.cmdOffKwh, "${String.format("%.3f", item.cmdOffKwh.toDouble())}千瓦时")
            .setText(R.id.cmdOffEndTime, TimeUtils.stampToDate(item.cmdOffEndTime.toString()))
            .setText(R.id.cmdOffStartTime, TimeUtils.stampToDate(item.cmdOffStartTime.toString()))
            .setText(R.id.cmdOffTotalTime, "${item.cmdOffTotalTime}小时")
            .setText(R.id.subsidyMoney, "+ ￥${item.subsidyMoney}")
    }
}
