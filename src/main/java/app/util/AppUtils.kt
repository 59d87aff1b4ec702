package app.util

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import app.ui.schedulers.SchedulerProvider
import com.bumptech.glide.Glide
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Small helpers shared by the view models and screens: lazy values, the io -> main thread
 * scheduling of Rx streams, view visibility, image loading and the screen size.
 */
object AppUtils {

    fun <T> lazy(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

    /** Works on the io scheduler and delivers on the main thread. */
    fun <T> applySchedulers(flowable: Flowable<T>, schedulerProvider: SchedulerProvider): Flowable<T> =
        flowable.subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.mainThread())

    fun <T> applySchedulers(single: Single<T>, schedulerProvider: SchedulerProvider): Single<T> =
        single.subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.mainThread())

    fun applyCompletableSchedulers(completable: Completable, schedulerProvider: SchedulerProvider): Completable =
        completable.subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.mainThread())

    fun makeVisible(view: View) {
        view.visibility = View.VISIBLE
    }

    fun makeGone(view: View) {
        view.visibility = View.GONE
    }

    /** An ad layout about to receive a banner is shown. */
    fun prepareLayout(layout: View) = makeVisible(layout)

    fun loadImage(imageView: ImageView, url: String?) {
        Glide.with(imageView).load(url).into(imageView)
    }

    /** The views an ad registers for clicks. */
    fun clickableViewsOf(vararg views: View): List<View> = views.toList()

    fun getScreenWidth(metrics: DisplayMetrics, context: Context): Int = screenMetrics(metrics, context).widthPixels

    fun getScreenHeight(metrics: DisplayMetrics, context: Context): Int = screenMetrics(metrics, context).heightPixels

    private fun screenMetrics(metrics: DisplayMetrics, context: Context): DisplayMetrics {
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(metrics)
        return metrics
    }
}
