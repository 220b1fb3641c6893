/*
 * Shows a list of entries, each row with a name, a phone number and edit and delete icons. getView
 * fills a reused row through a ViewHolder kept in the view's tag. Each icon reports the row's
 * position with an action code to a SosItemOnClickListener, which decides what to do. The list is
 * held by reference and must be non-null, because getCount reads its size directly.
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
import com.altator.travel.contract.SosItemOnClickListener;
import com.altator.travel.gson.AddSos;
import com.altator.travel.network.Type;

import java.util.List;

public class SosListAdapter extends BaseAdapter {

    private List<AddSos.DataBean> list;
    private Context context;
    private SosItemOnClickListener sosItemOnClickListener;

    public SosListAdapter(List<AddSos.DataBean> list, Context context, SosItemOnClickListener sosItemOnClickListener) {
        this.list = list;
        this.context = context;
        this.sosItemOnClickListener = sosItemOnClickListener;
    }

    @Override
    public int getCount() {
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
        ViewHolder holder = null;
        // A row is inflated only when no recycled view is given; with a null parent, the root
        // layout params from the XML are ignored.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.sos_list_item, null);
            holder.mImageViewEdit = convertView.findViewById(R.id.mImageViewEdit);
            holder.mImageViewDelete = convertView.findViewById(R.id.mImageViewDelete);
            holder.mTvName = convertView.findViewById(R.id.mTvName);
            holder.mTvPhone = convertView.findViewById(R.id.mTvPhone);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null name or phone shows empty, so a recycled row keeps nothing of the previous entry.
        if (list.get(position).getName() != null) {
            holder.mTvName.setText(list.get(position).getName());
        } else {
            holder.mTvName.setText("");
        }
        if (list.get(position).getPhone() != null) {
            holder.mTvPhone.setText(list.get(position).getPhone());
        } else {
            holder.mTvPhone.setText("");
        }
        // The listeners are set on every bind, so a recycled row reports the position it is
        // currently showing.
        holder.mImageViewEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Action code 1 (edit) or 2 (delete) is passed together with the row position.
                sosItemOnClickListener.onItemClickListener(Type.SOS_EDIT, position);
            }
        });
        holder.mImageViewDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sosItemOnClickListener.onItemClickListener(Type.SOS_DELETE, position);
            }
        });
        return convertView;
    }

    class ViewHolder {
        private ImageView mImageViewEdit;
        private ImageView mImageViewDelete;
        private TextView mTvName;
        private TextView mTvPhone;
    }
}
