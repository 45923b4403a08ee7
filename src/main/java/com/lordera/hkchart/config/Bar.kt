/*
 * Immutable bar entry: an x label with its list of y values.
 */
package com.lordera.hkchart.config

class Bar{
    val valuex : String //年月日
    val valuey : List<Float>
    constructor(valuex :String, valuey : List<Float>){
        this.valuex = valuex
        this.valuey = valuey
    }
}
