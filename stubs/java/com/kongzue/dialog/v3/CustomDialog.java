// Stand-in for Kongzue DialogV3 3.2.x (not served): a dialog on android.app.Dialog showing the given layout.
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.util.BaseDialog;

/**
 * Each show() builds a new plain Dialog from the theme id, where 0 gives the default dialog theme,
 * and inflates the layout. Full screen fills the window; custom params with MATCH_PARENT width
 * give a full-width, wrap-height window. onBind runs before the dialog shows.
 */
public class CustomDialog extends BaseDialog {

    public interface OnBindView {
        void onBind(CustomDialog dialog, View v);
    }

    private final AppCompatActivity context;
    private final int layoutId;
    private final OnBindView onBindView;
    private int styleId;
    private boolean fullScreen;
    private ALIGN align = ALIGN.DEFAULT;
    private RelativeLayout.LayoutParams layoutParams;

    private CustomDialog(AppCompatActivity context, int layoutId, OnBindView onBindView) {
        this.context = context;
        this.layoutId = layoutId;
        this.onBindView = onBindView;
    }

    public static CustomDialog build(AppCompatActivity context, int layoutResId, OnBindView onBindView) {
        return new CustomDialog(context, layoutResId, onBindView);
    }

    public CustomDialog setCustomDialogStyleId(int styleId) {
        this.styleId = styleId;
        return this;
    }

    public CustomDialog setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    public CustomDialog setCancelable(boolean cancelable) {
        applyCancelable(cancelable);
        return this;
    }

    public CustomDialog setAlign(ALIGN align) {
        this.align = align;
        return this;
    }

    public CustomDialog setCustomLayoutParams(RelativeLayout.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
        return this;
    }

    public void show() {
        Dialog dialog = new Dialog(context, styleId);
        View view = LayoutInflater.from(dialog.getContext()).inflate(layoutId, new FrameLayout(dialog.getContext()), false);
        dialog.setContentView(view, layoutParams != null ? layoutParams : view.getLayoutParams());
        if (fullScreen) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else if (layoutParams != null && layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (align == ALIGN.BOTTOM) dialog.getWindow().setGravity(Gravity.BOTTOM);
        if (onBindView != null) onBindView.onBind(this, view);
        showDialog(dialog);
    }
}
