package app.view.scroll;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.sothree.slidinguppanel.ScrollableViewHelper;

/**
 * Tells the sliding panel how far a NestedScrollView inside it is scrolled, so the panel only
 * drags once the content is at its end; other views are measured as the panel does by default.
 */
public class NestedScrollableViewHelper extends ScrollableViewHelper {
    @Override
    public int getScrollableViewScrollPosition(View view, boolean isSlidingUp) {
        if (view instanceof NestedScrollView) {
            NestedScrollView scroll = (NestedScrollView) view;
            if (isSlidingUp) {
                return scroll.getScrollY();
            }
            return scroll.getChildAt(0).getBottom() - (scroll.getHeight() + scroll.getScrollY());
        }
        return super.getScrollableViewScrollPosition(view, isSlidingUp);
    }
}
