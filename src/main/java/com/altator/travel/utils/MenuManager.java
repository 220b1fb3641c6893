/*
 * Turns a menu position into an action. It reads the login state once from Share, then calls a
 * listener method, starts an Activity, or asks the listener to log in. Each Activity start is
 * gated by Utils.startActivitySelfCheck.
 */
package com.altator.travel.utils;

import android.content.Context;
import android.content.Intent;

import com.amap.api.services.core.LatLonPoint;
import com.altator.travel.base.BaseActivity;
import com.altator.travel.login.LoginListener;
import com.altator.travel.ui.AddressSetActivity;
import com.altator.travel.ui.MyVideoActivity;
import com.altator.travel.ui.SosSetActivity;
import com.altator.travel.ui.TerminalManagementActivity;

public class MenuManager {
	/**
	 * Position selects a menu entry. Positions 0 to 3 and 5 require login and otherwise call
	 * listener.login(); position 4 works without login, and other positions do nothing.
	 */
	public static void menu(int position, Context context, LoginListener.menu listener,LatLonPoint lp) {
		// The login state is read once per call, before the switch.
		boolean isLogin = Share.getInstance(context).isLogin();
		switch (position) {
		case 0://个人中心
			if (isLogin) {
				listener.startPersonal();
			} else {
				listener.login();
			}
			break;
		case 1://设备管理
			if (isLogin) {
				Intent intent = new Intent(context, TerminalManagementActivity.class);
				if (Utils.startActivitySelfCheck(intent)){
					// This screen is opened for result with request code 4 through the static
					// BaseActivity.baseActivity rather than the passed context, so the result
					// returns to that activity.
					BaseActivity.baseActivity.startActivityForResult(intent, 4);
				}
			} else {
				listener.login();
			}
			break;
		case 2://SOS设置
			if (isLogin) {
				Intent intent = new Intent(context, SosSetActivity.class);
				if (Utils.startActivitySelfCheck(intent)) context.startActivity(intent);
			} else {
				listener.login();
			}
			break;
		case 3://安全地址设置
			if (isLogin) {
				// Connectivity is checked before the location. No network and a null lp show the
				// same toast.
				if (!NetWorkUtils.getNetStatus(context))
				{
					ToastUtil.showToast(context, "网络异常");
				}
				else
				{
					if (lp!=null)
					{
						Intent intent = new Intent(context, AddressSetActivity.class);
						// The location is passed to the screen as the double extras "lat" and
						// "lng".
						intent.putExtra("lat", lp.getLatitude()).putExtra("lng", lp.getLongitude());
						if (Utils.startActivitySelfCheck(intent)) context.startActivity(intent);
					}
					else
					{
						ToastUtil.showToast(context, "网络异常");
					}
				}				
			} else {
				listener.login();
			}
			break;
		case 4://设置
				listener.startSet();
			break;
		case 5://我的视频
			if (isLogin) {
				Intent intent = new Intent(context, MyVideoActivity.class);
				if (Utils.startActivitySelfCheck(intent)) context.startActivity(intent);
			} else {
				listener.login();
			}
			break;

		default:
			break;
		}
	}
}
