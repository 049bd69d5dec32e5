package com.yy.mobile.ui.basicchanneltemplate.component

import android.app.DialogFragment

/**
 * Base of the module's popups.
 */
open class PopupComponent : DialogFragment()
