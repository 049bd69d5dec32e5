package com.yy.mobile.ui.common.halfwindow

/**
 * A half window's page [url] and its height [h] in pixels.
 */
data class UrlEntity(val url: String, val h: Int)
