package com.renrobex.woneng.mvp.model.bean

/**
 * 玫瑰图数据Bean
 */
data class RoseBean(val count: Float, val className: String)
