package com.renrobex.woneng.mvp.model.bean

/**
 * 通用response
 */
data class BaseResult(
        val code: Int,
        val message: String,
        val success: Boolean,
        val data: String?
)
