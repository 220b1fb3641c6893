/*
 * Backs a grid of code cells: each string in the list fills one cell's text, and the cell at
 * selectedPosition gets its underline colored as active. setSelecton, removePosition and clear
 * edit the list in place and then call notifyDataSetChanged so the grid redraws. The list
 * reference comes from the constructor, so those edits also change the caller's list.
 */
package com.altator.travel.model.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.altator.travel.R;
import com.altator.travel.login.LoginPopuWindow;

import java.util.List;

public class EditTextGridAdapter extends BaseAdapter{

    private LoginPopuWindow loginPopuWindow;
    private Context context;
    /**
     * Held by reference, not copied; setSelecton and clear empty and refill this same list.
     */
    private List<String> list;
    //被点击选中的item的position
    private int selectedPosition;

    public EditTextGridAdapter(List<String> list, Context context,int selectedPosition,LoginPopuWindow loginPopuWindow){
        this.list=list;
        this.context=context;
        this.selectedPosition=selectedPosition;
        this.loginPopuWindow=loginPopuWindow;
    }


    //替换数据并移动选中位置，然后刷新
    public void setSelecton(int position, List<String> list){
        this.list.clear();
        this.list.addAll(list);
        this.selectedPosition=position;
        notifyDataSetChanged();
    }

    /**
     * Blanks the text at position without removing the slot, so the cell count stays the same, and
     * moves the selection back one. For example, selection 3 followed by removePosition(2) leaves
     * cell 2 empty and selection 2.
     */
    public void removePosition(int position){
        list.set(position,"");
        selectedPosition--;
        notifyDataSetChanged();
    }

    /**
     * Resets to six empty cells with the first one selected, whatever size the list had before.
     */
    public void clear(){
        selectedPosition=0;
        list.clear();
        for(int i=0;i<6;i++){
            list.add("");
        }
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder=new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.login_edittext_gridview_item, null);
            viewHolder.mTvCode=view.findViewById(R.id.mTvCode);
            viewHolder.mTvLine=view.findViewById(R.id.mTvLine);
            view.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) view.getTag();
        }
        viewHolder.mTvCode.setText(list.get(position));

        // When selectedPosition is above 5, no underline color is set here, so each cell keeps the
        // color its view already had, including a recycled view's color.
        if (selectedPosition<=5) {
            if (position == selectedPosition) {
                //如果当前的position==selectedPosition，则设置为选中背景色
                viewHolder.mTvLine.setBackgroundResource(R.color.main_color);
            } else {
                viewHolder.mTvLine.setBackgroundResource(R.color.six_c);
            }
        }

        return view;
    }

    class ViewHolder{
        private TextView mTvCode;
        private TextView mTvLine;
    }
}
