package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

//分市场订单
data class FenShiChangOrder(
    val marketName: String,//市场名称
    val orderNo: String,//订单号
    val orderTime: String,//订单时间
    val payTime: String?,//支付时间
    val scanCodeTime: String?,//扫码时间
    val skuDetails: List<GoodSku>,//商品明细
    val totalAmount: Float = 0f//支付总金额
) : Serializable
