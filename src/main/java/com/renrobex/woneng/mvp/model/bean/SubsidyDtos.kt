/*
 * Describes one device's subsidy record: its room and area placement, its channel, and a
 * command-off window given as Long start and end times. The energy, power, duration and subsidy
 * amount are kept as strings.
 */
package com.renrobex.woneng.mvp.model.bean

data class SubsidyDtos(
        val devId: String,
        val bigAreaName: String,
        val cmdOffEndTime: Long,
        val cmdOffKwh: String,
        val cmdOffKw: String,
        val cmdOffStartTime: Long,
        val cmdOffTotalTime: String,
        val devName: String,
        val chnl: String,
        val roomId: String,
        val roomName: String,
        val subsidyMoney: String,
        val smallAreaName: String,
        val bigAreaId: String,
        val smallAreaId: String
)
