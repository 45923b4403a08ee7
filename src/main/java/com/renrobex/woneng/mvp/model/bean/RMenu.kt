/*
 * A menu entry with its name, parent id and perms, marked Serializable.
 */
package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

data class RMenu(
    val appMenuId: Int,
    val appMenuName: String,
    val parentId: String,
    val perms: String
):Serializable
