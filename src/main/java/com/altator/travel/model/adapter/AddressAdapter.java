/*
 * Feeds a ListView of address entries, each a key and a value from AddressInfo. Rows at positions
 * 0 and 1 use the first half of the shared row layout, with a title, an address or a prompt, a
 * fixed icon and an edit button; every later row uses the second half. Taps are reported to the
 * OnItemSelectedListener with the row position and a flag, and setList replaces the held entries
 * and refreshes the list.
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

/**
 * Address list that shows at most five entries until setList is called with showAll true.
 */
public class AddressAdapter extends BaseAdapter {

    private Context context;
    /**
     * The adapter's own list; the constructor and setList fill it, so the caller's list is only
     * read, never held or changed here.
     */
    private List<AddressInfo> mList = new ArrayList<>();
    private OnItemSelectedListener onItemSelectedListener;


    public AddressAdapter(List<AddressInfo> list, Context context, OnItemSelectedListener onItemSelectedListener) {
        this.context = context;
        this.onItemSelectedListener = onItemSelectedListener;


        // Only the first five entries are copied: a list of eight yields positions 0 to 4, while a
        // list of three is taken whole.
        if (list.size() > 5) {
            for (int i = 0; i < 5; i++) {
                mList.add(list.get(i));
            }
        } else {

            mList.addAll(list);
        }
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
        // A new row inflates the layout and caches its views in a ViewHolder stored as the tag; a
        // recycled row reads the holder back, so every view below must be reset for the position
        // now shown.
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


        // Both halves of the layout exist in every row, so each branch sets the visibility of
        // both; a recycled row would otherwise keep the half it had at its old position.
        if(position==0||position==1){
            viewHolder.mTvTitle.setText(mList.get(position).getKey());

            //如果为空则提醒去设置，否则显示地址
            if (mList.get(position).getValue().equals("")) {
                // An empty value shows the prompt text in the six_9 colour, a non-empty one shows
                // the address in six_3; the value must be non-null because equals is called on it.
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




        // Setting the listener on every bind, with position captured, makes a recycled row report
        // its current position; an empty value sends true and any other value false.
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


        // The first two rows take fixed icons by position rather than from the entry.
        if (position == 0) {
            viewHolder.mImageIcon.setImageResource(R.mipmap.icon_home);
        } else if (position == 1) {
            viewHolder.mImageIcon.setImageResource(R.mipmap.icon_company);
        }

        if(position == 0||position == 1){
            viewHolder.mImageViewEdit.setVisibility(View.VISIBLE);
        }else {
            viewHolder.mImageViewEdit.setVisibility(View.GONE);
        }



        // The divider is hidden only on the last row; with five entries, position 4 hides it and
        // positions 0 to 3 show it.
        if (position == mList.size() - 1) {
            viewHolder.mTvLineHead.setVisibility(View.GONE);
        } else {
            viewHolder.mTvLineHead.setVisibility(View.VISIBLE);
        }

        // The edit button reports true whatever the value holds.
        viewHolder.mImageViewEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    onItemSelectedListener.onItemSelected(position, true);
            }
        });

        return convertView;
    }

    /**
     * showAll true shows the whole list; false caps it at five again. The old contents are cleared
     * first in both cases.
     */
    public void setList(List<AddressInfo> list, boolean showAll) {
        // Clearing first means nothing from the old list survives; notifyDataSetChanged then makes
        // the ListView rebind the visible rows from the new contents.
        mList.clear();
        if (showAll) {
            mList.addAll(list);
            notifyDataSetChanged();

        } else {
            // Same cap as the constructor: only the first five entries are kept.
            if (list.size() > 5) {
                for (int i = 0; i < 5; i++) {
                    mList.add(list.get(i));
                }
            } else {
                mList.addAll(list);
            }

            notifyDataSetChanged();

        }
    }

    /**
     * Per-row cache of the views found once at inflation, so rebinding skips repeated findViewById
     * lookups.
     */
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
