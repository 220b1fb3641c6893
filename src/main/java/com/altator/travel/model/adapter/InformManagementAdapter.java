/*
 * Lists terminal settings as key/value rows in a RecyclerView and forwards each row tap, as its
 * adapter position, to an InformManagementListener. Row appearance depends on fixed positions: the
 * first row hides its arrow icon and the fifth row hides its value text. The order of the list
 * therefore decides which setting gets which look.
 */
package com.altator.travel.model.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altator.travel.R;
import com.altator.travel.contract.InformManagementListener;
import com.altator.travel.model.entity.netentity.TerminalSetInfo;

import java.util.List;

public class InformManagementAdapter extends RecyclerView.Adapter<InformManagementAdapter.MyViewHolder> {

    private Context context;
    /**
     * Holds only the most recently inflated item view; each onCreateViewHolder call overwrites it.
     */
    private View view;
    private List<TerminalSetInfo> mList;
    private InformManagementListener informManagementListener;

    public InformManagementAdapter(List<TerminalSetInfo> list,Context context,InformManagementListener informManagementListener){
        this.mList=list;
        this.context=context;
        this.informManagementListener=informManagementListener;
    }

    @NonNull
    @Override
    public InformManagementAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view= LayoutInflater.from(context).inflate(R.layout.inform_management_item,null);

        return new InformManagementAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InformManagementAdapter.MyViewHolder holder, final int position) {
        // Visibility is set in both branches because holders are reused. Setting it in only one
        // branch would leave a recycled row showing the state of the row it last held.
        if(position==0){
            holder.mImageViewMore.setVisibility(View.GONE);
        }else{
            holder.mImageViewMore.setVisibility(View.VISIBLE);
        }

        if(position==4){
            holder.mTvBody.setVisibility(View.GONE);
        }else{
            holder.mTvBody.setVisibility(View.VISIBLE);
        }

        holder.mTvTitle.setText(mList.get(position).getKey());
        // String concatenation turns any value type, and null, into text before setText.
        holder.mTvBody.setText(""+mList.get(position).getValue());
        // The listener reports the position captured at bind time, not the entry itself; the
        // receiver looks the entry up by that index.
        holder.mRelParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                informManagementListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView mTvTitle;
        private TextView mTvBody;
        private ImageView mImageViewMore;
        private RelativeLayout mRelParent;

        public MyViewHolder(View view) {
            super(view);
            mTvTitle=view.findViewById(R.id.mTvTitle);
            mTvBody=view.findViewById(R.id.mTvBody);
            mImageViewMore=view.findViewById(R.id.mImageViewMore);
            mRelParent=view.findViewById(R.id.mRelParent);
        }
    }

}
