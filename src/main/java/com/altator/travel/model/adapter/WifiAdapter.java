/*
 * Shows a list of strings as rows in a ListView-style BaseAdapter, putting each string into the
 * row's name text.
 */
package com.altator.travel.model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.altator.travel.R;

import java.util.List;

public class WifiAdapter extends BaseAdapter {
    private Context context;
    private List<String> mList;

    public WifiAdapter(List<String> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // A null parent means the item root's layout parameters are ignored. A view created
            // here is reused through its tag in later calls.
            convertView = LayoutInflater.from(context).inflate(R.layout.wift_list_item, null);
            holder.mImageIcon = (ImageView) convertView.findViewById(R.id.mImageIcon);
            holder.mTvName = (TextView) convertView.findViewById(R.id.mTvName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Runs for new and recycled rows, so each row always shows the string at its own position.
        holder.mTvName.setText(mList.get(position));
        return convertView;
    }

    class ViewHolder {
        private ImageView mImageIcon;
        private TextView mTvName;
    }
}
