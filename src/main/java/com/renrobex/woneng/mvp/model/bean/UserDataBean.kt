/*
 * Serializable user record; id and refId are required, other fields may be null.
 */
package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

data class UserDataBean(
    val account: String?,
    val id: String,
    val refId: String,
    val type: String?,
    val username: String?,
    val token: String?
) : Serializable
