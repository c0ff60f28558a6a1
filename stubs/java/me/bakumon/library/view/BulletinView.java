// Stand-in for BulletinView 1.0 (not served): flips through the adapter's views; a tap reports the shown item.
package me.bakumon.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import me.bakumon.library.adapter.BulletinAdapter;

public class BulletinView extends ViewFlipper {

    public interface OnBulletinItemClickListener {
        void onBulletinItemClick(int position);
    }

    private OnBulletinItemClickListener listener;

    public BulletinView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBulletinItemClickListener(OnBulletinItemClickListener listener) {
        this.listener = listener;
    }

    /** An empty adapter is still asked for the view at 0 (the app's adapters show a placeholder there). */
    public void setAdapter(BulletinAdapter<?> adapter) {
        stopFlipping();
        removeAllViews();
        int count = Math.max(adapter.getCount(), 1);
        for (int i = 0; i < count; i++) {
            final int position = i;
            View view = adapter.getView(i);
            view.setOnClickListener(v -> {
                if (listener != null && adapter.getCount() > 0) listener.onBulletinItemClick(position);
            });
            addView(view);
        }
        if (count > 1) startFlipping();
    }
}
