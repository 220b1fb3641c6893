/*
 * Drives a RecyclerView that shows either search suggestions (Tip objects) or saved search
 * history, switched by the isTip flag. In tip mode the rows are an optional header, one row per
 * tip with the typed text highlighted, and a load-more footer. In history mode only the history
 * rows are counted, and the last one carries a clear-history control. The constructor and
 * updateTipHistory set the mode and lists and add or drop the footer, and getItemCount,
 * getItemViewType and the header and footer checks all derive positions from those same fields.
 * Taps go to a SearchTableListener: a row as a Tip or HistoryInfo, the footer as a load-more
 * request.
 */
package com.altator.travel.model.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.help.Tip;
import com.altator.travel.R;
import com.altator.travel.listener.SearchTableListener;
import com.altator.travel.model.entity.HistoryInfo;
import com.altator.travel.utils.KeybordS;
import com.altator.travel.utils.Share;

import java.util.List;

/*
 * This is a list of the search results
 */

public class SearchTableAdapter extends RecyclerView.Adapter<SearchTableAdapter.MyViewHolder> {

    private View view;
    private List<Tip> tipList;
    private List<HistoryInfo> historyList;
    /**
     * Selects which list is shown and how positions are counted. The click handlers read it again
     * when they fire, not when they were bound.
     */
    private boolean isTip = true;
    /**
     * Text to highlight inside each tip name; set by updateTipHistory.
     */
    private String searchText = "";
    private Context context;
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private int TYPE_NORMAL = 1000;
    private int TYPE_HEADER = 1001;
    private int TYPE_FOOTER = 1002;
    /**
     * Set when the adapter is attached, so that the grid span lookup can be installed; it stays
     * null until then.
     */
    private RecyclerView mRecyclerView;
    /**
     * Single header and footer views. Non-null means present, and in tip mode each one adds one
     * position to the count.
     */
    private View VIEW_HEADER;
    private View VIEW_FOOTER;
    private SearchTableListener searchTableListener;

    public SearchTableAdapter(List<Tip> tipList, List<HistoryInfo> historyList, Context context,
                              SearchTableListener searchTableListener) {
        this.tipList = tipList;
        this.historyList = historyList;
        this.context = context;
        this.searchTableListener = searchTableListener;
        // A null tip list starts the adapter in history mode with no footer; otherwise it starts
        // in tip mode with the load-more footer.
        if (tipList == null) {
            isTip = false;
            VIEW_FOOTER = null;
        } else {
            isTip = true;
            addFooterView(LayoutInflater.from(context).inflate(R.layout.search_footer_layout, null));
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        MyViewHolder holder;
        // Header and footer holders wrap the single stored views, so each of those views can back
        // only one position at a time.
        if (viewType == TYPE_FOOTER) {
            holder = new MyViewHolder(VIEW_FOOTER);
        } else if (viewType == TYPE_HEADER) {
            holder = new MyViewHolder(VIEW_HEADER);
        } else {
            holder = new MyViewHolder(getLayout(R.layout.recycler_local_adapter));
        }
        return holder;
    }

    private View getLayout(int item) {
        // Inflated with no parent, so the layout params declared on the XML root are not applied.
        return LayoutInflater.from(context).inflate(item, null);
    }

    /**
     * Switches mode over the lists already held, without touching the data or the footer.
     */
    public void setIsTipHistory(boolean isTip) {
        this.isTip = isTip;
        notifyDataSetChanged();
    }

    /**
     * A list that is already held is cleared and refilled in place, so a null argument leaves it
     * empty; the passed list is adopted by reference only when nothing is held. Tip mode re-adds
     * the footer (a no-op if one exists), and history mode drops it.
     */
    public void updateTipHistory(List<Tip> tipList, List<HistoryInfo> historyList, boolean isTip, String searchText) {
        this.isTip = isTip;
        this.searchText = searchText;
        if (isTip) {
            if (this.tipList == null) {
                this.tipList = tipList;
            } else {
                this.tipList.clear();
                if (tipList != null) {
                    this.tipList.addAll(tipList);
                }
            }
            addFooterView(LayoutInflater.from(context).inflate(R.layout.search_footer_layout, null));
        } else {
            if (this.historyList == null) {
                this.historyList = historyList;
            } else {
                this.historyList.clear();
                if (historyList != null) {
                    this.historyList.addAll(historyList);
                }
            }
            this.VIEW_FOOTER = null;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        if (isTip) {
            if (!isHeaderView(position) && !isFooterView(position)) {
                // With a header present the tips start at position 1, so the tip index is one less.
                final int index = haveHeaderView() ? position - 1 : position;
                String name = tipList.get(index).getName();
                char[] nameChars = name.toCharArray(); //当前搜索内容
                char[] searchChars = searchText.toCharArray();//搜索到的字符
                int searchLength = searchChars.length;
                String chars = "";
                int indexStart = 0;
                int indexEnd = 0;
                // Finds the first place where searchText appears in the name by comparing each
                // window of searchLength chars; a window cut short at the end never matches. For
                // name "City Park" and text "Park", the match is at i = 5, giving the span 5..9.
                // With no match, both ends stay 0 and the span covers nothing.
                for (int i = 0; i < nameChars.length; i++) {
                    chars = "";
                    for (int j = i; j < i + searchLength; j++) {
                        if (j < nameChars.length) {
                            chars += nameChars[j];
                        }
                    }
                    if (chars.equals(searchText)) {
                        indexStart = i;
                        indexEnd = i + searchLength;
                        // Pushing i to the end stops the loop at the first match.
                        i = nameChars.length;
                    }
                }
                SpannableStringBuilder builder = new SpannableStringBuilder(name);
                //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.main_color));
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at
                // either edge of the range.
                builder.setSpan(redSpan, indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.local_name.setText(builder);
                holder.local_info.setText(tipList.get(index).getDistrict() + tipList.get(index).getAddress());
                // A tip with no point gets the search icon and hides the path, info and route
                // views; a tip with a point shows them with the location icon. Both branches set
                // every one of these views, so a recycled holder is reset.
                if (tipList.get(index).getPoint() == null) {
                    holder.local_path.setVisibility(View.GONE);
                    holder.local_info.setVisibility(View.GONE);
                    holder.mTvRoute.setVisibility(View.GONE);
                    holder.local_image.setImageResource(R.mipmap.icon_search);
                } else {
                    holder.local_path.setVisibility(View.VISIBLE);
                    holder.local_info.setVisibility(View.VISIBLE);
                    holder.mTvRoute.setVisibility(View.VISIBLE);
                    holder.local_image.setImageResource(R.mipmap.icon_location);
                }
                holder.mTvLineRight.setVisibility(View.VISIBLE);
                holder.mRelHistory.setVisibility(View.GONE);
                // The keyboard is closed before the tap is handed on. If passing the Tip throws,
                // the listener is asked to search by name instead.
                holder.local_lin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (searchTableListener != null) {
                            KeybordS.closeKeybord(holder.local_lin, context);
                            if (isTip) {
                                try {
                                    searchTableListener.onlocalClickListener(tipList.get(index));
                                } catch (Exception e) {
                                    searchTableListener.search(tipList.get(index).getName());
                                }
                            } else {
                                try {
                                    searchTableListener.onlocalClickListener(historyList.get(position));
                                } catch (Exception e) {
                                    searchTableListener.search(historyList.get(position).getName());
                                }
                            }
                        }
                    }
                });
            } else if (isFooterView(position)) {
                //点击加载更多
                holder.mRelLoad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        searchTableListener.onItemClick(true, holder.mRelLoad, holder.mTvLoad, 0);
                    }
                });
            }
        } else {
            // History mode has no header or footer offset, so position indexes historyList
            // directly.
            holder.local_name.setText(historyList.get(position).getName());
            holder.local_info.setText(historyList.get(position).getAddress());
            holder.local_name.setVisibility(View.VISIBLE);
            holder.local_info.setVisibility(View.VISIBLE);
            holder.local_image.setImageResource(R.mipmap.icon_location);
            // Only the last history row shows the clear-history control, and it hides the divider.
            if (position == historyList.size() - 1) {
                holder.mTvLineRight.setVisibility(View.GONE);
                holder.mRelHistory.setVisibility(View.VISIBLE);
            } else {
                holder.mTvLineRight.setVisibility(View.VISIBLE);
                holder.mRelHistory.setVisibility(View.GONE);
            }
            holder.mRelHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the stored history, then the in-memory list and the screen, then
                    // tells the listener.
                    Share.getInstance(context).deleteHistory();
                    historyList.clear();
                    notifyDataSetChanged();
                    searchTableListener.deleteHistory();
                }
            });
            holder.local_lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (searchTableListener != null) {
                        KeybordS.closeKeybord(holder.local_lin, context);
                        if (isTip) {
                            try {
                                searchTableListener.onlocalClickListener(tipList.get(position));
                            } catch (Exception e) {
                                searchTableListener.search(tipList.get(position).getName());
                            }
                        } else {
                            try {
                                searchTableListener.onlocalClickListener(historyList.get(position));
                            } catch (Exception e) {
                                searchTableListener.search(historyList.get(position).getName());
                            }
                        }
                    }
                }
            });
        }
    }


    /**
     * 添加FooterView
     *
     * @param view
     */
    public void addFooterView(View view) {
        // Only one footer is kept, so repeated calls, such as those from updateTipHistory, leave
        // the first one in place.
        if (haveFooterView()) {
            return;
        }
        // Full width and content height, so the footer fills its row, also in a grid where the
        // span lookup gives it every column.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        this.VIEW_FOOTER = view;
        // Does nothing before the adapter is attached, because mRecyclerView is still null then.
        ifGridLayoutManager();
        // Signals the new last position: 5 tips plus the footer give a count of 6, so the insert
        // is at 5.
        notifyItemInserted(getItemCount() - 1);
    }


    /**
     * 添加headerView
     *
     * @param view
     */
    public void addHeaderView(View view) {
        if (haveHeaderView()) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        this.VIEW_HEADER = view;
        ifGridLayoutManager();
        // The header takes position 0, which shifts every tip down by one.
        notifyItemInserted(0);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        try {
            if (mRecyclerView == null && mRecyclerView != recyclerView) {
                mRecyclerView = recyclerView;
            }
            ifGridLayoutManager();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In a grid, the header and footer take the full span count and every other row takes one
     * column; other layout managers are left alone.
     */
    private void ifGridLayoutManager() {
        if (mRecyclerView == null) return;
        final RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return (isHeaderView(position) || isFooterView(position)) ?
                            gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Tip mode counts the tips plus one for each present header and footer; history mode
        // counts only the history rows.
        if (isTip) {
            int itemcount = tipList != null ? tipList.size() : 0;
            if (VIEW_FOOTER != null) {
                itemcount += 1;
            }
            if (VIEW_HEADER != null) {
                itemcount += 1;
            }
            return itemcount;
        } else {
            return historyList != null ? historyList.size() : 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderView(position)) {
            return TYPE_HEADER;
        } else if (isFooterView(position)) {
            return TYPE_FOOTER;
        } else {
            return TYPE_NORMAL;
        }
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

    /**
     * The footer is defined as the last counted position, so this depends on getItemCount and the
     * current mode.
     */
    private boolean isFooterView(int position) {
        return haveFooterView() && position == getItemCount() - 1;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView local_name;
        private ImageView local_path;
        private TextView local_info;
        private ImageView local_image;
        private RelativeLayout local_lin;
        private TextView mTvRoute;
        private RelativeLayout mRelLoad;
        private TextView mTvLoad;
        private RelativeLayout mRelHistory;
        private TextView mTvLineRight;

        /**
         * Every id is looked up whatever layout was inflated; an id missing from that layout
         * leaves its field null.
         */
        public MyViewHolder(View view) {
            super(view);
            mRelHistory = view.findViewById(R.id.mRelHistory);
            mTvLineRight = view.findViewById(R.id.mTvLineRight);
            local_image = view.findViewById(R.id.local_image);
            local_info = view.findViewById(R.id.local_info);
            local_name = view.findViewById(R.id.local_name);
            local_path = view.findViewById(R.id.local_path);
            mTvRoute = view.findViewById(R.id.mTvRoute);
            local_lin = view.findViewById(R.id.local_lin);
            mRelLoad = view.findViewById(R.id.mRelLoad);
            mTvLoad = view.findViewById(R.id.mTvLoad);
        }
    }

}
