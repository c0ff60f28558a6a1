package com.Renvivex.xxdj.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.Renvivex.xxdj.json.JsonDriverCashList;
import com.Renvivex.xxly.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kongzue.dialog.v3.MessageDialog;

public class RecordAdapter extends BaseQuickAdapter<JsonDriverCashList.DataBean.ResultBean, BaseViewHolder> {
    public AppCompatActivity mActivity;

    public RecordAdapter(AppCompatActivity activity) {
        super(R.layout.record_item);
        this.mActivity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, JsonDriverCashList.DataBean.ResultBean item) {
        helper.setText(R.id.amount, item.getAmount() + "");
        TextView time = helper.getView(R.id.user_bank_address);
        TextView textView = helper.getView(R.id.reason);
        LinearLayout lineTop = helper.getView(R.id.top_line);
        if ("".equals(item.getStatus().getAlias())) {
            textView.setVisibility(View.VISIBLE);
            time.setTextColor(ContextCompat.getColor(mActivity, R.color.color_bh));

            textView.setOnClickListener(v -> MessageDialog.show(mActivity, "", "" + item.getRemarks(), ""));

        } else if ("".equals(item.getStatus().getAlias())) {
            time.setTextColor(ContextCompat.getColor(mActivity, R.color.colorYellow));
            textView.setVisibility(View.GONE);
        } else if ("".equals(item.getStatus().getAlias())) {
            time.setTextColor(ContextCompat.getColor(mActivity, R.color.color_tg));
            textView.setVisibility(View.GONE);
        }

        if (helper.getAdapterPosition() % 2 == 0) {
            lineTop.setBackgroundResource(R.color.colorActivityBg);
        } else {
            lineTop.setBackgroundResource(R.color.colorWhite);
        }
        time.setText(item.getStatus().getAlias());
        helper.setText(R.id.time, item.getTime().getYmd());

    }
}
