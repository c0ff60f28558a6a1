package com.Renvivex.xxdj.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Renvivex.xxdj.json.JsonSignList;
import com.Renvivex.xxly.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SignAdapter extends BaseQuickAdapter<JsonSignList.DataBean.ResultBean, BaseViewHolder> {

    public ItemClickListener listener;
    public int selectedPosition = -1;

    public static ItemClickListener getListener(SignAdapter adapter) {
        return adapter.listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public interface ItemClickListener {

        void onItemClick(int pos);

    }

    public void setListener(ItemClickListener itemClickListener) {
        this.listener = itemClickListener;
    }

    public SignAdapter(Context homeOrdering) {
        super(R.layout.sign_item);
    }

    @Override
    public void convert(BaseViewHolder helper, JsonSignList.DataBean.ResultBean item) {
        helper.setText(R.id.sign_item_month, item.getFullDay() + "");
        helper.setText(R.id.sign_now_money, "" + item.getFinalPrice());
        helper.setText(R.id.sign_money_yh, "" + item.getPreferentialPrice());
        ConstraintLayout layoutOne = helper.getView(R.id.check_con_one);
        ConstraintLayout layoutTwo = helper.getView(R.id.check_con_two);
        TextView tvValue = helper.getView(R.id.sign_last_money);
        tvValue.setText(item.getPrice() + "");
        LinearLayout layout = helper.getView(R.id.sign_item_con);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignAdapter.getListener(SignAdapter.this).onItemClick(helper.getLayoutPosition());
            }
        });

        if (helper.getLayoutPosition() == (getSelectedPosition())) {
            layoutOne.setBackgroundResource(R.mipmap.sign_bg_one_true);
            layoutTwo.setBackgroundResource(R.mipmap.sign_bg_two_true);


        } else {
            layoutOne.setBackgroundResource(R.mipmap.sign_bg_one);
            layoutTwo.setBackgroundResource(R.mipmap.sign_bg_two);
        }
    }
}
