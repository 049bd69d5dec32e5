package com.yy.mobile.ui.common.halfwindow

import android.net.Uri

object HalfWindowDialogMgr {

    @JvmStatic
    fun getInstance(): HalfWindowDialogMgr {
        return this
    }

    /**
     * The window's config travels in the page's query: `h` is its height in pixels. Returns null
     * unless the url is an http(s) address with a whole-number `h` above 0.
     */
    fun parserUrlConfig(url: String): UrlEntity? {
        val uri = Uri.parse(url)
        if (uri.scheme != "http" && uri.scheme != "https") {
            return null
        }
        // A missing h, a non-integer h or one too large for an Int gives null. For example,
        // "h=tall" gives null.
        val h = uri.getQueryParameter("h")?.toIntOrNull() ?: return null
        return if (h > 0) UrlEntity(url, h) else null
    }
}
