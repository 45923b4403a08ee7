/*
 * Serializable record of a user's avatar, department, name and permission strings.
 */
package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

data class PromissionBeanData(
    val avatar: String?,
    val deptId: String?,
    val name: String?,
    val permissions: ArrayList<String>?,
) : Serializable
