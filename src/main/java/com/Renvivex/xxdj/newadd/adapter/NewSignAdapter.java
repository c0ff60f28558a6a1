/*
 * Binds sign list result items into rows of item_new_sign_layout, showing the title, the final
 * preferential price and a per-day price, and highlights the row whose layout position equals
 * selectedPosition. Taps are forwarded to an OnItemClickListener as layout positions; the adapter
 * only reports them, so the caller sets the new selection and refreshes the list.
 */
package com.Renvivex.xxdj.newadd.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Renvivex.xxdj.json.JsonSignList;
import com.Renvivex.xxly.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class NewSignAdapter extends BaseQuickAdapter<JsonSignList.DataBean.ResultBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is highlighted before any tap; changing it through
     * setSelectedPosition repaints nothing until the adapter is notified.
     */
    public int selectedPosition = 0;
    public OnItemClickListener onItemClickListener;
    public Context context;

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public NewSignAdapter(Context context) {
        super(R.layout.item_new_sign_layout);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, JsonSignList.DataBean.ResultBean item) {

        LinearLayout layout = (LinearLayout) helper.getView(R.id.item_layout_linear);
        TextView day = (TextView) helper.getView(R.id.item_sign_day);
        TextView money = (TextView) helper.getView(R.id.item_sign_money);
        TextView dayMoney = (TextView) helper.getView(R.id.item_sign_day_money);
        day.setText(item.getTitle());
        money.setText("￥" + item.getFinalPreferentialPrice());
        dayMoney.setText("每天仅" + item.getOneDayPrice() + "元");
        // The listener must be set before a row is tapped, because the lambda calls it without a
        // null check; the position is read when the click happens.
        layout.setOnClickListener(view -> {
            onItemClickListener.onItemClick(helper.getLayoutPosition());
        });

        // 选中项高亮显示
        if (helper.getLayoutPosition() == getSelectedPosition()) {
            layout.setBackgroundResource(R.drawable.item_new_sign_select_top);
            dayMoney.setBackgroundResource(R.drawable.item_new_sign_select_bottom);
            dayMoney.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
        } else {
            // Both branches set the same three properties, so a recycled row never keeps the
            // highlight of the row it showed before.
            layout.setBackgroundResource(R.drawable.white_top_left_right_shape_10);
            dayMoney.setBackgroundResource(R.drawable.main_woke_beanch_bottom);
            dayMoney.setTextColor(ContextCompat.getColor(context, R.color.color7C8A98));
        }

    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

}
