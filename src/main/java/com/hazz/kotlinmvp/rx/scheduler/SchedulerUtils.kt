/*
 * Returns a new IoMainScheduler or ComputationMainScheduler on every call, typed for the stream.
 */
package com.hazz.kotlinmvp.rx.scheduler

object SchedulerUtils {
    fun <T : Any> ioToMain(): IoMainScheduler<T> {
        return IoMainScheduler()
    }

    fun <T : Any> computationToMain(): ComputationMainScheduler<T> {
        return ComputationMainScheduler()
    }
}
