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

fun Context.getParam(map: Map<*, *>): RequestBody {
    val json = Gson().toJson(map)
    // Gson leaves out map entries whose value is null, so those keys never reach the body.
    return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
}

fun Context.getBodyBean(data: Any): RequestBody {
    val json = Gson().toJson(data)
    return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
}

fun Context.showToast(message: String) {
    Log.e("eree", message)
    Toasty.normal(this, message).show()
}

fun Context.showErr(message: String) {
    Log.e(this::class.java.name, message)
    showToast(message)
}

fun Context.showInfo(message: String) {
    Log.println(1, this::class.java.name, message)
}


fun Context.goNext(activity: Class<Any>) {
    startActivity(Intent(this.applicationContext, activity))
}

fun Context.goNext(activity: Class<Any>, map: Map<String, Any>) {
    val intent = Intent(this.applicationContext, activity)
    for ((key, value) in map) {
        // Every value must be Serializable, or this cast throws ClassCastException.
        intent.putExtra(key, value as Serializable)
    }
    startActivity(intent)
}

fun Context.getDateWithYYYYMMDD(date: Date): String {
    // Formats with the device's default locale and time zone.
    val sdf = SimpleDateFormat("yyyy-MM-dd")

    return sdf.format(date)

}

fun Context.getYear(): Int {
    val date = Date()
    val calendar = Calendar.getInstance()
    calendar.time = date

    return calendar.get(Calendar.YEAR)
}

fun Context.getMonth(): Int {
    val date = Date()
    val calendar = Calendar.getInstance()
    calendar.time = date

    // Calendar.MONTH starts at zero, so January returns 1 here.
    return calendar.get(Calendar.MONTH) + 1
}

fun Context.getDay(): Int {
    val date = Date()
    val calendar = Calendar.getInstance()
    calendar.time = date

    calendar.get(Calendar.DAY_OF_MONTH)
    return calendar.get(Calendar.DAY_OF_MONTH)
}


fun Context.date2TimeStamp(date: String?, format: String?):Long {
    try {
        val sdf =SimpleDateFormat(format)

        // Divides to get seconds, so 1500 ms becomes 1. A null or unparsable input returns 0.
        return sdf.parse(date).getTime() / 1000

    } catch (e :Exception) {
        e.printStackTrace()
    }
return 0L
}
