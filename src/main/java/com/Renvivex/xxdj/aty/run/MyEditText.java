/*
 * An EditText that keeps the caret pinned at the end of its text and ignores a touch-down that
 * comes within 500 ms of the previous one.
 */
package com.Renvivex.xxdj.aty.run;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class MyEditText extends AppCompatEditText {
    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Whenever the selection moves, it is forced back to the end, so the user cannot place the
        // caret mid-text or select a range.
        setSelection(getText().length());
    }

    /**
     * Starts at 0, so the first touch-down gives an elapsed time of the full epoch millis and
     * always passes.
     */
    public long lastClickTime = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            final long currentClickTime = System.currentTimeMillis();
            long elapsedTime = currentClickTime - lastClickTime;
            // Example: a tap at 1000 ms passes; a tap at 1300 ms (300 ms gap) is consumed and
            // super is skipped; the stamp moves to 1300, so a tap at 1700 ms is consumed too.
            if (elapsedTime < 500) {
                lastClickTime = currentClickTime;
                return true;
            }
            lastClickTime = currentClickTime;
        }
        return super.onTouchEvent(event);
    }
}
