/*
 * Serializable category record where every field except categoryId may be null.
 */
package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

data class CategoryInfo(
    val categoryId: String,
    val categoryName: String?,
    val fullCategoryName: String?,
    val supplyNum: Number?
) : Serializable
