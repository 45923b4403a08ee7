/*
 * Holds one market's plan date, driver arrival time and optional detail list, Java-serializable.
 */
package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

data class SjMarketLandingDetail(
    val details: List<Details>?,
    val driverArrivalTime: String,
    val marketId: String,
    val marketName: String,
    val planDate: String
) : Serializable
