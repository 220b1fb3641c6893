/*
 * Feeds a BaseAdapter list with nearby POI rows: each row shows a PoiItem's title, its snippet and
 * its distance in kilometres from a start point, and a tap hands that PoiItem to a
 * SearchTableListener. The constructor and update both set the list, start point and listener.
 * update either replaces or appends to the held list, then asks the list widget to redraw. getView
 * reuses row views through a ViewHolder stored as each view's tag.
 */
package com.altator.travel.model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.altator.travel.R;
import com.altator.travel.listener.SearchTableListener;
import com.altator.travel.utils.Utils;

import java.util.List;

/*
 *周边poi的适配器
 */
public class RecycleAdapter extends BaseAdapter {

    /**
     * Held by reference, so when update clears and refills it, the caller's list object changes
     * too.
     */
    private List<PoiItem> list;
    private Context context;
    /**
     * Origin for every row's distance; getView reads it without a null check, so it must be set
     * before any row is drawn.
     */
    private LatLonPoint startPoint;
    private SearchTableListener searchTableListener;

    public RecycleAdapter(Context context, List<PoiItem> list, LatLonPoint startPoint,
                          SearchTableListener searchTableListener) {
        this.list = list;
        this.context = context;
        this.startPoint = startPoint;
        this.searchTableListener = searchTableListener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget shows no rows instead of failing.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * isLoad == 1 replaces the contents; any other value appends, so a second page of 20 after 20
     * gives 40 rows. When no list is held yet, the passed list is adopted as is, whatever isLoad
     * says.
     */
    public void update(List<PoiItem> list, LatLonPoint startPoint,SearchTableListener searchTableListener,int isLoad){
        if (this.list == null) {
            this.list = list;
        } else {
            if (isLoad == 1) {
                this.list.clear();
                this.list.addAll(list);
            }else{
                this.list.addAll(list);
            }
        }
        this.startPoint = startPoint;
        this.searchTableListener = searchTableListener;
        notifyDataSetChanged();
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
        View view = convertView;
        // A row is inflated only when there is no view to recycle; its child views are looked up
        // once and kept in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item, parent, false);
            holder.mTvName = (TextView) view.findViewById(R.id.mTvName);
            holder.mTvDistance = (TextView) view.findViewById(R.id.mTvDistance);
            holder.mTvAddress = (TextView) view.findViewById(R.id.mTvAddress);
            holder.mLinPoint = (LinearLayout) view.findViewById(R.id.mLinPoint);
            holder.mRelParent = (RelativeLayout) view.findViewById(R.id.mRelParent);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.mTvName.setText(list.get(position).getTitle());
        LatLonPoint shopPoint = list.get(position).getLatLonPoint();

        double distance = Utils.getDistance(startPoint.getLongitude(), startPoint.getLatitude(),
                shopPoint.getLongitude(), shopPoint.getLatitude());
        // The distance is divided by 1000 and shown with one decimal, so 1234 becomes "1.2".
        // String.format uses the default locale, so the separator may be a comma.
        String distanceText = String.format("%.1f", distance / 1000);
        holder.mTvDistance.setText(distanceText + "公里");
        holder.mTvAddress.setText(list.get(position).getSnippet());
        // The listener is set on every bind, so a recycled row reports the PoiItem at its current
        // position.
        holder.mRelParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchTableListener != null) {
                    searchTableListener.onlocalClickListener(list.get(position));
                }
            }
        });
        return view;
    }

    class ViewHolder {
        private TextView mTvName;
        private TextView mTvDistance;
        private TextView mTvAddress;
        private LinearLayout mLinPoint;
        private RelativeLayout mRelParent;
    }
}
