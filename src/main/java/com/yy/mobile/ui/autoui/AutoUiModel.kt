/*
 * Collects the on-screen positions of views and regroups them by source for observers. A view is
 * posted through postSelfLayout, which wraps it in a LayoutInfo and hands it to AutoDataProcessor.
 * The stream from registerConsumerObserver is subscribed in init. Each delivered item whose view
 * still exists is measured and pushed into that source's BehaviorSubject, which is shared through
 * observeSourcesMap. The model is scoped to an activity by ViewModelProviders, and onCleared
 * disposes the subscription and stops the processor.
 */
package com.yy.mobile.ui.autoui

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.FragmentActivity
import android.view.View

import com.yy.mobile.ui.activity.GlobalActivityManager
import com.yy.mobile.ui.ylink.LiveTemplateActivity

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.ConcurrentHashMap

class AutoUiModel : ViewModel() {

    companion object {
        const val TAG = "AutoUiModel"

        @JvmStatic
        fun getAutoUiServiceForLiveActivity(): AutoUiModel? {
            // Returns a model only for a LiveTemplateActivity, or for a FragmentActivity whose
            // class simple name contains "AnchorLiveActivity". Any other or missing activity gives
            // null.
            val currentActivity = GlobalActivityManager.getCurrentActivity()
            return if (currentActivity is LiveTemplateActivity) {
                ViewModelProviders.of(currentActivity).get(AutoUiModel::class.java)
            } else if (currentActivity?.let { it::class.simpleName }?.contains("AnchorLiveActivity") == true) {
                if (currentActivity is FragmentActivity) {
                    ViewModelProviders.of(currentActivity).get(AutoUiModel::class.java)
                } else {
                    null
                }
            } else {
                null
            }
        }
    }

    private val autoDataProcessor = AutoDataProcessor()

    /**
     * Holds one subject per source. ConcurrentMap.getOrPut stores only the first subject created,
     * so the init subscriber and registerObservableSources end up sharing the same instance.
     */
    private val observeSourcesMap = ConcurrentHashMap<AutoUIObservableSources, BehaviorSubject<LayoutInfo>>()

    private var disposable: Disposable? = null

    init {
        // The returned Disposable is kept so that onCleared can end the subscription. The second
        // consumer receives errors and does nothing with them.
        autoDataProcessor.registerConsumerObserver()?.subscribe(Consumer { layoutInfo ->
            val targetView = layoutInfo.targetView.get()
            // Items whose view has already been garbage-collected are dropped here, so observers
            // only see live views.
            if (targetView != null) {
                // The rect is measured at delivery time, not when the view was posted.
                layoutInfo.parse()
                val observer = observeSourcesMap.getOrPut(layoutInfo.sources) {
                    BehaviorSubject.create<LayoutInfo>()
                }
                // A BehaviorSubject replays its latest value, so a subscriber that arrives late
                // still gets the most recent layout for the source.
                observer.onNext(layoutInfo)
            }
        }, Consumer<Throwable> { })?.let {
            disposable = it
        }
        autoDataProcessor.start()
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        autoDataProcessor.stop()
    }

    private fun getOrCreateSubject(source: AutoUIObservableSources): BehaviorSubject<LayoutInfo> {
        return observeSourcesMap.getOrPut(source) {
            BehaviorSubject.create<LayoutInfo>()
        }
    }

    /**
     * Creates the subject if it is absent, so observers can subscribe before anything has been
     * posted for the source.
     */
    fun registerObservableSources(source: AutoUIObservableSources): BehaviorSubject<LayoutInfo> {
        return getOrCreateSubject(source)
    }

    @JvmOverloads
    fun postSelfLayout(source: AutoUIObservableSources, targetView: View, priority: Int? = null) {
        autoDataProcessor.send(LayoutInfo(targetView, source, priority))
    }


}
