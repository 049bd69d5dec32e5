package com.yy.mobile.ui.ylink

import android.support.v4.app.FragmentActivity

/**
 * The live-room activity.
 */
class LiveTemplateActivity : FragmentActivity()
