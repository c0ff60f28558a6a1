/*
 * Shows search results as a list of city names, one row per entry in the list passed to the
 * constructor. Rows are recycled through a view holder stored as the view's tag, so each row's
 * name view is looked up only when the row is first inflated. The list is stored by reference, so
 * later changes to it appear once the adapter is notified.
 */
package app.city.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Renvivex.xxdj.newadd.bean.JsonCitys;
import com.Renvivex.xxly.R;

import java.util.ArrayList;

public class SearchCityAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<JsonCitys.ResultBean> cities;

    public SearchCityAdapter(Context context, ArrayList<JsonCitys.ResultBean> models) {
        this.context = context;
        this.cities = models;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
        return cities == null ? 0 : cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities == null ? null : cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_city_list, parent, false);
            holder.nameView = convertView.findViewById(R.id.item_city_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Runs for both new and recycled rows, replacing whatever name the row showed before.
        holder.nameView.setText(cities.get(position).getName());
        return convertView;
    }

    public class ViewHolder {
        public TextView nameView;
    }
}
