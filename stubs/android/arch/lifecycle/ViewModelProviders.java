// Stand-in for the Android Architecture Components' ViewModelProviders (not served): models live
// as long as their activity and are cleared once when it is destroyed.
package android.arch.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;

public class ViewModelProviders {

    private static final Map<Activity, ViewModelProvider> PROVIDERS = new HashMap<>();

    public static ViewModelProvider of(FragmentActivity activity) {
        ViewModelProvider provider = PROVIDERS.get(activity);
        if (provider == null) {
            provider = new ViewModelProvider();
            PROVIDERS.put(activity, provider);
            activity.getApplication().registerActivityLifecycleCallbacks(new ClearOnDestroy(activity));
        }
        return provider;
    }

    private static class ClearOnDestroy implements Application.ActivityLifecycleCallbacks {
        private final Activity owner;

        ClearOnDestroy(Activity owner) {
            this.owner = owner;
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Clears on any destroy, a configuration change included; the library keeps an
            // activity's models across a configuration change and clears them only when it
            // finishes for good.
            if (activity == owner) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                PROVIDERS.remove(activity).clear();
            }
        }

        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
        @Override public void onActivityStarted(Activity activity) {}
        @Override public void onActivityResumed(Activity activity) {}
        @Override public void onActivityPaused(Activity activity) {}
        @Override public void onActivityStopped(Activity activity) {}
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    }
}
