/*
 * Answers getCurrentActivity from lifecycle callbacks, so it works only once registered with the
 * Application, as UnionLiveApplication does; until then it returns null.
 */
package com.yy.mobile.ui.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle

import java.lang.ref.WeakReference

/**
 * Tracks the activity in front: the last one resumed, held weakly and forgotten once destroyed.
 */
object GlobalActivityManager : Application.ActivityLifecycleCallbacks {

    private var currentActivity: WeakReference<Activity>? = null

    @JvmStatic
    fun getCurrentActivity(): Activity? {
        return currentActivity?.get()
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Only the activity held is forgotten: with A then B resumed, destroying A keeps B. A
        // pause keeps it too, and the weak reference can still turn null once the activity is
        // collected.
        if (currentActivity?.get() === activity) {
            currentActivity = null
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
