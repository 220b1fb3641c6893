/*
 * Fills the screen with a layout that holds a grid of the 31 province abbreviations.
 * selectedPosition is fixed at construction and decides which cell is drawn highlighted. A tap on
 * a cell reports its index and abbreviation and then closes the window, and a tap on the parent
 * area closes it with no report.
 */
package com.altator.travel.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.altator.travel.R;
import com.altator.travel.contract.GridViewPopuWindowListener;

/**
 * Grid of the province abbreviations that start a plate number. The entry at selectedPosition is
 * highlighted; a tap reports check(position, abbreviation) and closes the window.
 */
public class GridViewPopuWindow extends PopupWindow {

    /**
     * The array order fixes the positions exchanged with callers: 0 is 京 and 30 is 琼. The
     * selectedPosition given to the constructor must follow the same order.
     */
    private static final String[] PROVINCES = {"京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘",
            "皖", "鲁", "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋", "蒙", "陕", "吉", "闽", "贵", "粤",
            "青", "藏", "川", "宁", "琼"};

    private Context context;
    /**
     * Never changed after construction, so a value outside 0–30, such as -1, highlights no cell.
     */
    private int selectedPosition;

    public GridViewPopuWindow(Context context, final GridViewPopuWindowListener listener, int selectedPosition) {
        this.context = context;
        this.selectedPosition = selectedPosition;
        View view = LayoutInflater.from(context).inflate(R.layout.grid_view_popuwindow, null);
        GridView mGridView = view.findViewById(R.id.mGridView);
        mGridView.setAdapter(new ProvinceAdapter());
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // position indexes PROVINCES directly, so the abbreviation always matches the
                // tapped cell.
                listener.check(position, PROVINCES[position]);
                dismiss();
            }
        });
        // Tapping the dimmed area around the grid closes without a choice.
        view.findViewById(R.id.mRelParent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Full size in both directions, so the mRelParent area around the grid can catch taps.
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // A transparent background keeps whatever colour the layout gives the area around the
        // grid.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    private class ProvinceAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return PROVINCES.length;
        }

        @Override
        public Object getItem(int position) {
            return PROVINCES[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The item layout's root must be a TextView, because both recycled and newly inflated
            // views are cast to one.
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = (TextView) LayoutInflater.from(context).inflate(R.layout.grid_view_popuwindow_item, parent, false);
            }
            textView.setText(PROVINCES[position]);
            boolean selected = position == selectedPosition;
            // Both branches set the background and the text colour, because a recycled cell may
            // still carry another position's highlight.
            textView.setBackgroundResource(selected ? R.color.main_color : R.color.white);
            textView.setTextColor(context.getResources().getColor(selected ? R.color.white : R.color.six_3));
            return textView;
        }
    }
}
