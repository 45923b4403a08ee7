/*
 * Binds each push message to a row by showing only its title in tv_title.
 */
package com.renrobex.woneng.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renrobex.woneng.R
import com.renrobex.woneng.mvp.model.bean.PushMessageBean

/**
 * 消息推送adapter
 */
class RMessagePushAdapter(layoutResId: Int, data: MutableList<PushMessageBean>) :
    BaseQuickAdapter<PushMessageBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(baseViewHolder: BaseViewHolder, item: PushMessageBean) {
        baseViewHolder.setText(R.id.tv_title, item.title)
    }

}
