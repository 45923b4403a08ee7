package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

/**
 *提交销售订单时商品的相关信息
 */
data class SaleOrderInfoBean(
        var goodsID: String,
        var goodSkuName: String,
        var barCodes: ArrayList<String>?,
        var goodSkuTag: String,
        var number: Float = 0f,
        var price: Float = 0f,
        var protectPrice: Float?,
        var weight: Number ?
):Serializable
