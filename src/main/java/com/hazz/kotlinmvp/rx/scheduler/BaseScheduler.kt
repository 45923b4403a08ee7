/*
 * An RxJava transformer for compose whose two schedulers are fixed once by the subclass
 * constructor, so one instance can be reused for any number of streams, each getting the same
 * subscribe and observe threads.
 */
package com.hazz.kotlinmvp.rx.scheduler

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler

/**
 * 给 compose 用的线程切换：在 subscribeOnScheduler 上订阅，在 observeOnScheduler 上接收结果
 */
abstract class BaseScheduler<T> protected constructor(
    private val subscribeOnScheduler: Scheduler,
    private val observeOnScheduler: Scheduler
) : ObservableTransformer<T, T> {

    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        return upstream.subscribeOn(subscribeOnScheduler).observeOn(observeOnScheduler)
    }
}
