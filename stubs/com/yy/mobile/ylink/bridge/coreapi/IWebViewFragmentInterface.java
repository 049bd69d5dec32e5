// Stand-in for the host's API bridge: what the host's web page fragment implements.
package com.yy.mobile.ylink.bridge.coreapi;

public interface IWebViewFragmentInterface {
}
