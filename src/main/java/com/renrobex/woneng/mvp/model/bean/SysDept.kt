/*
 * Department and parent names with an enterprise type, all three declared non-null.
 */
package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

data class SysDept(
    val deptName: String,
    val enterprisesType: String,
    val parentName : String
): Serializable
