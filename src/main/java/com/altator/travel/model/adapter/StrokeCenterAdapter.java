/*
 * Lists trips, each with start and end addresses, distance, trip time and its start moment shown
 * as month-day, 24-hour time and an AM/PM label. Start times arrive in seconds and are turned into
 * milliseconds for Date. Rows are grouped by year and month: a row shows the month header when it
 * is the first row or its month differs from the row above, and it tells the MyDevSelectedListener
 * each time such a header is bound. Taps on the row or on its header go to the same listener with
 * the row's position.
 */
package com.altator.travel.model.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altator.travel.R;
import com.altator.travel.gson.TripList;
import com.altator.travel.listener.MyDevSelectedListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class StrokeCenterAdapter extends BaseAdapter {


    private Context mContext;
    private MyDevSelectedListener myDevSelectedListener;
    /**
     * Package-private and held by reference; its order decides where the month headers fall.
     */
    List<TripList.DataBean> contentResult;

    public StrokeCenterAdapter(Context mContext, List<TripList.DataBean> mList,
                               MyDevSelectedListener myDevSelectedListener) {
        this.mContext = mContext;
        this.contentResult = mList;
        this.myDevSelectedListener = myDevSelectedListener;
    }

    @Override
    public int getCount() {
        // The list must be non-null, because its size is read without a check.
        return contentResult.size();
    }

    @Override
    public Object getItem(int i) {
        return contentResult.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated only when no recycled view is given; the ViewHolder in the tag saves
            // repeated lookups.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.stroke_center_list_item, null);
            holder.mTvMonthDay = (TextView) convertView.findViewById(R.id.mTvMonthDay);
            holder.mTvTime = (TextView) convertView.findViewById(R.id.mTvTime);
            holder.mTvAMPM = (TextView) convertView.findViewById(R.id.mTvAMPM);
            holder.mTvStart = (TextView) convertView.findViewById(R.id.mTvStart);
            holder.mTvEnd = (TextView) convertView.findViewById(R.id.mTvEnd);
            holder.mTvDistance = (TextView) convertView.findViewById(R.id.mTvDistance);
            holder.mTvTotalTime = (TextView) convertView.findViewById(R.id.mTvTotalTime);
            holder.mRelDateParent = (RelativeLayout) convertView.findViewById(R.id.mRelDateParent);
            holder.mTvLine = (TextView) convertView.findViewById(R.id.mTvLine);
            holder.mRelParent = (RelativeLayout) convertView.findViewById(R.id.mRelParent);
            holder.mTvDate = (TextView)convertView.findViewById(R.id.mTvDate);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Date date = new Date();
        // getStm is in seconds; multiplying by 1000L gives milliseconds and keeps the product in
        // long range.
        date.setTime(contentResult.get(position).getStm() * 1000L);
        // Formatting uses the device's default time zone and locale, so the same start time can
        // fall in a different month on another device.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月");
        String yearMonth = dateFormat.format(date);
        holder.mTvDate.setText(yearMonth);
        // 显示日期头
        if(position>0){
            Date previousDate = new Date();
            previousDate.setTime(contentResult.get(position-1).getStm() * 1000L);
            if(dateFormat.format(previousDate).equals(yearMonth)){

                holder.mRelDateParent.setVisibility(View.GONE);
            }else{
                holder.mRelDateParent.setVisibility(View.VISIBLE);
                myDevSelectedListener.addHead(position);
            }
        }else{
            holder.mRelDateParent.setVisibility(View.VISIBLE);
            myDevSelectedListener.addHead(position);
        }

        final String trip_time = contentResult.get(position).getTrip_time();
        holder.mTvDistance.setText(contentResult.get(position).getDistance());
        holder.mTvTotalTime.setText(trip_time);
        holder.mTvStart.setText(contentResult.get(position).getSads());
        holder.mTvEnd.setText(contentResult.get(position).getEads());

        final Date data = new Date();
        data.setTime(contentResult.get(position).getStm() * 1000L);
        SimpleDateFormat formDay = new SimpleDateFormat("MM月dd日");
        SimpleDateFormat formTime = new SimpleDateFormat("HH");
        // The time is in 24-hour form, so 14:05 shows as "14:05" next to "PM".
        SimpleDateFormat formTimes = new SimpleDateFormat("HH:mm");
        String day = formDay.format(data);
        String hour = formTime.format(data);// 创建时间
        String time = formTimes.format(data);// 创建时间精确到分

        // 12点及以后显示为PM
        String amPm = "AM";

        // Hours 12–23 show PM. The hour comes from the "HH" pattern, so it is always two digits
        // from 00 to 23.
        if (Integer.valueOf(hour).intValue() >= 12) {
            amPm = "PM";
        }

        holder.mTvMonthDay.setText(day);
        holder.mTvTime.setText(time);
        holder.mTvAMPM.setText(amPm);
        // A row tap reports only the position.
        holder.mRelParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDevSelectedListener.onItemClick(position);
            }
        });
        // Sends the position and the start time in milliseconds as a string, so stm 1500 becomes
        // "1500000"; any exception thrown there is dropped.
        holder.mRelDateParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                // 查看时间头
                myDevSelectedListener.onHeadItemClick(position,
                        contentResult.get(position).getStm() * 1000L + "");
                } catch (Exception e) {
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        private TextView mTvMonthDay;
        private TextView mTvTime;
        private TextView mTvAMPM;
        private TextView mTvStart;
        private TextView mTvEnd;
        private TextView mTvDistance;
        private TextView mTvTotalTime;
        private RelativeLayout mRelDateParent;
        private RelativeLayout mRelParent;
        private TextView mTvDate;
        private TextView mTvLine;
    }

}
