/*
 * Shows a list of cities with a letter header above the first city of each run of equal initials,
 * and lets a caller jump to where a letter starts. setData builds a letter-to-position table and a
 * per-position letter array from each city's pinyin, then refreshes the list. getView repeats the
 * same compare-with-previous rule to decide whether a row shows its header. setData must run
 * before getView, since only setData creates the inflater.
 */
package app.city.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.city.util.PinyinUtils;
import com.Renvivex.xxdj.newadd.bean.JsonCitys;
import com.Renvivex.xxly.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CityListAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<JsonCitys.ResultBean> cities;
    /**
     * Each key gets the position where its run starts. A letter that appears again after a
     * different letter overwrites its earlier position.
     */
    public HashMap<String, Integer> letterIndex;//首字母对应位置索引表
    /**
     * Sized to the list. It holds a letter only where a new run begins and null everywhere else.
     */
    public String[] letters;

    public CityListAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<JsonCitys.ResultBean> models) {
        inflater = LayoutInflater.from(context);
        cities = models;
        // The field keeps the null, so getCount reports 0. The local empty list only lets the loop
        // below run without failing.
        if (models == null) models = new ArrayList<>();
        int size = models.size();
        letterIndex = new HashMap<>();
        letters = new String[size];
        for (int i = 0; i < size; i++) {//遍历每个城市，判断拼音首字母是否有改变
            String now = PinyinUtils.firstLetter(models.get(i).getPinyin());//当前城市拼音首字母
            // Example: pinyin "beijing", "baoding", "changsha" records B at 0 and C at 2. Position
            // 1 matches its predecessor and is skipped.
            String before = (i - 1) >= 0 ? PinyinUtils.firstLetter(models.get(i - 1).getPinyin()) : "";//上一个城市拼音首字母
            if (!TextUtils.equals(now, before)) {//首字母改变时记录位置
                letterIndex.put(now, i);//put进去首字母，i为position
                letters[i] = now;
            }
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
        ViewHolder holder = null;
        if (convertView == null) {
            // Relies on inflater created in setData.
            convertView = inflater.inflate(R.layout.item_choose_city_list, parent, false);
            holder = new ViewHolder();
            holder.letterView = convertView.findViewById(R.id.city_key_tv);
            holder.nameView = convertView.findViewById(R.id.item_city_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (position >= 0) {
            String name = cities.get(position).getName();
            holder.nameView.setText(name);
            String now = PinyinUtils.firstLetter(cities.get(position).getPinyin());//当前城市拼音首字母
            String before = (position - 1) >= 0 ? PinyinUtils.firstLetter(cities.get(position - 1).getPinyin()) : "";//上一个城市拼音首字母
            //如果是第一个出现的首字母就显示
            if (!TextUtils.equals(now, before)) {
                holder.letterView.setVisibility(View.VISIBLE);
                holder.letterView.setText(now);
            }else
                holder.letterView.setVisibility(View.GONE);
        }
        return convertView;
    }

    public int getPositionForLetter(String letter) {
        Integer pos = letterIndex.get(letter);
        // Returns -1 when no run starts with the letter.
        return pos == null ? -1 : pos;
    }

    public class ViewHolder {
        public TextView letterView;
        public TextView nameView;
    }
}
