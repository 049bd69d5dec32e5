// Stand-in for the host's API bridge: listens to a host web page's events.
package com.yy.mobile.ylink.bridge.coreapi;

public interface IWebViewEventListener {
}
