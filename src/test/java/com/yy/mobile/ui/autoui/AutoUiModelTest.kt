/*
 * Checks that the live room's model is handed out, the same instance on repeated calls, for
 * live-room activities but not for a plain Activity. It also checks that layouts posted before the
 * main looper runs reach subscribers lowest value first, with screen rects, until the activity is
 * destroyed.
 */
package com.yy.mobile.ui.autoui

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.FrameLayout

import com.yy.mobile.ui.autoui.AutoUIObservableSources.PUBLIC_CHAT
import com.yy.mobile.ui.ylink.LiveTemplateActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AutoUiModelTest {

    class AnchorLiveActivity : FragmentActivity()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun modelOnlyForLiveRoomActivityInFront() {
        /**
         * setup() takes each activity through resume, so the last one built is the one in front.
         */
        Robolectric.buildActivity(LiveTemplateActivity::class.java).setup()
        val model = AutoUiModel.getAutoUiServiceForLiveActivity()
        assertNotNull(model)
        assertSame(model, AutoUiModel.getAutoUiServiceForLiveActivity())
        Robolectric.buildActivity(AnchorLiveActivity::class.java).setup()
        assertNotNull(AutoUiModel.getAutoUiServiceForLiveActivity())
        Robolectric.buildActivity(Activity::class.java).setup()
        assertNull(AutoUiModel.getAutoUiServiceForLiveActivity())
    }

    @Test
    fun layoutsReachSubscribersInPriorityOrderUntilCleared() {
        val controller = Robolectric.buildActivity(LiveTemplateActivity::class.java).setup()
        val root = FrameLayout(controller.get())
        val chat = View(controller.get())
        val gift = View(controller.get())
        root.addView(chat, FrameLayout.LayoutParams(30, 40).apply { leftMargin = 10; topMargin = 20 })
        root.addView(gift, FrameLayout.LayoutParams(5, 5))
        controller.get().setContentView(root)
        idle()
        val model = AutoUiModel.getAutoUiServiceForLiveActivity()!!
        val received = model.registerObservableSources(PUBLIC_CHAT).test()

        model.postSelfLayout(PUBLIC_CHAT, chat, 100)
        // Both are posted before idle, so both are queued when delivery runs, and gift (10) comes
        // before chat (100).
        model.postSelfLayout(PUBLIC_CHAT, gift, 10)
        idle()

        assertEquals(listOf(gift, chat), received.values().map { it.targetView.get() })
        val origin = IntArray(2).also { root.getLocationOnScreen(it) }
        // chat's rect is root's screen origin plus its margins (10, 20) and its size 30 by 40:
        // right is 10+30, bottom is 20+40.
        assertEquals(Rect(origin[0] + 10, origin[1] + 20, origin[0] + 40, origin[1] + 60), received.values()[1].rect)
        // A new subscriber gets just the last layout delivered, chat, not the last one posted.
        assertSame(chat, model.registerObservableSources(PUBLIC_CHAT).test().values().single().targetView.get())

        // After destroy the model delivers nothing more, even for a new post.
        controller.pause().stop().destroy()
        model.postSelfLayout(PUBLIC_CHAT, gift)
        idle()
        received.assertValueCount(2)
    }
}
