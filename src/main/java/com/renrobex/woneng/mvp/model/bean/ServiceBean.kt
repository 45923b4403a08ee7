/*
 * Serializable, read-only record of an integer id, a title and clause content text.
 */
package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

data class ServiceBean(val id:Int,val title:String,val clauseContent:String):Serializable
