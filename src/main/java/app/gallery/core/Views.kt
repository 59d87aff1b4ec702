/*
 * Extension that makes a view visible by calling AppUtils.
 */
package app.gallery.core

import android.view.View
import app.util.AppUtils

fun View.makeVisible() = AppUtils.makeVisible(this)
