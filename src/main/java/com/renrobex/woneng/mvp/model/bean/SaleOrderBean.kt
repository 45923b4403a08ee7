package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

/**
 * 订单新增参数数据结构的对象
 */
data class SaleOrderBean(
        val barCodes: ArrayList<String>,
        val goodSkuTag: String,
        val price: Float = 0f
):Serializable
