package app

import android.view.View
import android.widget.ImageView
import app.util.AppUtils

/** View helpers the ad items call as extensions; each leads to AppUtils. */
fun View.visible() = AppUtils.makeVisible(this)

fun View.gone() = AppUtils.makeGone(this)

fun ImageView.loadImage(url: String?) = AppUtils.loadImage(this, url)

fun View.asClickable(): List<View> = AppUtils.clickableViewsOf(this)
