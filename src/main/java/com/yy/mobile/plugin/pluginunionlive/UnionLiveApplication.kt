/*
 * Registers GlobalActivityManager at application start so it follows every activity's resume and
 * destroy.
 */
package com.yy.mobile.plugin.pluginunionlive

import android.app.Application

import com.yy.mobile.ui.activity.GlobalActivityManager

class UnionLiveApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(GlobalActivityManager)
    }
}
