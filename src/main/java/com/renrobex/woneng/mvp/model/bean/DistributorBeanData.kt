/*
 * Identifies a distributor by id, member id and name, all of which are nullable.
 */
package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

data class DistributorBeanData(val id: String?,
                               val memberId: String?,
                               val name: String?) : Serializable
