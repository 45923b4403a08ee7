/*
 * Pairs a nullable code with a nullable name, and is Java-serializable.
 */
package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

data class MessageTypeData(val code: String?, val name: String?) : Serializable
