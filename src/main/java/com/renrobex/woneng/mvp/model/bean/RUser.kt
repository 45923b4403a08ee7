/*
 * Immutable user record; Java serialization of it also requires SysDept to be Serializable.
 */
package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

data class RUser(
    val userName: String,
    val loginName: String,
    val userId: String,
    val deptId: Int,
    val status: String,
    val sysDept: SysDept
) : Serializable
