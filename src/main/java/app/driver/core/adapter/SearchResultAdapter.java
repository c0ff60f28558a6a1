/*
 * Feeds a list view the search results from a list it keeps by reference. Each entry is drawn in
 * the platform's two-line row, with the title in the first text and the description in the second.
 */
package app.driver.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import app.model.PointInfo;

/**
 * The places found by the address search: name above, address below.
 */
public class SearchResultAdapter extends BaseAdapter {
    private final Context context;
    private final List<PointInfo> items;

    public SearchResultAdapter(Context context, List<PointInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public PointInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused and only its texts are replaced; inflating with attachToRoot
        // false lets the list add the row itself.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        ((TextView) view.findViewById(android.R.id.text1)).setText(items.get(position).getTitle());
        ((TextView) view.findViewById(android.R.id.text2)).setText(items.get(position).getDescription());
        return view;
    }
}
