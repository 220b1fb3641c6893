/*
 * Shows a list of city names in city_grid_item cells. A tap on a name's text goes to the shared
 * listener with the position and the type given at construction, so one listener can tell several
 * grids apart.
 */
package com.altator.travel.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.altator.travel.R;
import com.altator.travel.listener.GridViewOnItemClickListener;

import java.util.List;

/**
 * City names in a grid; a tap reports the position together with this grid's type.
 */
public class GridAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;
    private GridViewOnItemClickListener listener;
    /**
     * Passed back unchanged with every tap.
     */
    private int type;

    public GridAdapter(Context context, List<String> list, GridViewOnItemClickListener listener, int type) {
        this.context = context;
        this.list = list;
        this.listener = listener;
        this.type = type;
    }

    @Override
    public int getCount() {
        // Keeps the caller's list, not a copy, so it must not be null, and changes to it need
        // notifyDataSetChanged.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when there is no recycled view; a recycled view is reused and its text
            // and listener are overwritten.
            convertView = LayoutInflater.from(context).inflate(R.layout.city_grid_item, parent, false);
        }
        TextView mTvCity = convertView.findViewById(R.id.mTvCityName);
        mTvCity.setText(list.get(position));
        // A fresh listener is set on every bind, so a recycled cell reports its current position,
        // not the one it was first built for.
        mTvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position, type);
            }
        });
        return convertView;
    }
}
