/*
 * Top-level helpers: Gson-built JSON request bodies for OkHttp, toast and log output, starting
 * screens with Serializable extras, and date helpers for today's year, month and day or for
 * converting between dates and strings. No state is shared, and each date helper builds its own
 * SimpleDateFormat or Calendar per call.
 */
package com.renrobex.woneng

import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.gson.Gson
import es.dmoral.toasty.Toasty
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Serialises the map with a new Gson and wraps it as a UTF-8 JSON body; getBodyBean does the same
 * for any object.
 */
fun Context.getParam(map: Map<*, *>): RequestBody {
    val json = Gson().toJson(map)
    return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
}

fun Context.getBodyBean(data: Any): RequestBody {
    val json = Gson().toJson(data)
    return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
}

/**
 * Logs at error level before the toast, so a showErr message is logged twice under two tags.
 */
fun showToast(context: Context, message: String) {
    Log.e("eree", message)
    Toasty.normal(context, message).show()
}

fun showErr(context: Context, message: String) {
    Log.e(context::class.java.name, message)
    showToast(context, message)
}

fun Context.showInfo(message: String) {
    Log.println(Log.INFO, this::class.java.name, message)
}


fun Context.goNext(activity: Class<*>) {
    startActivity(Intent(this.applicationContext, activity))
}

fun Context.goNext(activity: Class<*>, map: Map<String, Any>) {
    val intent = Intent(this.applicationContext, activity)
    for ((key, value) in map) {
        // Every value must be Serializable, or this cast throws ClassCastException.
        intent.putExtra(key, value as Serializable)
    }
    startActivity(intent)
}

fun getDateWithYYYYMMDD(context: Context, date: Date): String {
    val sdf = SimpleDateFormat("yyyy-MM-dd")

    return sdf.format(date)

}

fun getYear(context: Context): Int {
    val date = Date()
    val calendar = Calendar.getInstance()
    calendar.time = date

    return calendar.get(Calendar.YEAR)
}

fun getMonth(context: Context): Int {
    val date = Date()
    val calendar = Calendar.getInstance()
    calendar.time = date

    // Calendar.MONTH counts from 0, so March comes out as 3.
    return calendar.get(Calendar.MONTH) + 1
}

fun getDay(context: Context): Int {
    val date = Date()
    val calendar = Calendar.getInstance()
    calendar.time = date

    return calendar.get(Calendar.DAY_OF_MONTH)
}


fun date2TimeStamp(context: Context, date: String?, format: String?):Long {
    try {
        val sdf =SimpleDateFormat(format)

        // Integer division turns milliseconds into whole seconds, e.g. 1500 ms gives 1.
        return sdf.parse(date).getTime() / 1000

    } catch (e :Exception) {
        e.printStackTrace()
    }
// Any pattern or parse exception is caught, its trace printed, and 0 returned.
return 0L
}

// goNext with the screen named as a type argument.
inline fun <reified T> Context.goNext(map: Map<String, Any> = mapOf()) = goNext(T::class.java, map)
