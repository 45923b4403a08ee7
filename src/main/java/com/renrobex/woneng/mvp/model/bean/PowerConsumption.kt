/*
 * Holds a named area's time labels and float values as two lists.
 */
package com.renrobex.woneng.mvp.model.bean

data class PowerConsumption(
    val bigAreaName: String, val times: ArrayList<String>,
    val values: ArrayList<Float>
)
