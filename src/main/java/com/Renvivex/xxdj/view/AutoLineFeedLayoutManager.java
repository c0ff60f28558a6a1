/*
 * Places items left to right and starts a new line when the next one would cross the right
 * padding, then keeps a vertical scroll offset clamped to the content. Each layout pass rebuilds
 * every position from scratch, shifted up by the current offset, and records contentHeight, which
 * scrollVerticallyBy uses to clamp and move the attached children. All items are added on each
 * pass, not only the visible ones.
 */
package com.Renvivex.xxdj.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the items out like words in a line: left to right, starting a new line when the next item
 * does not fit the width. Scrolls vertically only when asked to.
 */
public class AutoLineFeedLayoutManager extends RecyclerView.LayoutManager {
    private final boolean scrollable;
    /**
     * scrolled is the pixel offset from the top, held between 0 and contentHeight minus the view
     * height.
     */
    private int scrolled, contentHeight;

    public AutoLineFeedLayoutManager(Context context, boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Auto-measure lets RecyclerView size a wrap_content list from the children this manager
        // lays out.
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        // This is the right edge items may reach, as an x coordinate, not the free width.
        int width = getWidth() - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int w = getDecoratedMeasuredWidth(view), h = getDecoratedMeasuredHeight(view);
            // Wraps only when the line already holds an item, so an item wider than the line sits
            // alone on its own line; with width 300 and no left padding, items of 120, 120 and 120
            // wrap at the third, since 240 + 120 > 300.
            if (x + w > width && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            // Items are placed in content coordinates and moved up by the current offset.
            layoutDecorated(view, x, y - scrolled, x + w, y + h - scrolled);
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
        // Includes the last line's height and the bottom padding.
        contentHeight = y + lineHeight + getPaddingBottom();
        // Keeps the offset within the new content, should the list have shrunk.
        scrollVerticallyBy(0, recycler, state);
    }

    @Override
    public boolean canScrollVertically() {
        return scrollable;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With contentHeight 1000, height 400, scrolled 550 and dy 100, next is min(650, 600) =
        // 600 and 50 is moved; content shorter than the view gives a negative limit, which
        // Math.max turns into 0.
        int next = Math.max(0, Math.min(scrolled + dy, contentHeight - getHeight()));
        int moved = next - scrolled;
        scrolled = next;
        // Children move opposite to the scroll, and the amount actually moved is returned to
        // RecyclerView.
        offsetChildrenVertical(-moved);
        return moved;
    }
}
