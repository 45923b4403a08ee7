package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

/**
 * @desc 货物装载统计
 */
data class LoadStatistics(val goodsSkuId: String, val goodsSkuName: String,val remainingUnitCount: Int = 0,  val totalUnitCount: Int = 0) :
    Serializable {
}
