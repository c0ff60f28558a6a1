// Stand-in for MultipleStatusView 1.x (not served): shows its content, or a no-network page in its place.
package com.classic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MultipleStatusView extends RelativeLayout {

    public static final int STATUS_CONTENT = 0;
    public static final int STATUS_NO_NETWORK = 4;

    private int viewStatus = STATUS_CONTENT;
    private TextView noNetworkView;

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getViewStatus() {
        return viewStatus;
    }

    public final void showNoNetwork() {
        viewStatus = STATUS_NO_NETWORK;
        if (noNetworkView == null) {
            noNetworkView = new TextView(getContext());
            noNetworkView.setText("网络不可用，点击重试");
            noNetworkView.setGravity(Gravity.CENTER);
            addView(noNetworkView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        showOnly(noNetworkView);
    }

    public final void showContent() {
        viewStatus = STATUS_CONTENT;
        showOnly(null);
    }

    private void showOnly(View statusView) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean shown = child == noNetworkView ? statusView == noNetworkView : statusView == null;
            child.setVisibility(shown ? VISIBLE : GONE);
        }
    }
}
