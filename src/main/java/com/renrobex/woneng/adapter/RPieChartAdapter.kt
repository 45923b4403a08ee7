/*
 * Lists pie chart entries as a name followed by its share as a percentage.
 */
package com.renrobex.woneng.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renrobex.woneng.R
import com.renrobex.woneng.mvp.model.bean.ChartTwoBean

class RPieChartAdapter(layoutResId: Int, data: MutableList<ChartTwoBean>) :
    BaseQuickAdapter<ChartTwoBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: ChartTwoBean) {
        // numScale is read as a fraction, so 0.25 is shown as "25.0%".
        helper.setText(R.id.content, item.detailTypeName+ "  " + item.numScale.toFloat() * 100+"%")
    }

}
