/*
 * Configures pull-to-refresh list views and resizes lists so that every row shows. The two
 * initListView overloads pick a refresh mode from boolean flags, then give the same text to the
 * header proxy (pull-down refresh) and the footer proxy (pull-up load). The two
 * measureListViewWrongHeight methods measure every adapter row with no limit and add the heights
 * and the dividers between rows. They write the total into the view's layout params as a fixed
 * height.
 */
package com.altator.travel.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ListViewUtils {
	/**
	 * The labels are set even when the mode is DISABLED, so a later mode change shows the same
	 * text.
	 */
	public void initListView(PullToRefreshListView mListView, boolean isHaveLoading) {
		// 设置是否进行刷新
		if (isHaveLoading) {
			mListView.setMode(PullToRefreshBase.Mode.BOTH);
		} else {
			mListView.setMode(PullToRefreshBase.Mode.DISABLED);
		}

		// 下拉刷新
		ILoadingLayout mPull = mListView.getLoadingLayoutProxy(true, false);
		// These labels go to the header-only proxy obtained just above; the footer proxy below
		// gets the load-more wording.
		mPull.setPullLabel("下拉刷新...");
		mPull.setRefreshingLabel("正在刷新...");
		mPull.setReleaseLabel("放开刷新...");

		// 上拉加载
		ILoadingLayout loadMore = mListView.getLoadingLayoutProxy(false, true);
		loadMore.setPullLabel("上拉加载...");
		loadMore.setRefreshingLabel("正在加载...");
		loadMore.setReleaseLabel("放开加载...");
	}

	/**
	 * The flags map to modes as follows: both true gives BOTH, isLoading alone gives
	 * PULL_UP_TO_REFRESH, isRefresh alone gives PULL_DOWN_TO_REFRESH, and neither gives DISABLED.
	 */
	public void initListView(PullToRefreshListView mListView, boolean isLoading, boolean isRefresh) {
		// 设置是否进行刷新
		if (isLoading && isRefresh) {
			mListView.setMode(PullToRefreshBase.Mode.BOTH);
		} else if (isLoading) {
			mListView.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
		} else if (isRefresh) {
			mListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		} else {
			mListView.setMode(PullToRefreshBase.Mode.DISABLED);
		}

		// 下拉刷新
		ILoadingLayout mPull = mListView.getLoadingLayoutProxy(true, false);
		mPull.setPullLabel("下拉刷新...");
		mPull.setRefreshingLabel("正在刷新...");
		mPull.setReleaseLabel("放开刷新...");

		// 上拉加载
		ILoadingLayout loadMore = mListView.getLoadingLayoutProxy(false, true);
		loadMore.setPullLabel("上拉加载...");
		loadMore.setRefreshingLabel("正在加载...");
		loadMore.setReleaseLabel("放开加载...");
	}

	/**
	 * The adapter and divider height come from the inner ListView, but rows are inflated with the
	 * wrapper as parent and the height is set on the wrapper.
	 */
	public void measureListViewWrongHeight(PullToRefreshListView pullListView) {
		final ListView mListView = pullListView.getRefreshableView();
		final ListAdapter mListAdapter = mListView.getAdapter();

		// Without an adapter the layout params are left untouched.
		if (mListAdapter == null) {
			return;
		}

		int totalHeight = 0;
		for (int index = 0; index < mListAdapter.getCount(); index++) {
			// A null convertView makes the adapter build a fresh view for each row, so the cost
			// grows with the item count.
			View listItem = mListAdapter.getView(index, null, pullListView);
			// UNSPECIFIED specs in both directions let each row report its natural height without
			// a width limit.
			listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = pullListView.getLayoutParams();
		// With n items there are n - 1 dividers: 3 rows of 50px and a 2px divider give 150 + 4 =
		// 154. With an empty adapter there is no divider, so the height is 0.
		params.height = totalHeight + (mListView.getDividerHeight() * Math.max(0, mListAdapter.getCount() - 1));
		pullListView.setLayoutParams(params);
	}

	/**
	 * Static counterpart for a plain ListView that sets the height on the ListView itself.
	 */
	public static void measureListViewWrongHeight(ListView mListView) {
		final ListAdapter mListAdapter = mListView.getAdapter();

		if (mListAdapter == null) {
			return;
		}

		int totalHeight = 0;
		for (int index = 0; index < mListAdapter.getCount(); index++) {
			View listItem = mListAdapter.getView(index, null, mListView);
			listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = mListView.getLayoutParams();
		// The divider rule is the same as above: n - 1 dividers for n rows, and zero for an empty
		// adapter.
		params.height = totalHeight + (mListView.getDividerHeight() * Math.max(0, mListAdapter.getCount() - 1));
		mListView.setLayoutParams(params);
	}
}
