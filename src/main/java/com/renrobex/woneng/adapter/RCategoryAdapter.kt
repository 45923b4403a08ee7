/*
 * Renders category labels whose look follows each item's isSelected flag. Selected items get the
 * highlighted background with white text, and the rest get the plain background with black3 text.
 */
package com.renrobex.woneng.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renrobex.woneng.R
import com.renrobex.woneng.mvp.model.bean.CategoryBean

class RCategoryAdapter(layoutResId: Int, data: MutableList<CategoryBean>) :
    BaseQuickAdapter<CategoryBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: CategoryBean) {
        val category = helper.getView<TextView>(R.id.content_title)
        category.text = item.title
        // Both branches set the background and the text color, because a recycled row view keeps
        // the styling of the item it showed before.
        if (item.isSelected) {
            category.background = ContextCompat.getDrawable(context, R.drawable.r_category_selected_bg)
            category.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            category.background = ContextCompat.getDrawable(context, R.drawable.r_category_bg)
            category.setTextColor(ContextCompat.getColor(context, R.color.black3))
        }
    }
}
