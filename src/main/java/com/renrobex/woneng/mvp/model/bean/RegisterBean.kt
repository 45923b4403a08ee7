/*
 * Wraps a single non-null name string; equality compares only that name.
 */
package com.renrobex.woneng.mvp.model.bean

data class RegisterBean(
    val name: String
)
