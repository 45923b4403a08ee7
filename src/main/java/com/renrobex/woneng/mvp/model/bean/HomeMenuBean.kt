/*
 * Pairs a name string with an Int image value, both immutable.
 */
package com.renrobex.woneng.mvp.model.bean

data class HomeMenuBean(val name: String, val img: Int)
