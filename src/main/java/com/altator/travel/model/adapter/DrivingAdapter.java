/*
 * Lists one row per monthly summary entry, showing its vehicle and device text beside a round
 * progress bar and a score label. The score is a fixed 36 for every row rather than read from the
 * entry, so the bar and the label read the same on each row.
 */
package com.altator.travel.model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.altator.travel.R;
import com.altator.travel.customview.RoundProgressBar;
import com.altator.travel.model.entity.netentity.MonthSummaryDevModel;

import java.util.List;

public class DrivingAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference from the caller; getCount and getItem read it directly, so it must be
     * non-null and changes to it show after the adapter is refreshed.
     */
    List<MonthSummaryDevModel.ResultBean> mListItem;
    public DrivingAdapter(Context context,  List<MonthSummaryDevModel.ResultBean> mListItem) {
        this.context = context;
        this.mListItem = mListItem;
    }

	@Override
    public int getCount() {
        return mListItem.size();
    }

    @Override
    public Object getItem(int i) {
        return mListItem.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // New rows inflate driving_item and cache the four views in the tag; recycled rows reuse
        // that holder and are rebound below.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.driving_item, null);
            viewHolder.mRelProgressBar = (RoundProgressBar) view.findViewById(R.id.mRelProgressBar);
            viewHolder.mTvSroce = (TextView) view.findViewById(R.id.mTvSroce);
            viewHolder.mTvTerminal = (TextView)view.findViewById(R.id.mTvTerminal);
            viewHolder.mTvVehicle = (TextView)view.findViewById(R.id.mTvVehicle);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // One value feeds both the label, with 分 appended to give "36分", and setProgress, so the
        // text and the bar always match.
        int score=36;
        viewHolder.mTvSroce.setText(score+"分");

        viewHolder.mRelProgressBar.setProgress(score);
        viewHolder.mTvVehicle.setText(mListItem.get(i).getVehicle());
        viewHolder.mTvTerminal.setText(mListItem.get(i).getDev());





        return view;
    }
    class ViewHolder {
        private RoundProgressBar mRelProgressBar;
        private TextView mTvSroce;
        private TextView mTvTerminal;
        private TextView mTvVehicle;
    }
}
