/*
 * Describes one view's layout for a source: a weak reference to the view, its priority and, once
 * parse runs, its rectangle in screen coordinates. Instances compare by priority, lower values
 * first.
 */
package com.yy.mobile.ui.autoui

import android.graphics.Rect
import android.view.View

import java.lang.ref.WeakReference

class LayoutInfo(target: View, val sources:AutoUIObservableSources, priority:Int? = null): Comparable<LayoutInfo> {

    /**
     * A weak reference keeps a pending item from holding the view in memory, so get() may return
     * null.
     */
    val targetView = WeakReference(target)

    private val priority = priority ?: 100

    /**
     * This stays null until parse runs, and also stays null if the view is gone by then.
     */
    var rect:Rect? = null

    fun parse() {
        rect = getRectOnScreen()
    }

    override fun compareTo(other: LayoutInfo): Int {
        // Orders ascending by priority. For example, 50 against the default 100 gives -50, so 50
        // sorts first.
        return priority - other.priority
    }

    private fun getRectOnScreen(): Rect? {
        val view = targetView.get()
        view?.let {
            val location = IntArray(2)
            it.getLocationOnScreen(location)
            // For a view at screen (10, 20) that is 100 wide and 50 high, this gives Rect(10, 20,
            // 110, 70).
            return Rect(location[0], location[1], it.width + location[0], it.height + location[1])
        }
        return null
    }


    /**
     * These coordinates are the view's own values relative to its parent, not the measured screen
     * rect.
     */
    override fun toString(): String {
        return "LayoutInfo:{" +
                "priority : $priority ," +
                "sources: ${sources.name}, " +
                "targetView is null?: ${targetView.get() == null}" +
                ",\n" +
                " x: ${targetView.get()?.x}" +
                " y: ${targetView.get()?.y}" +
                ", width: ${targetView.get()?.width}" +
                " height: ${targetView.get()?.height}" +
                " \n" +
                " left: ${targetView.get()?.left}" +
                " top: ${targetView.get()?.top}" +
                ", right: ${targetView.get()?.right}" +
                " bottom: ${targetView.get()?.bottom}"
    }

}
