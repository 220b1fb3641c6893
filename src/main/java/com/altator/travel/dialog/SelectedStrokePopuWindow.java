/*
 * Shows a full-screen popup for picking which trips to view: all trips, trips recorded by the
 * phone app, or the trips of one of the user's devices. Construction inflates a list whose header
 * holds the two fixed choices, starts the in-animation, requests the device list with the stored
 * token and marks the current choice; showing the window is left to the caller. A pick from the
 * header or from an adapter row is reported to the outer MyDevSelectedListener with a position,
 * serial and title, and then the window animates out and dismisses. Positions -2 and -1 stand for
 * the two header choices, and 0 upward stands for device rows. Device data and API failures arrive
 * through the Result callbacks.
 */
package com.altator.travel.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.altator.travel.R;
import com.altator.travel.gson.GetAppUserDevices;
import com.altator.travel.java_json_rpc.NetWorkRequest;
import com.altator.travel.java_json_rpc.client.JsonRpcException;
import com.altator.travel.java_json_rpc.model.Result;
import com.altator.travel.listener.MyDevSelectedListener;
import com.altator.travel.model.adapter.MyDevListAdapter;
import com.altator.travel.model.entity.VehicleModel;
import com.altator.travel.utils.AnimationUtils;
import com.altator.travel.utils.Share;
import com.altator.travel.utils.ToastUtil;
import com.altator.travel.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SelectedStrokePopuWindow extends PopupWindow implements View.OnClickListener, MyDevSelectedListener, Result {

    private View view;
    private Context context;
    private ListView mListView;
    private LinearLayout mLinParent;
    private RelativeLayout mRelParent, mRelStrokeAll, mRelStrokeApp;
    private View headView;
    private ImageView mImSelectedAll, mImSelectedApp, mImStrokeAll, mImStrokeApp;
    private MyDevListAdapter mAdapter;
    private List<GetAppUserDevices.DevicesBean> myDevListItem = new ArrayList<>();
    /**
     * Passes this window as the Result callback, so replies to post() come back through onResult
     * or onApiFail, keyed by method name.
     */
    private NetWorkRequest netWorkRequest = new NetWorkRequest(this);
    private MyDevSelectedListener myDevSelectedListener;
    /**
     * Current choice: -2 for the all-trips header row, -1 for the app header row, 0 and up for a
     * device row; it is handed both to the adapter and to setSelectedType.
     */
    private int selectedPosition;

    public SelectedStrokePopuWindow(Context context, MyDevSelectedListener myDevSelectedListener, int selectedPosition) {
        this.context = context;
        this.myDevSelectedListener = myDevSelectedListener;
        this.selectedPosition = selectedPosition;
        initView();
    }

    /**
     * Order matters here: the header is added to the ListView before setAdapter, which older
     * platform versions require, and the header views are bound before setSelectedType at the end
     * touches them.
     */
    private void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.selected_stroke_popuwindow, null);

        mLinParent = (LinearLayout) view.findViewById(R.id.mLinParent);
        mListView = (ListView) view.findViewById(R.id.mListView);
        mRelParent = (RelativeLayout) view.findViewById(R.id.mRelParent);
        mRelParent.setOnClickListener(this);

        // 头部
        headView = LayoutInflater.from(context).inflate(R.layout.selected_stroke_popuwindow_headview, null);
        mRelStrokeAll = (RelativeLayout) headView.findViewById(R.id.mRelStrokeAll);
        mRelStrokeApp = (RelativeLayout) headView.findViewById(R.id.mRelStrokeApp);
        mImSelectedAll = (ImageView) headView.findViewById(R.id.mImSelectedAll);
        mImSelectedApp = (ImageView) headView.findViewById(R.id.mImSelectedApp);
        mImStrokeAll = (ImageView) headView.findViewById(R.id.mImStrokeAll);
        mImStrokeApp = (ImageView) headView.findViewById(R.id.mImStrokeApp);

        mRelStrokeAll.setOnClickListener(this);
        mRelStrokeApp.setOnClickListener(this);

        this.setContentView(view);
        initWindow();
        // Only the inner content is animated; mRelParent stays static and closes the window when
        // tapped.
        mLinParent.startAnimation(new AnimationUtils().getInAnimation(context));

        // The adapter gets this window as its listener, so a row tap arrives at
        // onItemClick(position, serial, title) below.
        mAdapter = new MyDevListAdapter(myDevListItem, context, selectedPosition, this);
        mListView.addHeaderView(headView);
        mListView.setAdapter(mAdapter);

        // The device rows are filled only when the reply reaches onResult; until then the list
        // holds just the header.
        netWorkRequest.post("getAppUserDevices", Share.getInstance(context).getToken());

        setSelectedType(selectedPosition);
    }

    /**
     * Unlike PopupWindow's dismiss listener, this plays the out-animation on the content and calls
     * dismiss() only when it ends, so the window stays up for the length of the animation.
     */
    public void onDismiss() {
        Animation animation = new AnimationUtils().getOutAnimation(context);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                SelectedStrokePopuWindow.this.dismiss();
                mLinParent.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mLinParent.startAnimation(animation);
    }

    private void initWindow() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // A non-null background lets the popup respond to the back key and to outside touches on
        // older platform versions; focusable lets it take key events.
        this.setBackgroundDrawable(new BitmapDrawable());
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mRelParent:
                onDismiss();
                break;
            case R.id.mRelStrokeAll:
                // Each header choice updates the header icons and the adapter highlight, reports
                // to the outer listener and then closes; the all-trips choice sends an empty
                // serial.
                setSelectedType(-2);
                mAdapter.setSelectedPosition(-2);
                myDevSelectedListener.onItemClick(-2, "", "全部行程");
                onDismiss();
                break;
            case R.id.mRelStrokeApp:
                setSelectedType(-1);
                mAdapter.setSelectedPosition(-1);
                // The app choice's serial is the phone IMEI followed by "-android-phone", so an
                // IMEI of 123 gives "123-android-phone".
                myDevSelectedListener.onItemClick(-1, Utils.getIMEI(context) + "-android-phone", "APP行程");
                onDismiss();
                break;
        }
    }

    /**
     * Required by MyDevSelectedListener; this window does nothing with it.
     */
    @Override
    public void onItemClick(int position) {

    }

    /**
     * Called by the adapter for a device row; the position goes to the outer listener unchanged,
     * so it keeps the same -2/-1/row numbering as the header choices.
     */
    @Override
    public void onItemClick(int position, String serial, String title) {
        setSelectedType(position);
        mAdapter.setSelectedPosition(position);
        if (position >= 0) {
            myDevSelectedListener.onItemClick(position, serial, title);
        } else {
            myDevSelectedListener.onItemClick(position, serial, title);
        }
        onDismiss();
    }

    /**
     * Required by MyDevSelectedListener; does nothing here.
     */
    @Override
    public void onHeadItemClick(int position, String stm) {

    }

    @Override
    public void addHead(int position) {

    }

    /**
     * Sets the header state for a choice: -2 and -1 swap the two icons and show one check mark,
     * while any other value hides both check marks and leaves the icons as they are.
     */
    private void setSelectedType(int type) {
        if (type == -2) {
            mImStrokeAll.setImageResource(R.mipmap.icon_stroke_all_selected);
            mImStrokeApp.setImageResource(R.mipmap.icon_stroke_app);
            mImSelectedAll.setVisibility(View.VISIBLE);
            mImSelectedApp.setVisibility(View.GONE);
        } else if (type == -1) {
            mImStrokeAll.setImageResource(R.mipmap.icon_stroke_all);
            mImStrokeApp.setImageResource(R.mipmap.icon_stroke_app_selected);
            mImSelectedAll.setVisibility(View.GONE);
            mImSelectedApp.setVisibility(View.VISIBLE);
        } else {
            mImSelectedAll.setVisibility(View.GONE);
            mImSelectedApp.setVisibility(View.GONE);
        }
    }

    /**
     * Only "getAppUserDevices" is handled; any other method name is ignored.
     */
    @Override
    public void onResult(String method, Object result) {
        switch (method) {
            case "getAppUserDevices":
                GetAppUserDevices getAppUserDevices = (GetAppUserDevices) result;

                List<VehicleModel> list = new ArrayList<>();
                List<GetAppUserDevices.DevicesBean> devicesBeans = getAppUserDevices.getDevices();
                for (int i = 0; i < devicesBeans.size(); i++) {
                    if (devicesBeans.get(i).getInfo() != null) {
                        GetAppUserDevices.DevicesBean.InfoBean infoBean = devicesBeans.get(i).getInfo();
                        list.add(new VehicleModel(devicesBeans.get(i).getVehiclecolor(), devicesBeans.get(i).getType(),
                                devicesBeans.get(i).getVehicleno(), devicesBeans.get(i).getSerial_number(),
                                new VehicleModel.InfoBean(infoBean.getAxle(), infoBean.getHeight(), infoBean.getLength(),
                                        infoBean.getLoad(), infoBean.getWeight(), infoBean.getWidth())));
                    } else {
                        list.add(new VehicleModel(devicesBeans.get(i).getVehiclecolor(), devicesBeans.get(i).getType(),
                                devicesBeans.get(i).getVehicleno(), devicesBeans.get(i).getSerial_number()));
                    }
                }

                // Replaces the adapter's items with the reply's device beans in reply order, then
                // notifies the adapter so the rows are redrawn; getDevices() must not be null,
                // because the loop above already calls size() on it.
                myDevListItem.clear();
                myDevListItem.addAll(getAppUserDevices.getDevices());
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Any failure closes the popup first, whatever the code.
     */
    @Override
    public void onApiFail(String method, JsonRpcException e) {
        onDismiss();
        int code = e.getCode();
        String message = e.getMessage();
        // Codes 30105, 30106, -1, -101 and -102 are handed to the outer listener's onApiFail;
        // every other code only shows the exception message as a toast.
        switch (code) {
            case 30105:
            case 30106:
            case -1:
            case -101:
            case -102:
                myDevSelectedListener.onApiFail(method, e);
                break;
            default:
                ToastUtil.showToast(context, message);
                break;
        }
    }
}
