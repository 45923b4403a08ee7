/*
 * Nullable supplier identity, nested as the supplier field of SupplierInfoBeanData.
 */
package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

data class SupplierBeanData(
    val id: String?,
    val memberId: String?,
    val name: String?
) : Serializable
