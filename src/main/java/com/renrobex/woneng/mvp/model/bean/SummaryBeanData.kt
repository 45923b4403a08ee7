/*
 * Holds one goods category's totals as Number values; lossNum, the image and detailList may be
 * null, and only detailList can be reassigned.
 */
package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

data class SummaryBeanData(
    val goodsCategoryId: String,
    val goodsCategoryName: String,
    val goodsNum: Number,
    val salesAmount: Number,
    val supplyNum: Number,
    val lossNum: Number?,
    val goodsCategoryImage: String?,
    var detailList: ArrayList<DetailBean>?,
) : Serializable {

}
