/*
 * Shows a web page in a dialog that slides up from the bottom of the screen and is opened through
 * the route path below. In onCreate, ARouter injects url, and HalfWindowDialogMgr turns it into a
 * UrlEntity. Because onCreate runs before onCreateDialog in the dialog-fragment lifecycle, the
 * entity is ready when the window is sized to full width and the entity's height. onViewCreated
 * then asks CoreApiManager's WebViewFragmentApi for a web fragment and places it in the layout's
 * container as a child fragment.
 */
package com.yy.mobile.ui.common.halfwindow

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.yy.mobile.android.arouter.facade.annotation.Autowired
import com.yy.mobile.android.arouter.facade.annotation.Route
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.BaseLinkFragment
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.IWebViewEventListener
import com.yy.mobile.ylink.bridge.coreapi.IWebViewFragmentInterface
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi

@Route(path = "/HalfWindow/openMPHalfWindow")
class HalfWindowDialog : PopupComponent() {

    /**
     * Starts as an empty string and is filled from the route arguments by ARouter.inject in
     * onCreate.
     */
    @Autowired
    var url: String = ""

    private var rootView: View? = null

    private var mWVFragment: IWebViewFragmentInterface? = null
    private var urlEntity: UrlEntity? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        dialog.window!!.setGravity(Gravity.BOTTOM)
        dialog.window!!.setWindowAnimations(R.style.DialogAnimation)
        // The window takes the full width. Its height comes from the parsed entity, or 0 when
        // parsing gave no entity.
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, urlEntity?.h ?: 0)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only if it is called before the dialog is created, which is why it
        // is set here.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        // Injection must come before parserUrlConfig, or the empty default url would be parsed.
        ARouter.getInstance().inject(this)
        urlEntity = HalfWindowDialogMgr.getInstance().parserUrlConfig(url)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = LayoutInflater.from(context).inflate(R.layout.half_web_dialog, container)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        urlEntity?.let {
            // Nothing is shown when there is no entity or when no web fragment could be created.
            createWebViewFragment(it.url)?.let { bf ->
                mWVFragment = bf as IWebViewFragmentInterface
                if (!isDetached && rootView != null) {
                    val ft = childFragmentManager.beginTransaction()
                    // A detached fragment is reattached. A fragment that was never added goes into
                    // half_window_container. An already-added fragment leaves the transaction
                    // empty.
                    if (bf.isDetached) {
                        ft.attach(bf)
                    } else if (!bf.isAdded) {
                        ft.add(R.id.half_window_container, bf, TAG)
                    }
                    // Allowing state loss lets the commit go through even after state has been
                    // saved, at the cost of the change not surviving a restore.
                    ft.commitAllowingStateLoss()
                } else {
                    MLog.warn(TAG, "[initView],Can't not show mWVFragment")
                }
            }
        }
    }

    private fun createWebViewFragment(url: String): BaseLinkFragment<MvpPresenter<*>, *>? {
        var wvFragment: BaseLinkFragment<MvpPresenter<*>, *>? = null
        // This listener overrides nothing, so only the interface's own default behaviour applies.
        val listener = object : IWebViewEventListener {}
        // If WebViewFragmentApi is not registered, the method returns null.
        if (CoreApiManager.getInstance().getApi(WebViewFragmentApi::class.java) != null) {
            val api = CoreApiManager.getInstance().getApi(WebViewFragmentApi::class.java)
            wvFragment = api.createWebViewFragment(url, true, listener, false) as BaseLinkFragment<MvpPresenter<*>, *>?
        }
        return wvFragment
    }

    companion object {
        const val TAG = "HalfWindowDialog"
    }
}
