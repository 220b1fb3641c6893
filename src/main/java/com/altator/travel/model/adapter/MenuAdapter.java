/*
 * Feeds a list of menu entries, each an icon resource id and a label, into an AdapterView.
 * Recycled row views are reused through a ViewHolder stored in the view's tag.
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
import com.altator.travel.model.entity.netentity.MenuModel;

import java.util.List;

public class MenuAdapter extends BaseAdapter {

    private List<MenuModel> menuModelList;
    private Context mContext;
    public MenuAdapter(List<MenuModel> menuModelList,Context mContext){
        this.menuModelList=menuModelList;
        this.mContext=mContext;
    }
    @Override
    public int getCount() {
        return menuModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return menuModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        // A new row is inflated and its child views cached once; a recycled convertView hands back
        // its cached holder, so findViewById runs only for new rows.
        if(convertView==null){
            viewHolder=new ViewHolder();
            view=LayoutInflater.from(mContext).inflate(R.layout.menu_item,null);
            viewHolder.mImageIcon=view.findViewById(R.id.mImageIcon);
            viewHolder.mTvMenu=view.findViewById(R.id.mTvMenu);
            view.setTag(viewHolder);
        }else{
            view=convertView;
            viewHolder= (ViewHolder) view.getTag();
        }

        // getImageId must return a drawable resource id, since it goes straight to
        // setImageResource.
        viewHolder.mImageIcon.setImageResource(menuModelList.get(position).getImageId());
        // Both fields are set on every bind, so a recycled row never shows the previous entry's
        // icon or label.
        viewHolder.mTvMenu.setText(menuModelList.get(position).getMenu());
        return view;
    }

    class ViewHolder{
        private ImageView mImageIcon;
        private TextView mTvMenu;
    }
}
