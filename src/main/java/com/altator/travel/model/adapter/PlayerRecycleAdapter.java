/*
 * Shows uploaded snapshots and videos in a RecyclerView with an optional header and an optional
 * footer that acts as a load trigger. getItemCount adds one for each extra view present, and
 * getItemViewType places the header at position 0 and the footer at the last position. When a
 * header exists, onBindViewHolder shifts positions back by one to index the data list. With a
 * GridLayoutManager, a span lookup makes the header and footer fill a whole row. Taps on data rows
 * and on the footer both go to PlayerLoadListener, told apart by a boolean.
 */
package com.altator.travel.model.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altator.travel.R;
import com.altator.travel.listener.PlayerLoadListener;
import com.altator.travel.model.entity.PlayerModel;
import com.altator.travel.utils.LoadImageUtils;
import com.altator.travel.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PlayerRecycleAdapter extends RecyclerView.Adapter<PlayerRecycleAdapter.MyHolder> {

    /**
     * View-type tags; any distinct values work as long as onCreateViewHolder and getItemViewType
     * agree.
     */
    private int TYPE_NORMAL=1000;
    private int TYPE_HEADER=1001;
    private int TYPE_FOOTER=1002;
    private Context context;
    private PlayerLoadListener playerLoadListener;
    /**
     * Whether VIEW_FOOTER and VIEW_HEADER are null is what marks an extra row as present; each is
     * set once and never cleared here.
     */
    private View VIEW_FOOTER;
    private View VIEW_HEADER;
    /**
     * Kept from onAttachedToRecyclerView so the span lookup can be installed again when a header
     * or footer is added later.
     */
    private RecyclerView mRecyclerView;
    private List<PlayerModel.ResultBean.DataBean> list;

    public PlayerRecycleAdapter(Context context, List<PlayerModel.ResultBean.DataBean> list, PlayerLoadListener playerLoadListener){
        this.context=context;
        this.playerLoadListener=playerLoadListener;
        this.list=list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Header and footer holders wrap the single stored view; every other type gets a freshly
        // inflated item layout.
        if(viewType==TYPE_FOOTER){
            return new MyHolder(VIEW_FOOTER);
        }else if(viewType==TYPE_HEADER){
            return new MyHolder(VIEW_HEADER);
        }

        return new MyHolder(getLayout(R.layout.player_list_item));
    }

    private View getLayout(int layoutId){
        // Inflated without a parent, so the inflater does not apply the layout params of the
        // layout's root.
        return LayoutInflater.from(context).inflate(layoutId,null);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {

        // With a header present the data items start at position 1, so the list index is one less.
        final int index = haveHeaderView() ? position - 1 : position;
        // The header needs no binding, and the footer only gets its tap listener, so the footer
        // view must contain a view with id mTvLoad.
        if(isHeaderView(position)||isFooterView(position)){
            if(isFooterView(position)){
                holder.mTvLoad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Footer taps report true with the load view, data items report false with
                        // their list index.
                        playerLoadListener.onItemClick(true,holder.mTvLoad,0);
                    }
                });
            }
        }else{
            LoadImageUtils.setImage(holder.mImageView,list.get(index).getSnapshotUrl());

            // Type 1 shows the image icon and type 2 the video icon; any other type leaves the
            // icon the holder already had.
            if(list.get(index).getType()==1){
                holder.mImType.setImageResource(R.mipmap.icon_image_type);
            }else if(list.get(index).getType()==2){
                holder.mImType.setImageResource(R.mipmap.icon_video_type);
            }


            Date date = new Date();
            // Upload time is scaled from seconds to milliseconds; for example, 60 becomes 60000.
            date.setTime(list.get(index).getUploadTime()*1000);
            LogUtils.e(date.toString());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String dateText=sdf.format(date);
            holder.mTvDate.setText(dateText);

            // The listener captures index, not position, so it reports the data-list index even
            // when a header exists.
            holder.mRelParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playerLoadListener.onItemClick(false,null,index);
                }
            });
        }

    }

    /**
     * Only the first footer is kept; later calls return at once. The footer is stored before
     * notifying, so getItemCount()-1 is already its position: with four items and a header, the
     * count becomes six and the insert is at 5.
     */
    public void addFooterView(View view){
        if(haveFooterView()){
            return ;
        }

        // Full width and wrap height, so the footer spans the row in a linear layout.
        ViewGroup.LayoutParams lp=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        this.VIEW_FOOTER=view;
        ifGridLayoutManager();
        notifyItemInserted(getItemCount()-1);
    }

    /**
     * Only the first header is kept; it is always inserted at position 0, shifting every data row
     * down by one.
     */
    public void addHeaderView(View view){
        if(haveHeaderView()){
            return ;
        }
        ViewGroup.LayoutParams lp=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        this.VIEW_HEADER=view;
        ifGridLayoutManager();
        notifyItemInserted(0);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        try {
            // Stores the first RecyclerView this adapter attaches to and keeps it after that.
            if (this.mRecyclerView == null && this.mRecyclerView != recyclerView) {
                this.mRecyclerView = recyclerView;
            }
            ifGridLayoutManager();
        } catch(Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 如果是GridLayoutManager，则需要重新设置 GridLayoutManager.SpanSizeLookup 的大小，
     * 该方法最好在 RecyclerView attach的时候用
     */
    private void ifGridLayoutManager() {
        if (mRecyclerView == null){
            return ;
        }
        final RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        // With a span count of 3, the header and footer positions take span 3 and each data row
        // takes span 1. The lookup checks positions at call time, so it stays correct as the count
        // changes.
        if(layoutManager instanceof GridLayoutManager){
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return  (isHeaderView(position) || isFooterView(position)) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Data rows plus one each for a header and a footer; a null list counts as zero.
        int res = 0;
        if (list == null) {
            res = 0;
        } else {
            res = list.size();
        }

        if (VIEW_FOOTER != null) {
            res = res + 1;
        }
        if (VIEW_HEADER != null) {
            res = res + 1;
        }
        return res;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderView(position)) {
            return TYPE_HEADER;
        } else if (isFooterView(position)) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    private boolean haveHeaderView() {
        return VIEW_HEADER != null;
    }

    public boolean haveFooterView() {
        return VIEW_FOOTER != null;
    }

    private boolean isHeaderView(int position) {
        return haveHeaderView() && position == 0;
    }

    private boolean isFooterView(int position) {
        // Depends on getItemCount, so the footer position follows the current list size.
        return haveFooterView() && position == getItemCount() - 1;
    }

    /**
     * One holder type serves all rows; findViewById returns null for ids a view lacks, so header
     * and footer holders hold null for those fields.
     */
    class MyHolder extends RecyclerView.ViewHolder{
        private RelativeLayout mRelParent;
        private ImageView mImageView;
        private ImageView mImType;
        private TextView mTvDate;
        private TextView mTvLoad;

        public MyHolder(View view) {
            super(view);
            mRelParent=view.findViewById(R.id.mRelParent);
            mImageView=view.findViewById(R.id.mImageView);
            mImType=view.findViewById(R.id.mImType);
            mTvDate=view.findViewById(R.id.mTvDate);
            mTvLoad=view.findViewById(R.id.mTvLoad);
        }
    }

}
