/*
 * Pairs a push message's numeric id with its title; both are non-null.
 */
package com.renrobex.woneng.mvp.model.bean

data class PushMessageBean(
    val id: Int,
    val title: String
)
