/*
 * Pairs an add count and a repeat count, both defaulting to zero.
 */
package com.renrobex.woneng.mvp.model.bean

data class FjzRukuBackDataBean  constructor(
        val addNumber: Int = 0,
        val repeatNumber: Int = 0
)
