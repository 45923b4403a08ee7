/*
 * Serializable record of one sorted product, with its SKU name, sorter, station, time and weight.
 */
package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

data class MarketProductInfoBean(

    val goodsSkuName: String,

    val sortingEmployeeName: String, //分拣员姓名

    val sortingStationName: String, //分拣场次名称

    val sortingTime: String, //分拣时间

    val weight: Float = 0f, //重量

    ) : Serializable
