/*
 * Lets Rx chains call the io-to-main scheduling as a chained method. Each function passes its
 * receiver to the matching AppUtils helper and returns that result.
 */
package com.wallpaper.app

import app.ui.schedulers.SchedulerProvider
import app.util.AppUtils
import io.reactivex.Completable
import io.reactivex.Single

/** The photo screen's extension forms of AppUtils' scheduling. */
fun <T> Single<T>.applySchedulers(schedulerProvider: SchedulerProvider) = AppUtils.applySchedulers(this, schedulerProvider)

fun Completable.applyCompletableSchedulers(schedulerProvider: SchedulerProvider) =
    AppUtils.applyCompletableSchedulers(this, schedulerProvider)
