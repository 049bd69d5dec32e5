// Stand-in for the host's MVP library: a presenter of view V.
package com.yy.mobile.mvp;

public interface MvpPresenter<V> {
}
