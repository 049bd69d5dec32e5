/*
 * Plays the host's part for each job of the module inside Robolectric and prints what the module
 * produced. It sends the layouts of two placed views through the live room's model, opens a half
 * window whose page comes from a host web API registered in CoreApiManager, and fills the two
 * swivel-chair adapters. All stages share one live-room activity and its root view, so they run in
 * order. Each stage reads results only after idle() has run the main looper's posted work.
 */
package com.yy.mobile.plugin.pluginunionlive

import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView

import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.ui.BaseLinkFragment
import com.yy.mobile.ui.autoui.AutoUIObservableSources.PUBLIC_CHAT
import com.yy.mobile.ui.autoui.AutoUiModel
import com.yy.mobile.ui.common.halfwindow.HalfWindowDialog
import com.yy.mobile.ui.swivelChair.SwivelChairMyRecordAdapter
import com.yy.mobile.ui.swivelChair.SwivelRecordAdapter
import com.yy.mobile.ui.ylink.LiveTemplateActivity
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.IWebViewEventListener
import com.yy.mobile.ylink.bridge.coreapi.IWebViewFragmentInterface
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi
import com.yymobile.core.user.UserInfo

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Does the host's part for each job of the module, with Robolectric as the Android host, and
 * prints what the module's code produced. Run: mvn -B test -Dtest=UnionLiveExample
 */
@RunWith(RobolectricTestRunner::class)
class UnionLiveExample {

    /** The host's web page: a WebView on the url it was created for. */
    class HostWebFragment : BaseLinkFragment<MvpPresenter<Any>, Any>(), IWebViewFragmentInterface {
        /**
         * Needs a "url" argument, as HostWebApi puts in. The page is the WebView itself, which is
         * why the half window's container holds it as child 0.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            return WebView(activity).apply { loadUrl(arguments.getString("url")!!) }
        }
    }

    /** The host's web API, handed in to the plug-in through CoreApiManager. */
    object HostWebApi : WebViewFragmentApi {
        /**
         * Only url is used; both flags and the listener are ignored.
         */
        override fun createWebViewFragment(url: String, b1: Boolean, listener: IWebViewEventListener, b2: Boolean) =
            HostWebFragment().apply { arguments = Bundle().apply { putString("url", url) } }
    }

    /**
     * Robolectric holds posted main-thread work until this runs, so posted layouts and the
     * dialog's show transaction take effect only after each call.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun record(vararg pairs: Pair<String, String>): Map<String, String> = hashMapOf(*pairs)

    /**
     * Takes only direct TextView children, in order, and skips other children. A row that is
     * neither a group nor a TextView throws.
     */
    private fun texts(row: View): List<CharSequence> =
        if (row is ViewGroup) (0 until row.childCount).mapNotNull { (row.getChildAt(it) as? TextView)?.text }
        else listOf((row as TextView).text)

    @Test
    fun run() {
        println("1. The live room, with two views")
        val activity = Robolectric.buildActivity(LiveTemplateActivity::class.java).setup().get()
        val root = FrameLayout(activity)
        val chat = View(activity)
        val gift = View(activity)
        // chat sits at (10, 20) with size 300 by 200, and gift at (50, 400) with size 100 by 50.
        // With root at (x, y) on screen, chat's rect, worked out as AutoUiModelTest does, comes to
        // (x+10, y+20, x+310, y+220).
        root.addView(chat, FrameLayout.LayoutParams(300, 200).apply { leftMargin = 10; topMargin = 20 })
        root.addView(gift, FrameLayout.LayoutParams(100, 50).apply { leftMargin = 50; topMargin = 400 })
        activity.setContentView(root)
        idle()

        println("2. Layouts shared through the live room's model")
        val model = AutoUiModel.getAutoUiServiceForLiveActivity()!!
        model.registerObservableSources(PUBLIC_CHAT).subscribe { println("$it\n rect on screen: ${it.rect}") }
        // Both are posted before idle, so they wait queued together; as AutoUiModelTest checks,
        // gift, with the lower value 10, is printed before chat.
        model.postSelfLayout(PUBLIC_CHAT, chat, 100)
        model.postSelfLayout(PUBLIC_CHAT, gift, 10)
        idle()

        println("3. The half window opened by /HalfWindow/openMPHalfWindow")
        // Without this the dialog adds no page, as HalfWindowDialogTest checks, and the cast to
        // WebView below fails.
        CoreApiManager.getInstance().registerApi(WebViewFragmentApi::class.java, HostWebApi)
        val dialog = HalfWindowDialog()
        dialog.arguments = Bundle().apply { putString("url", "https://example.com/room/notice?h=600") }
        dialog.show(activity.fragmentManager, HalfWindowDialog.TAG)
        idle()
        val window = dialog.dialog.window!!.attributes
        val web = dialog.view!!.findViewById<ViewGroup>(R.id.half_window_container)!!.getChildAt(0) as WebView
        println("at the bottom: ${window.gravity == Gravity.BOTTOM}, height: ${window.height}, page: ${web.url}")

        println("4. The swivel chair's lists")
        val winners = SwivelRecordAdapter(activity)
        winners.setData(arrayListOf(record("icon" to "", "nick" to "Lily", "multiple" to "5"),
            record("icon" to "", "nick" to "Tom", "multiple" to "2")))
        for (i in 0 until winners.count) println("record row $i: ${texts(winners.getView(i, null, root))}")
        val bets = SwivelChairMyRecordAdapter(activity)
        // true starts the list and false adds a page after it; as SwivelAdaptersTest checks, an
        // isLastPage record gives a footer row of view type 0.
        bets.setData(arrayListOf(record("anchorUid" to "1001", "time" to "20:01", "betNum" to "100", "resNum" to "500", "multiple" to "5"),
            record("anchorUid" to "1002", "time" to "20:05", "betNum" to "50", "resNum" to "0", "multiple" to "0")), true)
        bets.setData(arrayListOf(record("anchorUid" to "1001", "time" to "20:09", "betNum" to "20", "resNum" to "40", "multiple" to "2"),
            record("isLastPage" to "1")), false)
        // A head reaches a row's map under "url" only when that row is drawn (see
        // SwivelAdaptersTest), so each map is printed after getView.
        bets.setHead(listOf(UserInfo().apply { userId = 1001; iconUrl = "https://example.com/head/1001.png" }))
        for (i in 0 until bets.count) {
            val row = bets.getView(i, null, root)
            println(if (bets.getItemViewType(i) == 0) "footer: ${texts(row)}" else "my bet row $i: ${texts(row)}, row map: ${bets.getItem(i)}")
        }
    }
}
