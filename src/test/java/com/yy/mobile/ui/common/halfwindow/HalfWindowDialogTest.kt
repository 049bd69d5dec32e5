/*
 * Shows the half window over a live-room activity and checks that it sits at the bottom with the
 * url's h as height. It also checks that its page comes only from a WebViewFragmentApi registered
 * in CoreApiManager, and which urls HalfWindowDialogMgr accepts.
 */
package com.yy.mobile.ui.common.halfwindow

import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.View

import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.plugin.pluginunionlive.UnionLiveExample
import com.yy.mobile.ui.ylink.LiveTemplateActivity
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HalfWindowDialogTest {

    private fun show(url: String): HalfWindowDialog {
        val activity = Robolectric.buildActivity(LiveTemplateActivity::class.java).setup().get()
        val dialog = HalfWindowDialog()
        dialog.arguments = Bundle().apply { putString("url", url) }
        // show commits its transaction asynchronously, so the idle is what adds the dialog and
        // creates its window.
        dialog.show(activity.fragmentManager, "half")
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    /**
     * CoreApiManager is one instance for the whole process, so an API left registered could give
     * noPageWithoutWebApi a page.
     */
    @After
    fun unregisterWebApi() {
        CoreApiManager.getInstance().registerApi(WebViewFragmentApi::class.java, null)
    }

    @Test
    fun hostPageShowsAtBottomWithConfiguredHeight() {
        CoreApiManager.getInstance().registerApi(WebViewFragmentApi::class.java, UnionLiveExample.HostWebApi)
        val dialog = show("https://example.com/notice?h=600")
        val window = dialog.dialog.window!!.attributes
        assertEquals(Gravity.BOTTOM, window.gravity)
        assertEquals(600, window.height)
        // The host's page is added in the dialog's child fragment manager under TAG, inside the
        // half_window_container view.
        val page = dialog.childFragmentManager.findFragmentByTag(HalfWindowDialog.TAG)
        assertEquals(R.id.half_window_container, (page.view!!.parent as View).id)
    }

    @Test
    fun noPageWithoutWebApi() {
        val dialog = show("https://example.com/notice?h=600")
        assertNull(dialog.childFragmentManager.findFragmentByTag(HalfWindowDialog.TAG))
    }

    @Test
    fun urlConfigNeedsHttpAddressWithPositiveHeight() {
        val mgr = HalfWindowDialogMgr.getInstance()
        // The entity keeps the whole url, other parameters included.
        assertEquals(UrlEntity("http://a.com/p?x=1&h=600", 600), mgr.parserUrlConfig("http://a.com/p?x=1&h=600"))
        // Rejected are: no scheme, a scheme other than http(s), no h, an h that is not a whole
        // number, and an h of 0. Each url serves as its own failure message.
        for (bad in listOf("", "ftp://a.com/p?h=600", "https://a.com/p", "https://a.com/p?h=tall", "https://a.com/p?h=0")) {
            assertNull(bad, mgr.parserUrlConfig(bad))
        }
    }
}
