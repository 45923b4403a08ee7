/*
 * Add and repeat counts typed as Number, with no defaults given.
 */
package com.renrobex.woneng.mvp.model.bean

data class FjzRukuResultDataBean constructor(
        val addNumber: Number,
        val repeatNumber: Number
)
