/*
 * Groups pick-up detail items under a plan identifier and a station identifier.
 */
package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

data class PickUpDataBean(
    val pickUpDetail: ArrayList<PickUpDetailDataBean>,
    val planId: String,
    val stationId: String
) : Serializable
