/*
 * Supply entry with a remaining count and a nested SupplierBeanData; every field may be null.
 */
package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

data class SupplierInfoBeanData(
    val remainingNum: Number?,
    val showTitle: String?,
    val subSupplyInfoId: String?,
    val supplier: SupplierBeanData?,
    val supplyInfoId: String?
) : Serializable
