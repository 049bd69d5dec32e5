// Stand-in for the host's API bridge: the program that loads this plug-in registers its
// implementations here, keyed by the API's class.
package com.yy.mobile.ylink.bridge;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CoreApiManager {

    private static final CoreApiManager INSTANCE = new CoreApiManager();

    private final Map<Class<?>, Object> apis = new ConcurrentHashMap<>();

    public static CoreApiManager getInstance() {
        return INSTANCE;
    }

    public <T> T getApi(Class<T> type) {
        return type.cast(apis.get(type));
    }

    /** A null api unregisters. */
    public <T> void registerApi(Class<T> type, T api) {
        if (api == null) {
            apis.remove(type);
        } else {
            apis.put(type, api);
        }
    }
}
