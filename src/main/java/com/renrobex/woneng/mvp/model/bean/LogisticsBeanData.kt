package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

/**
 * 物流信息
 */
data class LogisticsBeanData(
    val label:String?,
    val value:String?
):Serializable {
}
