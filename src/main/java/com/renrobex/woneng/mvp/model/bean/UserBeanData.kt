/*
 * Wraps a token string that may be null, and is Serializable like the other beans.
 */
package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

data class UserBeanData(val token: String?) : Serializable
