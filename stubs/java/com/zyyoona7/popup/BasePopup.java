// Stand-in for EasyPopup 1.1.2 (not served): a popup on android.widget.PopupWindow, with an optional dim
// over the window while it shows.
package com.zyyoona7.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;

public abstract class BasePopup<T extends BasePopup<T>> {

    private Context context;
    private int layoutId;
    private View contentView;
    private PopupWindow popupWindow;
    private int animationStyle = -1;
    private boolean focusAndOutsideEnable = true, dimEnable;
    private float dimValue = 0.7f;
    private int dimColor = Color.BLACK;
    private PopupWindow.OnDismissListener onDismissListener;
    private ColorDrawable dim;
    private ViewGroup dimParent;

    protected abstract void initViews(View view, T popup);

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setContentView(Context context, @LayoutRes int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
        return self();
    }

    public T setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return self();
    }

    public T setFocusAndOutsideEnable(boolean enable) {
        focusAndOutsideEnable = enable;
        return self();
    }

    public T setBackgroundDimEnable(boolean enable) {
        dimEnable = enable;
        return self();
    }

    public T setDimValue(float dimValue) {
        this.dimValue = dimValue;
        return self();
    }

    public T setDimColor(int dimColor) {
        this.dimColor = dimColor;
        return self();
    }

    public T setOnDismissListener(PopupWindow.OnDismissListener listener) {
        onDismissListener = listener;
        return self();
    }

    /** Makes the popup and hands its view to initViews. */
    public T apply() {
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (animationStyle != -1) popupWindow.setAnimationStyle(animationStyle);
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(() -> {
            if (dimParent != null) dimParent.getOverlay().remove(dim);
            dimParent = null;
            if (onDismissListener != null) onDismissListener.onDismiss();
        });
        initViews(contentView, self());
        return self();
    }

    /**
     * yGravity: 0 centre, 1 above, 2 below, 3 align top, 4 align bottom; xGravity: 0 centre,
     * 1 left, 2 right, 3 align left, 4 align right; x and y are added.
     */
    public void showAtAnchorView(View anchor, int yGravity, int xGravity, int x, int y) {
        if (popupWindow == null) apply();
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = contentView.getMeasuredWidth(), h = contentView.getMeasuredHeight();
        // offsets from the anchor's bottom left corner
        int[] ys = {-(anchor.getHeight() + h) / 2, -(anchor.getHeight() + h), 0, -anchor.getHeight(), -h};
        int[] xs = {(anchor.getWidth() - w) / 2, -w, anchor.getWidth(), 0, anchor.getWidth() - w};
        if (dimEnable) {
            dimParent = (ViewGroup) anchor.getRootView();
            dim = new ColorDrawable(dimColor);
            dim.setBounds(0, 0, dimParent.getWidth(), dimParent.getHeight());
            dim.setAlpha((int) (255 * dimValue));
            dimParent.getOverlay().add(dim);
        }
        popupWindow.showAsDropDown(anchor, xs[xGravity] + x, ys[yGravity] + y);
    }

    public void dismiss() {
        if (popupWindow != null) popupWindow.dismiss();
    }
}
