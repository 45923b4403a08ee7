/*
 * Month and day pair, both defaulting to zero, with a mutable selected flag.
 */
package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

data class TimeBean(
    val month: Int = 0,
    val day: Int = 0,
    var selected: Boolean = false
) : Serializable
