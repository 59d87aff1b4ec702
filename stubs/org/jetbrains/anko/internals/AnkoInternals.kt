// Stand-in for Anko Commons' AnkoInternals (org.jetbrains.anko:anko-commons, not served): starts an
// activity of the given class with the pairs as intent extras.
package org.jetbrains.anko.internals

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import java.io.Serializable

object AnkoInternals {
    @JvmStatic
    fun internalStartActivity(ctx: Context, activity: Class<out Activity>, params: Array<out Pair<String, Any?>>) {
        val extras = Bundle()
        for ((key, value) in params) {
            when (value) {
                null -> extras.putSerializable(key, null)
                is String -> extras.putString(key, value)
                is Int -> extras.putInt(key, value)
                is Boolean -> extras.putBoolean(key, value)
                is android.os.Parcelable -> extras.putParcelable(key, value)
                is Serializable -> extras.putSerializable(key, value)
                else -> throw IllegalArgumentException("Intent extra $key has wrong type ${value.javaClass.name}")
            }
        }
        ctx.startActivity(Intent(ctx, activity).putExtras(extras))
    }
}
