/*
 * Wraps one non-null temporary order id string; Serializable so Java serialization can carry it.
 */
package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

data class ResultBeanData(
        val tempOrderId: String
):Serializable
