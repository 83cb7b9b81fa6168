/*
 * Declares an analytics contract that covers SDK setup, logging, activity and page tracking, crash
 * capture and custom events. Only the app key has a default body, so an implementer must supply
 * every other method.
 */
package com.jk.umeng

import android.app.Activity
import android.content.Context

import java.util.HashMap

interface ISupportUmeng {

    /**
     * Default key for any implementer that does not override it; SupportUmengImpl passes this
     * value to both preInit and initConfig.
     */
    fun getAPP_ID(): String {
        return "YOUR_UMENG_APP_KEY"
    }

    /**
     * Unlike initConfig, the channel here must be non-null.
     */
    fun preInit(context: Context, channel: String)

    fun initConfig(channel: String?, context: Context, deviceType: Int?, pushSecret: String?)


    fun setLogEnabled(printLog: Boolean)

    fun onResume(ac: Activity)

    fun onPause(ac: Activity)

    fun onPageStart(viewName: String?)

    fun onPageEnd(viewName: String?)

    /**
     * 1 自动，2 手动，3 旧版自动，4 旧版手动，其它为自动
     */
    fun setPageCollectionMode(type: Int)


    fun setProcessEvent(otherProcess: Boolean)

    fun setCatchUncaughtExceptions(isEnable: Boolean)

    fun onEvent(context: Context, eventId: String)

    fun onEvent(context: Context, eventId: String, label: String)

    /**
     * Map values are limited to strings; onEventObject below takes values of any type.
     */
    fun onEvent(context: Context, eventId: String, map: HashMap<String, String>)


    fun onEventValue(context: Context, eventId: String, map: HashMap<String, String>, value: Int)


    fun onEventObject(context: Context, key: String, event: Map<String, Any>)
}
