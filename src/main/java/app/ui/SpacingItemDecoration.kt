/*
 * Insets every item by the same pixel amount on all four sides, read once from a dimension
 * resource when the decoration is built, so neighbouring items end up twice that amount apart.
 */
package app.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(context: Context, @DimenRes spacingRes: Int) : RecyclerView.ItemDecoration() {
    val spacing: Int = context.resources.getDimensionPixelSize(spacingRes)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = (view.layoutParams as RecyclerView.LayoutParams).viewAdapterPosition
        outRect.set(0, 0, 0, 0)
        outRect.set(spacing, spacing, spacing, spacing)
    }
}
