/*
 * Keeps single values in one private SharedPreferences file, picking the typed putter or getter
 * from the runtime type of the value, or of the default when reading. put uses apply, so the value
 * is readable at once while the disk write finishes later.
 */
package com.renrobex.woneng.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * 本地保存的用户数据（token、用户名、协议勾选等），Preference 委托也读写这个文件
 */
object WatchHistoryUtils {
    private const val FILE_NAME = "woneng_data"

    private fun sp(context: Context): SharedPreferences =
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    fun put(context: Context, key: String, value: Any) {
        val editor = sp(context).edit()
        // Only String, Int, Long, Boolean and Float are stored; any other type throws before
        // apply, so nothing is written.
        when (value) {
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            else -> throw IllegalArgumentException("Unsupported preference type: ${value.javaClass}")
        }
        editor.apply()
    }

    /** 返回值的类型与 default 相同 */
    fun get(context: Context, key: String, default: Any): Any {
        val sp = sp(context)
        return when (default) {
            is String -> sp.getString(key, default) ?: default
            is Int -> sp.getInt(key, default)
            is Long -> sp.getLong(key, default)
            is Boolean -> sp.getBoolean(key, default)
            is Float -> sp.getFloat(key, default)
            else -> throw IllegalArgumentException("Unsupported preference type: ${default.javaClass}")
        }
    }
}
