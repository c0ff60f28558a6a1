// Stand-in for EasyFloat 1.3.x (not served): a floating view over the current activity's content.
package com.lzf.easyfloat;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.util.HashMap;
import java.util.Map;

public class EasyFloat {

    private static final String DEFAULT_TAG = "default";
    /** The floats shown, by tag. */
    private static final Map<String, View> floats = new HashMap<>();
    private static final Map<String, Activity> owners = new HashMap<>();

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static void dismiss() {
        dismiss(null, null);
    }

    /**
     * The activity argument is ignored, so floats are found by tag alone. EasyFloat instead uses
     * the activity, or the top one when it is null, to find a float shown on the current activity.
     */
    public static void dismiss(Activity activity, String tag) {
        owners.remove(tag != null ? tag : DEFAULT_TAG);
        View view = floats.remove(tag != null ? tag : DEFAULT_TAG);
        if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }

    /** null when no float is there (or its activity is gone). */
    public static Boolean isShow() {
        View view = floats.get(DEFAULT_TAG);
        if (view == null) return null;
        if (owners.get(DEFAULT_TAG).isDestroyed()) {
            dismiss();
            return null;
        }
        return view.getVisibility() == View.VISIBLE;
    }

    public static class Builder {
        private final Context context;
        private int gravity = Gravity.TOP | Gravity.START, offsetX, offsetY, layoutId;
        private OnInvokeView invokeView;

        Builder(Context context) {
            this.context = context;
        }

        /** Only the current activity is offered. */
        public Builder setShowPattern(ShowPattern showPattern) {
            return this;
        }

        /** The float is not dragged here, so it stays where its gravity puts it. */
        public Builder setSidePattern(SidePattern sidePattern) {
            return this;
        }

        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            this.gravity = gravity;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        public void show() {
            dismiss();
            Activity activity = (Activity) context;
            ViewGroup content = activity.findViewById(android.R.id.content);
            View view = LayoutInflater.from(activity).inflate(layoutId, content, false);
            view.setTranslationX(offsetX);
            view.setTranslationY(offsetY);
            content.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, gravity));
            floats.put(DEFAULT_TAG, view);
            owners.put(DEFAULT_TAG, activity);
            if (invokeView != null) invokeView.invoke(view);
        }
    }
}
