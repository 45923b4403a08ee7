/*
 * Bundles the required baseInfo with nullable loadStatistics and marketLandingDetail lists, which
 * are serialized together.
 */
package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

data class DriverLoadArrivalBean(val baseInfo: DriverLoadPlanBean,
                                 val loadStatistics: List<LoadStatistics>?,
                                 val marketLandingDetail: List<SjMarketLandingDetail>?) : Serializable
