/*
 * Lists the three states an order can be in.
 */
package com.renrobex.woneng.mvp.model.bean

enum class OrderStatus {
    COMPLETED, ACTIVE, INACTIVE
}
