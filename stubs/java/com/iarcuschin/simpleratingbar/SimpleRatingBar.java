// Stand-in for SimpleRatingBar 0.1.x (not served): a star rating on android.widget.RatingBar.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class SimpleRatingBar extends RatingBar {

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumberOfStars(int numberOfStars) {
        setNumStars(numberOfStars);
    }

    public void setIndicator(boolean indicator) {
        setIsIndicator(indicator);
    }
}
