package com.Renvivex.xxdj.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Renvivex.xxdj.json.JsonOrderRanking;
import com.Renvivex.xxly.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class OrderRankingAdapter extends BaseQuickAdapter<JsonOrderRanking.DataBean, BaseViewHolder> {
    public Context mContext;

    public OrderRankingAdapter(Context context) {
        super(R.layout.item_order_ranking);
        this.mContext = context;
    }

    @Override
    public void convert(BaseViewHolder helper, JsonOrderRanking.DataBean item) {
        helper.setText(R.id.ranking_number, ("" + item.getCountNum() + ""));
        TextView textView = helper.getView(R.id.ranking_name);
        switch (helper.getLayoutPosition()) {
            case 0:
                textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_gold_medal), null, null, null);
                textView.setText(item.getName());
                break;
            case 1:
                textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_silver_medal), null, null, null);
                textView.setText(item.getName());
                break;
            case 2:
                textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_copper_medal), null, null, null);
                textView.setText(item.getName());
                break;
            default:
                textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_iron_medal), null, null, null);
                textView.setText(item.getName());
                break;
        }
    }
}
