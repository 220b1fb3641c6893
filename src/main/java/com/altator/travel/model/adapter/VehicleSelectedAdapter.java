/*
 * Lists VehicleModel entries in a ListView-style BaseAdapter and shows each row's vehicle type
 * name and plate number. The row at the stored position is drawn in the main colour. setPosition
 * moves that highlight, and setList replaces the contents, and both redraw through
 * notifyDataSetChanged. Type names come from the vehicleTypeArray string array, indexed by what
 * Utils.getVehicleType returns for the model's type.
 */
package com.altator.travel.model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.altator.travel.R;
import com.altator.travel.model.entity.VehicleModel;
import com.altator.travel.utils.Utils;

import java.util.List;

/**
 * 车辆选择Adapter
 */
public class VehicleSelectedAdapter extends BaseAdapter {
    private Context context;
    private List<VehicleModel> mList;
    /**
     * The highlighted row. It starts at 0, so the first row is highlighted until setPosition is
     * called.
     */
    private int position;
    private final String[] vehicleType;

    public VehicleSelectedAdapter(Context context, List<VehicleModel> mList) {
        this.context = context;
        this.mList = mList;
        // The type names are read once here, so later resource changes need a new adapter.
        vehicleType = context.getResources().getStringArray(R.array.vehicleTypeArray);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    public void setPosition(int position) {
        this.position = position;
        notifyDataSetChanged();
    }

    /**
     * Empties the held list and copies list into it, so the list given to the constructor is
     * changed too. Passing that same instance back would leave it empty, because clear runs before
     * addAll.
     */
    public void setList(List<VehicleModel> list) {
        this.mList.clear();
        this.mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the item root's layout parameters are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.vehicle_list_item, null);
            holder.mTvTitle = (TextView) convertView.findViewById(R.id.mTvTitle);
            holder.mTvBody = (TextView) convertView.findViewById(R.id.mTvBody);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A type whose mapped index lies past the type array shows the first type name.
        if (vehicleType.length > Utils.getVehicleType(mList.get(position).getType())) {
            holder.mTvTitle.setText(vehicleType[Utils.getVehicleType(mList.get(position).getType())]);
        } else {
            holder.mTvTitle.setText(vehicleType[0]);
        }

        holder.mTvBody.setText(mList.get(position).getVehicleno());

        // Both branches set a colour because convertView may be a recycled row that still has the
        // other colour.
        if (this.position == position) {
            holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.main_color));
            holder.mTvBody.setTextColor(context.getResources().getColor(R.color.main_color));
        } else {
            holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.black));
            holder.mTvBody.setTextColor(context.getResources().getColor(R.color.black));
        }
        return convertView;
    }

    class ViewHolder {
        private TextView mTvTitle, mTvBody;
    }
}
