/*
 * Nothing is delivered until start; layouts sent before then wait in the queue, and stop drops
 * those waiting. Subscribers get only what is delivered after they subscribe, since the consumer
 * is a PublishSubject.
 */
package com.yy.mobile.ui.autoui

import android.os.Handler
import android.os.Looper

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.PriorityBlockingQueue

/**
 * Queues posted layouts from any thread and hands them on, on the main thread, lowest priority
 * value first among those queued.
 */
class AutoDataProcessor {

    private val queue = PriorityBlockingQueue<LayoutInfo>()

    private val consumer = PublishSubject.create<LayoutInfo>()

    private val mainHandler = Handler(Looper.getMainLooper())

    @Volatile
    private var running = false

    /**
     * Each run empties the queue, so layouts sent before it runs go out together in queue order:
     * 10 before 100, even if 100 was sent first. Extra posted runs find it empty.
     */
    private val drain = Runnable {
        while (running) {
            consumer.onNext(queue.poll() ?: break)
        }
    }

    fun send(layoutInfo: LayoutInfo) {
        queue.add(layoutInfo)
        if (running) {
            mainHandler.post(drain)
        }
    }

    fun start() {
        running = true
        mainHandler.post(drain)
    }

    fun stop() {
        running = false
        mainHandler.removeCallbacks(drain)
        queue.clear()
    }

    fun registerConsumerObserver(): Observable<LayoutInfo> {
        return consumer
    }
}
