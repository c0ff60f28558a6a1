/*
 * Draws a vertical strip of the letters A to Z, one per equal-height row, and reports the letter
 * under the finger while it is pressed or dragged. dispatchTouchEvent maps the touch y to a row
 * index, stores it in choosed and calls invalidate, and onDraw reads choosed and isTouching to
 * paint the highlighted letter and a dimmed background. Releasing or cancelling the gesture clears
 * both.
 */
package com.Renvivex.xxdj.newadd.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.util.StringUtils;

public class LetterListView extends View {
    public OnTouchingLetterChangedListener listener;
    // 文字大小
    public int textSize;
    // 字母下标
    public String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y","Z"};
    /**
     * Index of the highlighted letter, or -1 when none; it only changes while a listener is set,
     * since the touch code updates it inside the listener check.
     */
    public int choosed = -1;
    // 选择状态字母颜色
    public int selectedColor;
    // 初始状态字母颜色
    public int normalColor;
    public Paint paint = new Paint();
    /**
     * Parsed from an ARGB string with 0x40 alpha, so it paints translucent black over the strip
     * while isTouching is true.
     */
    public int touchBackgroundColor;
    public boolean isTouching = false;

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetter(String s);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.listener = onTouchingLetterChangedListener;
    }

    public LetterListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context);
    }

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public LetterListView(Context context) {
        super(context);
        setup(context);
    }

    public void setup(Context context) {
        this.normalColor = Color.parseColor("#7C8A98");
        this.selectedColor = Color.parseColor("#002662");
        this.touchBackgroundColor = Color.parseColor("#40000000");
        float size=10f;
        // The result of StringUtils.dpToPx for 10 is applied again for every letter, because
        // onDraw resets the paint after each one.
        textSize = StringUtils.dpToPx(size);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choosed;
        final OnTouchingLetterChangedListener listener = this.listener;
        // Row index from the fraction of the height: with height 520 and y 130, 130/520*26 is 6.5,
        // truncated to 6, which is G. The cast truncates toward zero, so a y slightly above the
        // top still yields 0.
        final int c = (int) (y / getHeight() * letters.length);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                isTouching = true;
                if (oldChoose != c && listener != null) {
                    // Indexes outside 0..25, such as a drag past the bottom, are ignored and leave
                    // the previous highlight in place.
                    if (c >= 0 && c < letters.length) {
                        listener.onTouchingLetter(letters[c]);
                        choosed = c;
                        invalidate();
                    }
                }

                break;

            case MotionEvent.ACTION_MOVE:
                if (oldChoose != c && listener != null) {
                    if (c >= 0 && c < letters.length) {
                        listener.onTouchingLetter(letters[c]);
                        choosed = c;
                        invalidate();
                    }
                }
                break;

            // ACTION_CANCEL is handled like ACTION_UP, so a cancelled gesture clears the highlight
            // and the dimmed background.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isTouching = false;
                choosed = -1;
                invalidate();
                break;
        }
        // Every event is consumed, so the strip receives the whole gesture; since
        // super.dispatchTouchEvent is not called, onTouchEvent is not reached through this
        // dispatch.
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isTouching) {
            canvas.drawColor(touchBackgroundColor);
        }
        int height = getHeight();
        int width = getWidth();
        // Integer row height: with height 530 each row is 20 px and the 10 px remainder stays
        // blank at the bottom.
        int singleHeight = height / letters.length;

        for (int i = 0; i < letters.length; i++) {
            paint.setColor(normalColor);
            paint.setTextSize(textSize);
            paint.setAntiAlias(true);
            if (i == choosed) {
                paint.setColor(selectedColor);
                paint.setFakeBoldText(true);
            }
            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            // The baseline sits at the bottom of each letter's row, so with 20 px rows letter 0 is
            // drawn at y 20.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(letters[i], xPos, yPos, paint);
            // reset clears color, size, anti-aliasing and fake bold, so the selected style does
            // not carry over to the next letter.
            paint.reset();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

}
