package com.renrobex.woneng.mvp.model.bean

import java.util.ArrayList

/**
 * 类用途:调用城市列表接口，    解析出来的数据
 */
data class CityDataBean (
        val sysId: String,
        val extId: String,
        val extName: String,
        val provinceName: String,
        val provinceId: String,
        val cityName: String,
        val cityId: String,
        val countyName: String,
        val countyId: String,
        val child: ArrayList<CityDataBean>
        )
