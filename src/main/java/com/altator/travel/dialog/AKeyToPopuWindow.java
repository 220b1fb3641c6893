/*
 * Builds a full-width popup of a given height holding a grid of report categories. The titles and
 * icon ids come from two resource arrays read once in the constructor, and the inner adapter pairs
 * them by index. A tap on a category only passes its index to the listener and leaves the window
 * open. The cancel view closes the window, and so do outside taps, because the window is
 * outside-touchable and has a background.
 */
package com.altator.travel.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.altator.travel.R;
import com.altator.travel.contract.AkeyToPopuwindowListener;

/**
 * 一键上报: bottom panel of the report categories (aKeyToTitleArray with aKeyToIconArray). A tap
 * on a category calls selected(position); the caller dismisses the window.
 */
public class AKeyToPopuWindow extends PopupWindow {

    private Context context;
    private AkeyToPopuwindowListener listener;
    private String[] titles;
    private int[] icons;

    /**
     * height is in pixels, as PopupWindow.setHeight takes it. The caller positions and shows the
     * window.
     */
    public AKeyToPopuWindow(Context context, AkeyToPopuwindowListener listener, int height) {
        this.context = context;
        this.listener = listener;
        titles = context.getResources().getStringArray(R.array.aKeyToTitleArray);
        // A TypedArray has to be recycled once read, so the resource ids are copied into a plain
        // array first. An entry that is not a resource reads as 0.
        TypedArray iconArray = context.getResources().obtainTypedArray(R.array.aKeyToIconArray);
        icons = new int[iconArray.length()];
        for (int i = 0; i < icons.length; i++) {
            icons[i] = iconArray.getResourceId(i, 0);
        }
        iconArray.recycle();

        View view = LayoutInflater.from(context).inflate(R.layout.akey_to_popuwindow, null);
        GridView mGridView = view.findViewById(R.id.mGridView);
        mGridView.setAdapter(new CategoryAdapter());
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                AKeyToPopuWindow.this.listener.selected(position);
            }
        });
        view.findViewById(R.id.mTvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(height);
        // A background lets a tap outside the panel or the back key close it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }

    /**
     * Row count follows titles alone, and icons are looked up by the same index.
     */
    private class CategoryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Object getItem(int position) {
            return titles[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A recycled cell gets its title set again; only a missing view is inflated.
                convertView = LayoutInflater.from(context).inflate(R.layout.akey_to_item, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.mTvTitle)).setText(titles[position]);
            ImageView icon = convertView.findViewById(R.id.mImageIcon);
            // Titles set the row count, so this bounds check stops a shorter icon array from
            // throwing ArrayIndexOutOfBoundsException.
            if (position < icons.length) {
                icon.setImageResource(icons[position]);
            }
            return convertView;
        }
    }
}
