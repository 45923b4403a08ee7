/*
 * Pairs a company name with its energy use, both kept as plain strings.
 */
package com.renrobex.woneng.mvp.model.bean

data class EnergyInfoBean(
    val companyName: String,
    val energyUse: String
)
