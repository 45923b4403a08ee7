/*
 * Binds supply summary rows: the category name, goods and supply quantities in jin, and a
 * thumbnail loaded with Glide.
 */
package com.renrobex.woneng.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renrobex.woneng.R
import com.renrobex.woneng.mvp.model.bean.SummaryBeanData

class SupplyAdapter(layoutResId: Int, data: MutableList<SummaryBeanData>?) :
    BaseQuickAdapter<SummaryBeanData, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: SummaryBeanData) {
        helper.setText(R.id.product_name, item.goodsCategoryName)
        helper.setText(R.id.suding_number, item.goodsNum.toString() + "斤")
        helper.setText(R.id.sale_number, item.supplyNum.toString() + "斤")
        // The image gets rounded corners of radius 5 pixels and is decoded at 80 by 80 pixels,
        // which caps the memory each row uses whatever the source size.
        val options = RequestOptions.bitmapTransform(RoundedCorners(5)).override(80, 80)
        // The request is tied to the adapter's context, and into() cancels any earlier request on
        // the same ImageView, so a recycled row does not show a late image from its previous item.
        Glide.with(context)
            .load(item.goodsCategoryImage)
            .apply(options)
            .into(helper.getView<ImageView>(R.id.product_img))
    }
}
