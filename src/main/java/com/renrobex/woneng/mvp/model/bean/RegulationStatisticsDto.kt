/*
 * Flat statistics record: the first nine fields are strings that need parsing before arithmetic,
 * and the last five are Number.
 */
package com.renrobex.woneng.mvp.model.bean

data class RegulationStatisticsDto(
    val totalKwh: String,
    val lowKw: String,
    val totalKw: String,
    val highKw: String,
    val onLineDevCnt: String,
    val loadStartTime: String,
    val loadEndTime: String,
    val loadDevNum: String,
    val coal: Number,
    val dust: Number,
    val sulfur: Number,
    val oxynitride: Number,
    val co2: Number,
)
