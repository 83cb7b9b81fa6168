/*
 * Implements the analytics contract by forwarding each call to the Umeng SDK. UMConfigure receives
 * setup, logging and process settings, while MobclickAgent receives activity, page, crash and
 * event tracking. Both setup calls read the key from getAPP_ID. The class keeps no state, so the
 * order of the preInit and initConfig calls rests with the caller.
 */
package com.jk.umeng

import android.app.Activity
import android.content.Context

import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

import java.util.HashMap

class SupportUmengImpl : ISupportUmeng {

    override fun preInit(context: Context, channel: String) {
        UMConfigure.preInit(context, getAPP_ID(), channel)
    }

    override fun initConfig(channel: String?, context: Context, deviceType: Int?, pushSecret: String?) {
        // A null channel is sent as an empty string rather than null.
        // A null deviceType becomes a phone; pushSecret is passed on even when null.
        UMConfigure.init(context, getAPP_ID(), channel ?: "", deviceType ?: UMConfigure.DEVICE_TYPE_PHONE, pushSecret)
    }

    override fun setLogEnabled(printLog: Boolean) {
        UMConfigure.setLogEnabled(printLog)
    }

    override fun onResume(ac: Activity) {
        MobclickAgent.onResume(ac)
    }

    override fun onPause(ac: Activity) {
        MobclickAgent.onPause(ac)
    }

    /**
     * A null viewName is not checked here and goes straight to the SDK, as it does in onPageEnd.
     */
    override fun onPageStart(viewName: String?) {
        MobclickAgent.onPageStart(viewName)
    }

    override fun onPageEnd(viewName: String?) {
        MobclickAgent.onPageEnd(viewName)
    }


    /**
     * Maps the integer code to a page mode. For example, 3 gives LEGACY_AUTO, while 0, 5 or any
     * negative value falls to else and gives AUTO, the same as 1.
     */
    override fun setPageCollectionMode(type: Int) {
        MobclickAgent.setPageCollectionMode(
            when (type) {
                1 -> {
                    MobclickAgent.PageMode.AUTO
                }
                2 -> {
                    MobclickAgent.PageMode.MANUAL
                }
                3 -> {
                    MobclickAgent.PageMode.LEGACY_AUTO
                }
                4 -> {
                    MobclickAgent.PageMode.LEGACY_MANUAL
                }
                else -> {
                    MobclickAgent.PageMode.AUTO
                }
            }
        )
    }

    override fun setProcessEvent(otherProcess: Boolean) {
        UMConfigure.setProcessEvent(otherProcess)
    }

    /**
     * Values may be of any type here, while the onEvent overloads accept only string values.
     */
    override fun onEventObject(context: Context, key: String, event: Map<String, Any>) {
        MobclickAgent.onEventObject(context, key, event)
    }

    override fun setCatchUncaughtExceptions(isEnable: Boolean) {
        MobclickAgent.setCatchUncaughtExceptions(isEnable)
    }

    override fun onEvent(context: Context, eventId: String) {
        MobclickAgent.onEvent(context, eventId)
    }

    override fun onEvent(context: Context, eventId: String, label: String) {
        MobclickAgent.onEvent(context, eventId, label)
    }

    override fun onEvent(context: Context, eventId: String, map: HashMap<String, String>) {
        MobclickAgent.onEvent(context, eventId, map)
    }

    /**
     * The numeric value is passed as its own argument and is not placed into the map.
     */
    override fun onEventValue(context: Context, eventId: String, map: HashMap<String, String>, value: Int) {
        MobclickAgent.onEventValue(context, eventId, map, value)
    }
}
