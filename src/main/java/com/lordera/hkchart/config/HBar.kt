/*
 * Immutable entry pairing a label string with one float value.
 */
package com.lordera.hkchart.config

class HBar {
    val lable : String //年月日
    val value : Float
    constructor(lable: String, value: Float){
        this.lable = lable
        this.value = value
    }
}
