/*
 * Click handler that passes the item's photo to the item's listener lambda.
 */
package app.ui.photo.item

import android.view.View

class PhotoClickListener(
    private val item: PhotoItem
) : View.OnClickListener {
    override fun onClick(v: View) {
        item.listener.invoke(item.photo)
    }
}
