package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

//司机装货任务基本信息
data class DriverLoadPlanBean(
    val carNo: String,//车牌号
    val driverName: String,//司机
    val id: String,//ID
    val lineId: String,//路线id
    val lineName: String,//路线名称
    val marketNames: String,//市场
    val mobile: String,//司机电话
    val planDate: String,//计划日期
    val stationNames: String,//门店
    val status: String,//状态
    val statusName: String,//状态名称
    val stationLoadDetail: MutableList<StationLoadDetailBean>?//门店配送明细
) : Serializable
