/*
 * Shows historical alarm records, one row per DataBean, with its serial number, formatted time and
 * first warning text. Tapping a row opens HistoricalInfoActivity with the record's id in the "id"
 * extra. The adapter only reads the list it is given.
 */
package com.altator.travel.model.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.altator.travel.R;
import com.altator.travel.model.entity.netentity.HistoricalListModel;
import com.altator.travel.ui.HistoricalInfoActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HistoricalAdapter extends BaseAdapter{

    private Context mContext;
    /**
     * Held as given; each getView call reads its row from this list by position.
     */
    List<HistoricalListModel.DataBean> historicalListModels;

    public HistoricalAdapter(Context mContext,List<HistoricalListModel.DataBean> historicalListModels){
        this.historicalListModels=historicalListModels;
        this.mContext=mContext;
    }

    @Override
    public int getCount() {
        return historicalListModels.size();
    }

    @Override
    public Object getItem(int i) {
        return historicalListModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder=new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.list_historical_alarm,null);
            viewHolder.historical_bianhao=view.findViewById(R.id.historical_bianhao);
            viewHolder.historical_time=view.findViewById(R.id.historical_time);
            viewHolder.historical_text=view.findViewById(R.id.historical_text);
            view.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) view.getTag();
        }

        // getTime is multiplied by 1000, so it is read as seconds since the epoch; for example, 60
        // becomes 60000 ms.
        viewHolder.historical_time.setText(timeStamp2Date(1000L*historicalListModels.get(position).getTime()));
        viewHolder.historical_text.setText(historicalListModels.get(position).getFirstWarn());
        viewHolder.historical_bianhao.setText(historicalListModels.get(position).getSerial_number());
        // Set on every bind, whether the view is new or recycled, so all rows share the same
        // selector background.
        view.setBackgroundResource(R.drawable.list_selected_bg);

        // A new listener on each bind replaces the old one on a recycled view, so the captured
        // position always matches the row now shown.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext, HistoricalInfoActivity.class);
                intent.putExtra("id",historicalListModels.get(position).getId());
                mContext.startActivity(intent);
            }
        });

        return view;
    }

    class ViewHolder{
        private TextView historical_bianhao;
        private TextView historical_time;
        private TextView historical_text;
    }


    /**
     * Formats milliseconds since the epoch as year-month-day hour:minute:second in the device's
     * default time zone, building a new formatter on each call.
     */
    public String timeStamp2Date(long timestamp){
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(timestamp));
    }
}
