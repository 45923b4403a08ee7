package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable

/**
 * Banner实体类
 */
data class BannerDataBean(
        val advImg: String?,// 广告图URL
        val advUrl: String?,// 广告链接URL
        val id: String,
        val title: String,
        val isLink: Number?
): Serializable
