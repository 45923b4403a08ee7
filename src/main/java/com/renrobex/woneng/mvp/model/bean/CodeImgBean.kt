package com.renrobex.woneng.mvp.model.bean

/**
 * 查看验证码Bean
 */
data class CodeImgBean(
    val name: String
)
