package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

/**
 * @desc 标识之后商品的 颜色
 */
data class MarkGoodsSku(
    val id: String?,
    val name: String,
    val tag : String,
    val color: String?,
    var priceList: ArrayList<String>?,
):Serializable {
}
