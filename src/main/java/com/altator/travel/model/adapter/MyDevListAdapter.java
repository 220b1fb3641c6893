/*
 * Lists the user's devices with serial number and vehicle number, marking one row as selected with
 * a check image and a distinct stroke icon. selectedPosition starts from the constructor and
 * changes only through setSelectedPosition, which redraws every row. A row tap does not move the
 * mark itself. It hands the position, serial number and vehicle number to MyDevSelectedListener,
 * which can then call setSelectedPosition.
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
import com.altator.travel.gson.GetAppUserDevices;
import com.altator.travel.listener.MyDevSelectedListener;

import java.util.List;

public class MyDevListAdapter extends BaseAdapter {


    private Context mContext;
    /**
     * Index into myDevListItem of the marked row; a value outside the list, such as -1, leaves
     * every row unmarked.
     */
    private int selectedPosition;
    private List<GetAppUserDevices.DevicesBean> myDevListItem;
    private MyDevSelectedListener myDevSelectedListener;
    public MyDevListAdapter(List<GetAppUserDevices.DevicesBean> myDevListItem,
                            Context context,
                            int selectedPosition,
                            MyDevSelectedListener myDevSelectedListener){
        this.myDevListItem=myDevListItem;
        this.mContext=context;
        this.selectedPosition=selectedPosition;
        this.myDevSelectedListener=myDevSelectedListener;
    }

    @Override
    public int getCount() {
        return myDevListItem.size();
    }

    @Override
    public Object getItem(int position) {
        return myDevListItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Redraws all rows, so the old mark is cleared and the new one shown in one pass.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;

        // New rows inflate the layout and cache their child views in the tag; recycled rows reuse
        // that holder.
        if(convertView==null){
            viewHolder=new ViewHolder();
            view=LayoutInflater.from(mContext).inflate(R.layout.my_dev_list_item,null);
            viewHolder.mRelParent=view.findViewById(R.id.mRelParent);
            viewHolder.mTvDevNum=view.findViewById(R.id.mTvDevNum);
            viewHolder.mTvVehicle=view.findViewById(R.id.mTvVehicle);
            viewHolder.mImSelected=view.findViewById(R.id.mImSelected);
            viewHolder.mTvLine=view.findViewById(R.id.mTvLine);
            viewHolder.mImStrokeType=view.findViewById(R.id.mImStrokeType);
            view.setTag(viewHolder);
        }else{
            view=convertView;
            viewHolder= (ViewHolder)view.getTag();
        }


        // Rebound on every call, so a recycled row reports its current position and that entry's
        // data.
        viewHolder.mRelParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDevSelectedListener.onItemClick(position,myDevListItem.get(position).getSerial_number(),myDevListItem.get(position).getVehicleno());
            }
        });

        viewHolder.mTvDevNum.setText(myDevListItem.get(position).getSerial_number());

        viewHolder.mTvVehicle.setText(myDevListItem.get(position).getVehicleno());

        // Both branches set the check visibility and the stroke icon, since a recycled view may
        // carry the mark from another row; with selection 2, only row 2 shows the check.
        if (selectedPosition == position) {
            //如果当前的position==selectedPosition，则显示选中标记和选中图标
            viewHolder.mImSelected.setVisibility(View.VISIBLE);

            viewHolder.mImStrokeType.setImageResource(R.mipmap.icon_stroke_dev_selected);

        }else{
            viewHolder.mImSelected.setVisibility(View.GONE);

            viewHolder.mImStrokeType.setImageResource(R.mipmap.icon_stroke_dev);
        }
        return view;
    }

    class ViewHolder{
        private RelativeLayout mRelParent;
        private TextView mTvDevNum;
        private TextView mTvVehicle;
        private ImageView mImSelected;
        private ImageView mImStrokeType;
        private TextView mTvLine;
    }
}
