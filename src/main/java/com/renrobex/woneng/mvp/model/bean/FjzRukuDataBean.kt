/*
 * Pairs a barcode with a weight that defaults to zero when omitted.
 */
package com.renrobex.woneng.mvp.model.bean

data class FjzRukuDataBean constructor(val barcode: String, val weight:Float = 0f)
