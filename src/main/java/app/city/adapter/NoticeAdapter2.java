/*
 * Supplies the views for a scrolling bulletin, one row per article title, inflating a new notice
 * row for each call. When the list is empty it shows a fixed placeholder text instead of a title.
 */
package app.city.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.Renvivex.xxdj.json.JsonArticleLists;
import com.Renvivex.xxly.R;

import java.util.List;

import me.bakumon.library.adapter.BulletinAdapter;

public class NoticeAdapter2 extends BulletinAdapter<JsonArticleLists.DataBean> {

    public List<JsonArticleLists.DataBean> items;

    public NoticeAdapter2(Context context, List<JsonArticleLists.DataBean> beans){
        super(context, beans);
        // Keeps the same list given to the superclass, so titles and emptiness are read from it.
        this.items=beans;
    }

    @Override
    public View getView(int position) {
        View view = getRootView(R.layout.item_notice_layout);
        TextView textView = view.findViewById(R.id.notice_txt);
        if(items.size()==0){
            textView.setText("暂无公告");
        }else{
            textView.setText(items.get(position).getTitle());

        }


        return view;
    }
}
