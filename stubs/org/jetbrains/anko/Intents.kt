// Stand-in for Anko Commons (org.jetbrains.anko:anko-commons, not served): the reified
// Context.startActivity<T>(vararg extras) that SplashActivity calls.
package org.jetbrains.anko

import android.content.Context
import org.jetbrains.anko.internals.AnkoInternals

inline fun <reified T : android.app.Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(this, T::class.java, params)
