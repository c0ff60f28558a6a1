package com.Renvivex.xxdj.picture;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages are raw views taken from the list. getItemPosition returns POSITION_NONE, so
 * notifyDataSetChanged rebuilds every page after the list changes.
 */
public class MyPagerAdapter extends PagerAdapter {
    public List<View> pages;
    public Dialog dialog;

    public MyPagerAdapter(List<View> pages, Dialog dialog) {
        this.pages = pages;
        this.dialog = dialog;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // When the list has been emptied, destroying the last page also closes the hosting dialog.
        // When the position is now one past the end, the page was removed from the end of the
        // list; in every case the destroyed page's own view is taken out of the container.
        if (position == 0 && pages.size() == 0) {
            dialog.dismiss();
        } else if (position == pages.size()) {
            container.removeView((View) object);
        } else {
            container.removeView((View) object);
        }

    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
