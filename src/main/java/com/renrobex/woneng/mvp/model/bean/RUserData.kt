/*
 * Groups a token, menu list and user; serializing it needs RMenu Serializable too.
 */
package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

data class RUserData(
    val token:String,
    val menu:List<RMenu>,
    val user: RUser
):Serializable
