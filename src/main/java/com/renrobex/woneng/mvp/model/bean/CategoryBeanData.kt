package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

/**
 * 类用途:商品分类返回类
 */
data class CategoryBeanData(
        val children: List<CategoryBeanData>?,
        val fullCategoryName: String,
        val image: String,
        val label: String,
        val remainingNum: String,
        val sort: Number,
        val value: String
) : Serializable
