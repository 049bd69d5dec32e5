// Stand-in for the host's API bridge: the host creates its web page fragments through this.
package com.yy.mobile.ylink.bridge.coreapi;

import android.app.Fragment;

public interface WebViewFragmentApi {
    Fragment createWebViewFragment(String url, boolean b1, IWebViewEventListener listener, boolean b2);
}
