/*
 * Like Bar, but its constructor takes the y values before the x label.
 */
package com.lordera.hkchart.config

class MultipartBarData {
    val valuey : List<Float>
    val valuex : String//年月日
    constructor(valuey : List<Float>, valuex :String){
        this.valuey = valuey
        this.valuex = valuex
    }
}
