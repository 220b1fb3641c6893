/*
 * Stand-in for the support library's RecyclerView: a scrolling list that lays out every item of its
 * adapter with its layout manager, in one column (LinearLayoutManager) or in rows of spans
 * (GridLayoutManager). Each notify call of the adapter lays the items out again.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ScrollView {

    public abstract static class LayoutManager {
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<RecyclerView> recyclerViews = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView rv : new ArrayList<>(recyclerViews)) {
                rv.layoutItems();
            }
        }

        public final void notifyItemInserted(int position) {
            // Lays out every item again with no insert animation, where the support library
            // animates the new item in.
            notifyDataSetChanged();
        }
    }

    private final LinearLayout items;
    private LayoutManager layoutManager;
    private Adapter adapter;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        addView(items, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        layoutItems();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            // The old adapter hears no onDetachedFromRecyclerView here, unlike the support
            // library.
            this.adapter.recyclerViews.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recyclerViews.add(this);
            adapter.onAttachedToRecyclerView(this);
        }
        layoutItems();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    @SuppressWarnings("unchecked")
    private View itemAt(int position) {
        // A new holder is made and bound for each item on each layout; the support library reuses
        // holders and binds only items near the screen.
        ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        View view = holder.itemView;
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    /** Drops the shown items and makes, binds and places every item of the adapter anew. */
    private void layoutItems() {
        for (int i = 0; i < items.getChildCount(); i++) {
            if (items.getChildAt(i) instanceof Row) {
                ((Row) items.getChildAt(i)).removeAllViews();
            }
        }
        items.removeAllViews();
        if (adapter == null || !(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int count = adapter.getItemCount();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            int spanCount = grid.getSpanCount();
            Row row = null;
            int used = 0;
            for (int p = 0; p < count; p++) {
                // Cuts an oversized span down to spanCount, where the support library throws
                // IllegalArgumentException for an item wider than the grid.
                int span = Math.min(grid.getSpanSizeLookup().getSpanSize(p), spanCount);
                if (row == null || used + span > spanCount) {
                    row = new Row(getContext(), spanCount);
                    items.addView(row);
                    used = 0;
                }
                View view = itemAt(p);
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                row.addView(view, new LinearLayout.LayoutParams(0,
                        lp != null ? lp.height : LinearLayout.LayoutParams.WRAP_CONTENT, span));
                used += span;
            }
        } else {
            items.setOrientation(((LinearLayoutManager) layoutManager).getOrientation());
            for (int p = 0; p < count; p++) {
                items.addView(itemAt(p));
            }
        }
    }

    /** One row of a grid, its width shared out by span. */
    private static class Row extends LinearLayout {
        Row(Context context, int spanCount) {
            super(context);
            setOrientation(HORIZONTAL);
            setWeightSum(spanCount);
        }
    }
}
