/*
 * Serializable value record pairing a goods SKU with its unit count.
 */
package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

data class MarketLandingDetail(

    val actualUnitCount: Int, //台数

    val goodsSkuId: String, //猪种skuID

    val goodsSkuName: String, //猪仔种类
) : Serializable
