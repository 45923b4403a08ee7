/*
 * Describes one goods category's split count, settlement price and loss count, together with the
 * supplying distributor.
 */
package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

/**
 * Every field is nullable, so readers must handle values that are missing.
 */
data class DistributionBeanData(val goodsCategoryId: String?,
                                val goodsCategoryName: String?,
                                val goodsNum: Number?, // 拆分件数
                                val goodsPrice: Number?, // 结算单价
                                val supplier: DistributorBeanData?,
                                val lossNum: Number?, // 客损件数
                                ) : Serializable
