/*
 * Serializable record of one goods category's price, image and stock figures.
 */
package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

/**
 * The in-transit count is held as text, while the locked and remaining counts are doubles.
 */
data class ProductBeanData(
    val goodsCategoryId: String?,
    val goodsCategoryName: String?,
    val goodsPrice: String?,
    val image: String?,
    val inTransitNum: String?,
    val lockNum: Double?,
    val remainingNum: Double?,
) :Serializable
