package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

//司机装货任务详情
data class DriverLoadPlanDetailBean(
    val baseInfo: DriverLoadPlanBean,//基本信息
    val stationLoadDetail: MutableList<StationLoadDetailBean>?//门店配送信息
) : Serializable
