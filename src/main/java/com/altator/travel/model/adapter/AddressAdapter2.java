/*
 * Feeds a ListView of address entries in the same row layout as AddressAdapter, but shows the
 * whole list with no cap and keeps the caller's list itself. Positions 0 and 1 use the first half
 * of the layout with a title, an address or a prompt and an edit button; later rows use the second
 * half, a route icon and a delete image on that same button. Taps go to the OnItemSelectedListener
 * with the position and a flag.
 */
package com.altator.travel.model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altator.travel.R;
import com.altator.travel.contract.OnItemSelectedListener;
import com.altator.travel.gson.AddressInfo;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter2 extends BaseAdapter {

    private Context context;
    private List<AddressInfo> mList = new ArrayList<>();
    private OnItemSelectedListener onItemSelectedListener;

    public AddressAdapter2(List<AddressInfo> list, Context context, OnItemSelectedListener onItemSelectedListener) {
        // The caller's list is stored by reference, replacing the empty ArrayList from the field,
        // so adding to or removing from it changes what getCount and getView see;
        // notifyDataSetChanged must then be called for the ListView to redraw.
        this.mList = list;
        this.context = context;
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflates once per new row and caches the views in the tag; recycled rows reuse that
        // holder, so every view below is reset on each bind.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.address_list_item, null);
            viewHolder.mTvAddress = (TextView) convertView.findViewById(R.id.mTvAddress);
            viewHolder.mTvAddress2 = (TextView) convertView.findViewById(R.id.mTvAddress2);
            viewHolder.mRelParent = (LinearLayout) convertView.findViewById(R.id.mRelParent);
            viewHolder.mRelParent2 = (LinearLayout) convertView.findViewById(R.id.mRelParent2);
            viewHolder.mImageViewEdit = (ImageView) convertView.findViewById(R.id.mImageViewEdit);
            viewHolder.mTvTitle = (TextView) convertView.findViewById(R.id.mTvTitle);
            viewHolder.mTvTitle2 = (TextView) convertView.findViewById(R.id.mTvTitle2);
            viewHolder.mTvLineHead = (TextView) convertView.findViewById(R.id.mTvLineHead);
            viewHolder.mImageIcon = (ImageView) convertView.findViewById(R.id.mImageIcon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // Each branch sets both halves' visibility, since a recycled row may come from the other
        // kind of position.
        if(position==0||position==1){
            viewHolder.mTvTitle.setText(mList.get(position).getKey());

            //如果为空则提醒去设置，否则显示地址
            if (mList.get(position).getValue().equals("")) {
                // An empty value shows the prompt text in the six_9 colour, a non-empty one the
                // address in six_3; the value must be non-null, as equals is called on it.
                viewHolder.mTvAddress.setText("点击设置");
                viewHolder.mTvAddress.setTextColor(context.getResources().getColor(R.color.six_9));
            } else {
                viewHolder.mTvAddress.setText(mList.get(position).getValue());
                viewHolder.mTvAddress.setTextColor(context.getResources().getColor(R.color.six_3));
            }

            viewHolder.mRelParent.setVisibility(View.VISIBLE);
            viewHolder.mRelParent2.setVisibility(View.GONE);
        }else {
            viewHolder.mTvTitle2.setText(mList.get(position).getKey());
            viewHolder.mTvAddress2.setText(mList.get(position).getValue());

            viewHolder.mRelParent.setVisibility(View.GONE);
            viewHolder.mRelParent2.setVisibility(View.VISIBLE);
        }




        // Listeners are set on every bind so the captured position matches the row now shown; an
        // empty value reports true, any other value false.
        viewHolder.mRelParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mList.get(position).getValue().equals("")) {
                    onItemSelectedListener.onItemSelected(position, true);
                } else {
                    onItemSelectedListener.onItemSelected(position, false);
                }
            }
        });
        viewHolder.mRelParent2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mList.get(position).getValue().equals("")) {
                    onItemSelectedListener.onItemSelected(position, true);
                } else {
                    onItemSelectedListener.onItemSelected(position, false);
                }
            }
        });


        // The same button shows an edit image on the first two rows and a delete image elsewhere,
        // yet its click always reports true, so position is the only thing in the callback that
        // separates the two.
        if(position==0||position==1){
            viewHolder.mImageViewEdit.setImageResource(R.mipmap.icon_edit2);
        }else {
            viewHolder.mImageViewEdit.setImageResource(R.mipmap.icon_delete5);
        }


        // Every position sets an icon here: home for 0, company for 1 and route for the rest.
        if (position == 0) {
            viewHolder.mImageIcon.setImageResource(R.mipmap.icon_home);
        } else if (position == 1) {
            viewHolder.mImageIcon.setImageResource(R.mipmap.icon_company);
        } else {
            viewHolder.mImageIcon.setImageResource(R.mipmap.icon_route);

        }


        // The divider is hidden on every row in this adapter.
        viewHolder.mTvLineHead.setVisibility(View.GONE);
        viewHolder.mImageViewEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemSelectedListener.onItemSelected(position, true);
            }
        });


        return convertView;
    }



    class ViewHolder {
        private TextView mTvAddress;
        private TextView mTvAddress2;
        private TextView mTvTitle;
        private TextView mTvTitle2;
        private LinearLayout mRelParent;
        private LinearLayout mRelParent2;
        private TextView mTvLineHead;
        private ImageView mImageViewEdit;
        private ImageView mImageIcon;
    }
}
