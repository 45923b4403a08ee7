/*
 * Binds consultation items to rows, showing the title, the category name and the HTML body
 * rendered as styled text.
 */
package com.renrobex.woneng.adapter

import android.os.Build
import android.text.Html
import android.text.Spanned
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renrobex.woneng.R
import com.renrobex.woneng.mvp.model.bean.CategoryBean

class RHomeAdapter(layoutResId: Int, data: MutableList<CategoryBean>) :
    BaseQuickAdapter<CategoryBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(baseViewHolder: BaseViewHolder, item: CategoryBean) {

        baseViewHolder.setText(R.id.tv_content_title, item.title)
        baseViewHolder.setText(R.id.tv_category, item.classifyName)

        /**
         * 注意：html内容展示解析判断手机版本
         */
        val html: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24 and above the flags overload is used; FROM_HTML_MODE_LEGACY gives the same
            // block spacing as the single-argument call below.
            Html.fromHtml(item.consultContent, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(item.consultContent)
        }

        // Passing the Spanned keeps the parsed markup, such as bold text or links, as spans in the
        // TextView.
        baseViewHolder.setText(R.id.tv_content_desc,html)
    }

}
