package com.renrobex.woneng.mvp.model.bean

/**
 * 分类实体类
 */
data class CategoryBean(
        val classifyId: Int,
        val classifyName: String?,
        val consultContent: String?,
        val id: String,
        val sort: Int,
        val title: String?,
        var isSelected: Boolean
)
