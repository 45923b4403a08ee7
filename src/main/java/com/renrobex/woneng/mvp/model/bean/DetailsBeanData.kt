/*
 * Serializable record of one goods category's supply number, identified by its own id.
 */
package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

data class DetailsBeanData(val goodsCategoryId: String,
                           val goodsCategoryName: String,
                           val id: String,
                           val supplyNum: Number) : Serializable
