/*
 * Holds a menu entry's title with a count, and is Java-serializable.
 */
package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

data class MenuBean(val title: String, val count: Int) : Serializable
