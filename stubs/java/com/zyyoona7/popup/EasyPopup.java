// Stand-in for EasyPopup 1.1.2 (not served): a popup whose view is handed to an OnViewListener.
package com.zyyoona7.popup;

import android.view.View;

public class EasyPopup extends BasePopup<EasyPopup> {

    public interface OnViewListener {
        void initViews(View view, EasyPopup popup);
    }

    private OnViewListener onViewListener;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setOnViewListener(OnViewListener listener) {
        onViewListener = listener;
        return this;
    }

    @Override
    protected void initViews(View view, EasyPopup popup) {
        if (onViewListener != null) onViewListener.initViews(view, popup);
    }
}
