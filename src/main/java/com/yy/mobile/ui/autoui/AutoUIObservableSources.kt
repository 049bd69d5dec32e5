/*
 * Lists the sources under which layout updates can be posted and observed.
 */
package com.yy.mobile.ui.autoui

enum class AutoUIObservableSources(name:String) {
    PUBLIC_CHAT("publicChat")
}
