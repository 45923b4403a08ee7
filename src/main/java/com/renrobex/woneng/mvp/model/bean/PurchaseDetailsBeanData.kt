/*
 * One goods line of an order; Serializable so PurchaseBeanData can write it into a Parcel.
 */
package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

data class PurchaseDetailsBeanData(
    val goodsCategoryId: String?,
    val goodsCategoryName: String?,
    val goodsNum: Number?,
    val goodsPrice: Number?
):Serializable
