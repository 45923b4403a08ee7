/*
 * List item typed by itemType for a multi-type adapter; countNumber and storageCount are mutable,
 * defaulting to zero.
 */
package com.renrobex.woneng.mvp.model.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

data class ZcSureDialogBean(
    override val itemType: Int,
    val title: String,
    val skuId: String?,
    var countNumber: Number = 0,
    var storageCount: Int = 0
) : MultiItemEntity, Serializable
