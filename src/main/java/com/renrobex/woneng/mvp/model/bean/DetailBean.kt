/*
 * Serializable record of one distributor's final payment, goods count and loss count.
 */
package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

/**
 * The distributor id, distributor name and lossNum may be null, while finalPayment and goodsNum
 * are declared non-null.
 */
data class DetailBean(val distributorId: String?,
                      val distributorName: String?,
                      val finalPayment: Number,// 最终付款金额
                      val goodsNum: Number,
                      val lossNum: Number?, // 客损件数
                      ) : Serializable
