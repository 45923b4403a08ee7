/*
 * Pairs a non-null version string with its non-null url.
 */
package com.renrobex.woneng.mvp.model.bean

data class AppVersion (
        val url: String,
        val version: String
)
