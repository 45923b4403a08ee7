/*
 * A property delegate in which getValue and setValue pass the same name key to WatchHistoryUtils,
 * using MyApplication.context, with default as the fallback on reads. The cast to T is unchecked,
 * so a stored value of another type fails where it is used.
 */
package com.renrobex.woneng.utils

import com.renrobex.woneng.MyApplication
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * SharedPreferences 属性委托：每次读写都去 WatchHistoryUtils 的同一个文件里取/存，
 * 所以可以在 Application.onCreate 之前创建。支持 String/Int/Long/Boolean/Float。
 */
class Preference<T>(private val name: String, private val default: T) : ReadWriteProperty<Any?, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T =
        WatchHistoryUtils.get(MyApplication.context, name, default as Any) as T

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        WatchHistoryUtils.put(MyApplication.context, name, value as Any)
    }
}
