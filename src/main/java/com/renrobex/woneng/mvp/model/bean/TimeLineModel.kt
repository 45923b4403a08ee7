/*
 * Pairs a message with an OrderStatus; both are required and cannot be reassigned.
 */
package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

data class TimeLineModel(
    val message: String,
    val status: OrderStatus
) : Serializable
