/*
 * Holds one Result object as its only field, with value-based equality.
 */
package com.renrobex.woneng.mvp.model.bean

data class ELECTYBean(
    val result: Result
)
