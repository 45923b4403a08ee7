/*
 * Pairs a nullable count with a nullable message type; both fields may be absent.
 */
package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

data class RemindCountData(
        val count: Int?,
        val messageType: MessageTypeData?
):Serializable
