package com.yy.mobile.ui

import android.app.Fragment

import com.yy.mobile.mvp.MvpPresenter

/**
 * Base of the module's fragments.
 */
abstract class BaseLinkFragment<P : MvpPresenter<V>, V> : Fragment()
