/*
 * Supply record with a non-null id; details, payTime and supplier may be null.
 */
package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

data class SupplyBeanData(
    val details: ArrayList<DetailBean>?,
    val id: String,
    val payTime: String?,
    val supplier: DistributorBeanData?,
) : Serializable
