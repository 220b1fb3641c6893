/*
 * Shows saved start/end trips in a list that is either collapsed to the first three entries or
 * expanded to all of them. sourceList keeps the full data and list holds what is shown. Every
 * change rebuilds list from sourceList and then calls notifyDataSetChanged. Because list is always
 * a prefix of sourceList, the position of a tapped row passed to OnItemSelectedListener is also
 * its index in sourceList.
 */
package com.altator.travel.model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altator.travel.R;
import com.altator.travel.contract.OnItemSelectedListener;
import com.altator.travel.model.entity.HistoryStartEndInfo;

import java.util.ArrayList;
import java.util.List;

public class ListHistoryAdapter extends BaseAdapter {

    private Context context;
    /**
     * The rows actually shown. It is a separate list, so clearing it never empties sourceList.
     */
    private List<HistoryStartEndInfo> list=new ArrayList<>();
    private List<HistoryStartEndInfo> sourceList;
    private OnItemSelectedListener onItemSelectedListener;

    public ListHistoryAdapter(List<HistoryStartEndInfo> list, Context context,OnItemSelectedListener onItemSelectedListener){
        this.sourceList=list;
        this.context=context;
        this.onItemSelectedListener=onItemSelectedListener;
        // Starts collapsed: a source of five entries shows entries 0 to 2, a source of two shows
        // both, and an empty source shows none.
        if(sourceList.size()>3){
            for(int i=0;i<3;i++){
                this.list.add(sourceList.get(i));
            }
        }else{
            this.list.addAll(sourceList);
        }
    }

    //展开全部或只显示前3条
    public void setList(boolean showAll){
        // Both branches rebuild from sourceList, so toggling back and forth always yields the same
        // rows for the same source.
        if(showAll){
            list.clear();
            list.addAll(sourceList);
            notifyDataSetChanged();
        }else{
            list.clear();
            if(sourceList.size()>3){
                for(int i=0;i<3;i++){
                    list.add(sourceList.get(i));
                }
            }else{
                this.list.addAll(sourceList);
            }
            notifyDataSetChanged();
        }

    }

    //更换数据源，并展开全部或只显示前3条
    public void setList(List<HistoryStartEndInfo> list,boolean showAll){
        // The new list replaces sourceList by reference; later setList(boolean) calls rebuild from
        // it.
        this.sourceList=list;
        if(showAll){
            // Expanding builds a fresh copy instead of refilling, so list stays separate from
            // sourceList.
            this.list=new ArrayList<>(sourceList);
            notifyDataSetChanged();
        }else{
            this.list.clear();
            if(sourceList.size()>3){
                for(int i=0;i<3;i++){
                    this.list.add(sourceList.get(i));
                }
            }else{
                this.list.addAll(sourceList);
            }
            notifyDataSetChanged();
        }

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

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view= LayoutInflater.from(context).inflate(R.layout.history_item,null);
            viewHolder=new ViewHolder();
            viewHolder.mTvEnd=view.findViewById(R.id.mTvEnd);
            viewHolder.mTvStart=view.findViewById(R.id.mTvStart);
            viewHolder.mTvLineHead=view.findViewById(R.id.mTvLineHead);
            viewHolder.mLinParent=view.findViewById(R.id.mLinParent);
            view.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) view.getTag();
        }

        // The last row hides its connector line. Both branches are set so a recycled view does not
        // keep another row's state.
        if(position==list.size()-1){
            viewHolder.mTvLineHead.setVisibility(View.GONE);
        }else{
            viewHolder.mTvLineHead.setVisibility(View.VISIBLE);
        }

        // getStartInfo and getEndInfo must be non-null for every shown entry, because getName is
        // called on each.
        viewHolder.mTvStart.setText(list.get(position).getStartInfo().getName());
        viewHolder.mTvEnd.setText(list.get(position).getEndInfo().getName());
        viewHolder.mLinParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemSelectedListener.onHistoryItemSelected(position);
            }
        });

        return view;
    }

    class ViewHolder{
        private TextView mTvStart;
        private TextView mTvEnd;
        private TextView mTvLineHead;
        private LinearLayout mLinParent;
    }
}
