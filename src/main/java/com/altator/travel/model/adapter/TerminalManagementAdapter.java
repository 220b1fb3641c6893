/*
 * Shows a user's bound devices in a RecyclerView, one row per GetAppUserDevices.DevicesBean, with
 * the plate number, device serial number, bind date and company name. onCreateViewHolder inflates
 * a row and MyViewHolder finds its views once, then onBindViewHolder fills them from the list and
 * sets click handlers on that row. Clicks are not handled here. They go to the
 * TerminalManagermentListener along with the row position, the device serial number and a flag:
 * true after a confirmed delete, false from the settings icon. The list is used by reference, so
 * whoever changes it must also notify the adapter.
 */
package com.altator.travel.model.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altator.travel.R;
import com.altator.travel.contract.TerminalManagermentListener;
import com.altator.travel.dialog.PublicDialog;
import com.altator.travel.gson.GetAppUserDevices;
import com.altator.travel.utils.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * 设备管理Adapter
 */
public class TerminalManagementAdapter extends RecyclerView.Adapter<TerminalManagementAdapter.MyViewHolder> {

    private Context context;
    private View view;
    /**
     * Held as given rather than copied, so getItemCount and every bind read the caller's current
     * contents.
     */
    private List<GetAppUserDevices.DevicesBean> list;
    /**
     * Receives both the delete and the settings actions, so all device changes happen outside this
     * adapter.
     */
    private TerminalManagermentListener managermentListener;

    public TerminalManagementAdapter(List<GetAppUserDevices.DevicesBean> list, Context context, TerminalManagermentListener managermentListener) {
        this.list = list;
        this.context = context;
        this.managermentListener = managermentListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the list (not attached) so that the root's layout_width, height and
        // margin apply to the item; the last created view is also kept in the view field.
        view = LayoutInflater.from(context).inflate(R.layout.terminal_management_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // The plate number must not be null, since equals is called on it. An empty plate shows a
        // placeholder instead of a blank cell.
        if (!list.get(position).getVehicleno().equals("")) {
            holder.mTvCarID.setText(list.get(position).getVehicleno());
        } else {
            holder.mTvCarID.setText("暂无");
        }

        holder.mTvTerminalID.setText(list.get(position).getSerial_number());
        if (list.get(position).getBindedat() != null) {
            // getBindedat holds seconds and Date needs milliseconds. The 1000L literal keeps the
            // product a long: 1,500,000,000 s becomes 1,500,000,000,000 ms, which is far past the
            // int limit of about 2.1 billion.
            long bindMillis = list.get(position).getBindedat() * 1000L;
            Date bindDate = new Date(bindMillis);
            String dateString = DateUtils.dateChangeString(bindDate);
            // Keeps only the first ten characters of the string DateUtils returns. substring
            // throws if that string is shorter than ten characters.
            holder.mTvDate.setText(dateString.substring(0, 10));
        } else {
            // The text is cleared explicitly so a recycled row does not keep the date of the
            // device it showed before.
            holder.mTvDate.setText("");
        }
        // getcompany() must return an object, because its name is read directly. An empty company
        // name is shown as a dash.
        if (list.get(position).getcompany().getcompanyname().equals("")) {
            holder.mTvName.setText("-");
        } else {
            holder.mTvName.setText(list.get(position).getcompany().getcompanyname());
        }
        // position is the bind-time index captured by the final parameter. A click after rows
        // shift without rebinding would report that old index.
        holder.mImageViewDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PublicDialog.Builder customBuilder = new PublicDialog.Builder(context, "是否删除当前设备");
                // Only this dialog button reports the delete, with the flag set to true. The other
                // button just closes the dialog, so dismissing it changes nothing.
                customBuilder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        managermentListener.listOnClick(position, list.get(position).getSerial_number(), position, true);
                        dialog.dismiss();
                    }
                });
                customBuilder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                customBuilder.create().show();
            }
        });
        holder.mImageViewSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The settings icon skips confirmation and calls the same listener method with the
                // flag set to false.
                managermentListener.listOnClick(position, list.get(position).getSerial_number(), position, false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds each child view once per inflated row, so binding does no view lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout parent;
        private TextView mTvCarID;
        private TextView mTvTerminalID;
        private TextView mTvDate;
        private TextView mTvName;
        private ImageView mImageViewDelete, mImageViewSet;

        public MyViewHolder(View itemView) {
            super(itemView);
            parent = itemView.findViewById(R.id.parent);
            mTvCarID = itemView.findViewById(R.id.mTvCarID);
            mTvTerminalID = itemView.findViewById(R.id.mTvTerminalID);
            mTvDate = itemView.findViewById(R.id.mTvDate);
            mTvName = itemView.findViewById(R.id.mTvName);
            mImageViewDelete = itemView.findViewById(R.id.mImageViewDelete);
            mImageViewSet = itemView.findViewById(R.id.mImageViewSet);
        }
    }

}
