package com.renrobex.woneng.mvp.model.bean

/**
 * Banner实体类
 */
data class BannerBean(
        val imagePath: String,
        val isLink: String,
        val linkAddress: String,
        val id: Int
)
