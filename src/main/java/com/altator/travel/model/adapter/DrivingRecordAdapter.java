/*
 * Builds one row per trip record with start and end place names, counts for six warning slots,
 * distance, duration and the time of day. A date header appears on the first row and wherever the
 * day changes from the row above, showing a today or yesterday image or else a written month and
 * day. The time string comes from DateUtils.converTime and is cut at fixed character positions, so
 * every row depends on that format.
 */
package com.altator.travel.model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altator.travel.R;
import com.altator.travel.model.entity.netentity.DrivingContentModel;
import com.altator.travel.utils.DateUtils;

import java.util.List;

public class DrivingRecordAdapter extends BaseAdapter {

    /**
     * Held by reference from the caller and read on every bind, so changes to it appear once the
     * adapter is refreshed.
     */
    List<DrivingContentModel.ResultBean.DataBean> contentResult;
    private Context context;

    public DrivingRecordAdapter(List<DrivingContentModel.ResultBean.DataBean> contentResult, Context context) {
        this.contentResult = contentResult;
        this.context = context;
    }

    @Override
    public int getCount() {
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

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A new row inflates driving_record_items and caches its views in the tag; a recycled row
        // reuses that holder, so each view is set again below.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.driving_record_items, null);
            viewHolder.mRelTitleParent = (RelativeLayout) view.findViewById(R.id.mRelTitleParent);
            viewHolder.mTvStartName = (TextView) view.findViewById(R.id.mTvStartName);
            viewHolder.mTvEndName = (TextView) view.findViewById(R.id.mTvEndName);
            viewHolder.mTvBg = (TextView) view.findViewById(R.id.mTvBg);
            viewHolder.mImageViewday = (ImageView) view.findViewById(R.id.mImageViewday);
            viewHolder.mTvTime = (TextView) view.findViewById(R.id.mTvTime);
            viewHolder.mTvDate = (TextView) view.findViewById(R.id.mTvDate);

            viewHolder.mTvDriving1 = (TextView) view.findViewById(R.id.mTvDriving1);
            viewHolder.mTvDriving2 = (TextView) view.findViewById(R.id.mTvDriving2);
            viewHolder.mTvDriving3 = (TextView) view.findViewById(R.id.mTvDriving3);
            viewHolder.mTvDriving4 = (TextView) view.findViewById(R.id.mTvDriving4);
            viewHolder.mTvDriving5 = (TextView) view.findViewById(R.id.mTvDriving5);
            viewHolder.mTvDriving6 = (TextView) view.findViewById(R.id.mTvDriving6);

            viewHolder.mTvDriving1Body = (TextView) view.findViewById(R.id.mTvDriving1Body);
            viewHolder.mTvDriving2Body = (TextView) view.findViewById(R.id.mTvDriving2Body);
            viewHolder.mTvDriving3Body = (TextView) view.findViewById(R.id.mTvDriving3Body);
            viewHolder.mTvDriving4Body = (TextView) view.findViewById(R.id.mTvDriving4Body);
            viewHolder.mTvDriving5Body = (TextView) view.findViewById(R.id.mTvDriving5Body);
            viewHolder.mTvDriving6Body = (TextView) view.findViewById(R.id.mTvDriving6Body);

            viewHolder.mTvMileage1 = (TextView) view.findViewById(R.id.mTvmileage1);
            viewHolder.mTvMileage2 = (TextView) view.findViewById(R.id.mTvmileage2);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.mTvStartName.setText(contentResult.get(position).getSads());
        viewHolder.mTvEndName.setText(contentResult.get(position).getEads());

        // Each slot starts at "0" so a trip without warnings, or a recycled row, shows zero rather
        // than an old count.
        String driving1Body="0";
        String driving2Body="0";
        String driving3Body="0";
        String driving4Body="0";
        String driving5Body="0";
        String driving6Body="0";
        if (contentResult.get(position).getWarning().size()>0){
            List<DrivingContentModel.ResultBean.DataBean.WarningBean> warninglist=contentResult.get(position).getWarning();
            driving1Body="0";
            driving2Body="0";
            driving3Body="0";
            driving4Body="0";
            driving5Body="0";
            driving6Body="0";
            // Each warning's type picks one slot: 1 or 2 go to slot 1, 7 to slot 2, 111, 114 and
            // 115 to slots 3 to 5, and 201 to 209 to slot 6; other types are ignored. A later
            // warning for the same slot replaces the earlier count, so type 1 with count 2
            // followed by type 2 with count 3 shows "3".
            for (int i=0;i<warninglist.size();i++){
                int mType=warninglist.get(i).getType();
                int mCount=warninglist.get(i).getCount();
                if(mType>=1&&mType<=2){
                    driving1Body=""+mCount;
                }
               if(mType==7){
                   driving2Body=""+mCount;
                }
               if(mType==111){
                   driving3Body=""+mCount;
                }
               if(mType==114){
                   driving4Body=""+mCount;
                }
               if(mType==115){
                   driving5Body=""+mCount;
                }
               if(mType>=201&&mType<=209){
                   driving6Body=""+mCount;
                }
            }
        }


        viewHolder.mTvDriving1Body.setText(driving1Body);
        viewHolder.mTvDriving2Body.setText(driving2Body);
        viewHolder.mTvDriving3Body.setText(driving3Body);
        viewHolder.mTvDriving4Body.setText(driving4Body);
        viewHolder.mTvDriving5Body.setText(driving5Body);
        viewHolder.mTvDriving6Body.setText(driving6Body);



        double total = contentResult.get(position).getMileage();
        int totalTime = contentResult.get(position).getTotalTime();
        String timeData = "";
        // Under an hour is shown in minutes, so 150 s gives "2.50m".
        if (totalTime > 0 && totalTime < 3600) {
            double d = totalTime / 60.0;
            timeData = String.format("%.2f", d) + "m";
        } else if (totalTime >= 3600) {
            double d = totalTime / 60.0 / 60.00;
            timeData = String.format("%.2f", d) + "h";
        } else if (totalTime == 0) {
            timeData = "0s";
        }
        // Mileage is printed with two decimals, so 12.5 shows "12.50km".
        viewHolder.mTvMileage1.setText(String.format("%.2f", total) + "km");
        viewHolder.mTvMileage2.setText(timeData);
        // time format: yyyy-MM-dd HH:mm:ss
        String fullTime = DateUtils.converTime(contentResult.get(position).getTime());
        // Positions 5 to 7, 8 to 10 and 11 to 16 pick the month, the day and "HH:mm"; the
        // formatted string must be at least 16 characters long or substring throws.
        String month = fullTime.substring(5, 7);
        String day = fullTime.substring(8, 10);
        String time = fullTime.substring(11, 16);
        viewHolder.mTvTime.setText(time);

        if (position > 0) {
            // The date (yyyy-MM-dd) is taken from the formatted time of both rows. The list must be
            // ordered by time so that equal days sit next to each other.
            String previousDate = DateUtils.converTime(contentResult.get(position - 1).getTime()).substring(0, 10);
            String rowDate = fullTime.substring(0, 10);
            if (previousDate.equals(rowDate)) {
                viewHolder.mRelTitleParent.setVisibility(View.GONE);
            } else {
                viewHolder.mRelTitleParent.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.mRelTitleParent.setVisibility(View.VISIBLE);
        }


        // Compares the formatted time with getDates from a new DateUtils; a result of 0 shows the
        // today image, 1 the yesterday image, and any other result the written date.
        int isToady = DateUtils.isToday(fullTime, new DateUtils().getDates());//是否是今天 昨天
        if (isToady == 0) {
            viewHolder.mImageViewday.setImageResource(R.mipmap.icon_today);
            viewHolder.mImageViewday.setVisibility(View.VISIBLE);
            // mTvBg is shown with the image and hidden with the written date, so only one of the
            // two header forms is visible at a time.
            viewHolder.mTvBg.setVisibility(View.VISIBLE);
            viewHolder.mTvDate.setVisibility(View.GONE);
        } else if (isToady == 1) {
            viewHolder.mImageViewday.setImageResource(R.mipmap.icon_yesterday);
            viewHolder.mImageViewday.setVisibility(View.VISIBLE);
            viewHolder.mTvBg.setVisibility(View.VISIBLE);
            viewHolder.mTvDate.setVisibility(View.GONE);
        } else {
            // A leading zero is dropped: month "03" becomes "3月" and "11" stays "11月"; the day is
            // handled the same way with 日, so "07" becomes "7日".
            if (Integer.valueOf(month) >= 10) {
                month = month + "月";
            } else {
                month = month.substring(1, 2) + "月";
            }
            if (Integer.valueOf(day) >= 10) {
                day = day + "日";
            } else {
                day = day.substring(1, 2) + "日";
            }
            viewHolder.mTvDate.setText(month + day);
            viewHolder.mTvDate.setVisibility(View.VISIBLE);
            viewHolder.mImageViewday.setVisibility(View.GONE);
            viewHolder.mTvBg.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Per-row cache of the views looked up once at inflation, so rebinding a recycled row skips
     * findViewById.
     */
    class ViewHolder {
        private RelativeLayout mRelTitleParent;
        private TextView mTvStartName;
        private TextView mTvEndName;
        private TextView mTvBg;
        private ImageView mImageViewday;
        private TextView mTvTime;
        private TextView mTvDate;
        private TextView mTvDriving1;
        private TextView mTvDriving2;
        private TextView mTvDriving3;
        private TextView mTvDriving4;
        private TextView mTvDriving5;
        private TextView mTvDriving6;
        private TextView mTvDriving1Body;
        private TextView mTvDriving2Body;
        private TextView mTvDriving3Body;
        private TextView mTvDriving4Body;
        private TextView mTvDriving5Body;
        private TextView mTvDriving6Body;
        private TextView mTvMileage1;
        private TextView mTvMileage2;
    }
}
