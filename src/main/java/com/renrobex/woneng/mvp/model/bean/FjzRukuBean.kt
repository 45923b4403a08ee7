/*
 * Serializable record whose code list and isAdd flag stay reassignable after construction.
 */
package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable
import java.util.ArrayList

data class FjzRukuBean(val name: String, val tag: String, var code: ArrayList<String>, var isAdd: Boolean) : Serializable
