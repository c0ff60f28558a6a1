// Stand-in for SmartRefreshLayout 1.1.x (not served): hosts its content child and calls onRefresh
// when the user pulls down at the top, onLoadMore when the user drags up at the bottom.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private final int touchSlop;
    private OnRefreshLoadMoreListener listener;
    private View content, header, footer;
    private int[] primaryColorIds;
    private boolean enableRefresh = true, enableLoadMore = true, loadMoreWhenNotFull = true;
    private boolean refreshing, loading, noMoreData;
    private boolean atTop, atBottom;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        // Added after the content, so they are drawn over it; hidden until needed.
        if (headerCreator != null) header = addEdge((View) headerCreator.createRefreshHeader(getContext(), this), Gravity.TOP);
        if (footerCreator != null) footer = addEdge((View) footerCreator.createRefreshFooter(getContext(), this), Gravity.BOTTOM);
        if (header instanceof ProgressBar && primaryColorIds != null && primaryColorIds.length > 0) {
            ((ProgressBar) header).setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), primaryColorIds[0])));
        }
    }

    private View addEdge(View v, int gravity) {
        LayoutParams lp = new LayoutParams(v.getLayoutParams() != null ? v.getLayoutParams() : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        lp.gravity = gravity | Gravity.CENTER_HORIZONTAL;
        v.setVisibility(GONE);
        addView(v, lp);
        return v;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (content != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View target = findScrollable(content);
            if (target == null) target = content;
            downY = ev.getY();
            atTop = !target.canScrollVertically(-1);
            atBottom = !target.canScrollVertically(1);
        } else if (content != null && ev.getActionMasked() == MotionEvent.ACTION_UP && listener != null && !refreshing && !loading) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && atTop && enableRefresh) {
                refreshing = true;
                setShown(header, true);
                listener.onRefresh(this);
            } else if (dy < -touchSlop && atBottom && enableLoadMore && !noMoreData && (loadMoreWhenNotFull || !atTop)) {
                loading = true;
                setShown(footer, true);
                listener.onLoadMore(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private static View findScrollable(View v) {
        if (v instanceof ScrollingView || v instanceof AbsListView || v instanceof ScrollView) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findScrollable(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void setShown(View v, boolean shown) {
        if (v != null) v.setVisibility(shown ? VISIBLE : GONE);
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... colorIds) {
        // Colours are read only in onFinishInflate, so a later call here has no effect, and only
        // the first one tints a ProgressBar header. SmartRefreshLayout applies them to both header
        // and footer whenever they are set.
        primaryColorIds = colorIds;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // The header is hidden at once. SmartRefreshLayout animates it back.
        refreshing = false;
        setShown(header, false);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        setShown(footer, false);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        // This only stops further loads. SmartRefreshLayout also keeps its footer showing a
        // no-more-data state.
        noMoreData = true;
        return finishLoadMore();
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        noMoreData = false;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        loadMoreWhenNotFull = enabled;
        return this;
    }
}
