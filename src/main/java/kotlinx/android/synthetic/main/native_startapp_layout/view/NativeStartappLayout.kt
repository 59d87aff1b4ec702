/*
 * Kotlin extension properties on View for the native_startapp_layout views. Each read looks the
 * view up again by its id with findViewById under the receiver, holding no reference between
 * reads.
 */
package kotlinx.android.synthetic.main.native_startapp_layout.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import jp.LorveNor.Uma_Musume.R

// The views of layout native_startapp_layout, found under a View.
val View.card: CardView get() = findViewById(R.id.card)
val View.imageAd: ImageView get() = findViewById(R.id.imageAd)
val View.titleContainer: LinearLayout get() = findViewById(R.id.titleContainer)
val View.txtTitle: TextView get() = findViewById(R.id.txtTitle)
val View.ad_stars: RatingBar get() = findViewById(R.id.ad_stars)
val View.button: Button get() = findViewById(R.id.button)
