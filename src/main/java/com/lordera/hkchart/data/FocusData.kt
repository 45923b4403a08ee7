/*
 * Generic immutable pair binding one data value of type T to a PointF point.
 */
package com.lordera.hkchart.data

import android.graphics.PointF

class FocusData<T>(data: T, point: PointF){
    val data//在数据列表中的位置
            : T
    val point//坐标
            : PointF

    init {
        this.data = data
        this.point = point
    }
}
