/*
 * Behaves exactly as GridLayoutManager with the given span count; it adds nothing of its own.
 */
package com.Renvivex.xxdj.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The grid of the signing packages.
 */
public class MyGridLayoutManager extends GridLayoutManager {
    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
