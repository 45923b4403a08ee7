/*
 * Bundles subsidy money and load totals, kept as strings, with a mutable subsidy list.
 */
package com.renrobex.woneng.mvp.model.bean

data class Result(
        val totalSubsidyMoney: String,
        val totalLoadKw: String,
        val subsidyDtos: MutableList<SubsidyDtos>
)
