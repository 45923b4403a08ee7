/*
 * Holds one department's supply report: its name, per-category entries and a total, where the
 * entries and total may be absent.
 */
package com.renrobex.woneng.mvp.model.bean

import java.io.Serializable
import java.util.ArrayList

data class DeptSupplyReport(val deptId: String,
                           val deptName: String,
                           val list: ArrayList<CategoryInfo>?,
                           val totalSupplyNum: Number?
):Serializable
