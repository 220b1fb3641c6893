package com.altator.travel.utils;

import android.view.View;
import android.widget.ListView;

import com.amap.api.services.core.PoiItem;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.altator.travel.R;
import com.altator.travel.model.adapter.RecycleAdapter;
import com.altator.travel.ui.MapActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

/**
 * Binds the map screen's views: every public View field of MapActivity gets the view whose id has
 * the field's name (fields whose view is not in activity_map stay null). Then sets up the two POI
 * result lists: their adapters, and pull-down/pull-up calling the activity's refresh()/pull().
 */
public class InitView {

    public void initView(final MapActivity activity) {
        // getDeclaredFields returns only fields declared in MapActivity itself, not inherited
        // ones.
        for (Field field : MapActivity.class.getDeclaredFields()) {
            if (!Modifier.isPublic(field.getModifiers()) || !View.class.isAssignableFrom(field.getType())) {
                continue;
            }
            try {
                // The field name must equal an R.id name exactly; after renaming either one the
                // field silently stays null. An id whose view is not in the layout also gives
                // null.
                View view = activity.findViewById(R.id.class.getField(field.getName()).getInt(null));
                if (view != null) {
                    // The field type must fit the found view, or set throws
                    // IllegalArgumentException, which is not caught.
                    field.set(activity, view);
                }
            } catch (NoSuchFieldException e) {
                // no view of that name in the app
            } catch (IllegalAccessException e) {
                // A public final View field ends up here, because set refuses final fields.
                throw new IllegalStateException(e);
            }
        }
        // curStartPoint is read now; a later reassignment of that field does not reach these
        // adapters.
        activity.recyclerAdapter = new RecycleAdapter(activity, new ArrayList<PoiItem>(), activity.curStartPoint, activity);
        activity.recyclerAdapter2 = new RecycleAdapter(activity, new ArrayList<PoiItem>(), activity.curStartPoint, activity);
        // Both list fields must have been bound by the loop above; both lists call the same
        // refresh() and pull().
        initList(activity, activity.mRecyclerViewPoiResult, activity.recyclerAdapter);
        initList(activity, activity.mRecyclerView, activity.recyclerAdapter2);
    }

    private void initList(final MapActivity activity, PullToRefreshListView listView, RecycleAdapter adapter) {
        new ListViewUtils().initListView(listView, true);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                activity.refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                activity.pull();
            }
        });
    }
}
