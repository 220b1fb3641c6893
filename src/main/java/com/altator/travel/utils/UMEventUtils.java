/*
 * Thin wrappers that each report one fixed Umeng event id through MobclickAgent.onEvent, using the
 * caller's context. Nothing is stored and no values go with the events. Callers choose which event
 * to report by choosing which method to call.
 */
package com.altator.travel.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 功能描述： 友盟事件类
 */
public class UMEventUtils {
    /**
     * Type 1 reports the recorder-binding event and type 2 the app driving-record event; any other
     * value reports nothing.
     */
    public static void drivingRecord(Context context,int type){
        if (type==1)
            MobclickAgent.onEvent(context, "personalCenter_drivingRecordEquipment_enter");//个人中心绑定记录仪界面
        else  if (type==2)
            MobclickAgent.onEvent(context, "personalCenter_drivingRecordApp_enter");//个人中心APP行驶记录界面
    }

    public static void personalCenter_enter(Context context) {
        MobclickAgent.onEvent(context,"personalCenter_enter");//个人中心
    }

    /**
     * Reported under a home-page id, separate from the personal-center driving-record events
     * above.
     */
    public static void homePage_drivingRecordApp_enter(Context context) {
        MobclickAgent.onEvent(context,"homePage_drivingRecordApp_enter");
    }

    public static void navigation_click(Context context) {
        MobclickAgent.onEvent(context,"navigation_click");//导航栏
    }

    public static void homePage_report_enter(Context context) {
        MobclickAgent.onEvent(context,"homePage_report_enter");
    }

    public static void homePage_help_enter(Context context) {
        MobclickAgent.onEvent(context,"homePage_help_enter");//行车求助
    }

    public static void driving_report_enter(Context context) {
        MobclickAgent.onEvent(context,"driving_report_enter");//行车报备
    }

    /**
     * Uses its own event id, separate from homePage_help_enter, so the two entry points are
     * counted apart.
     */
    public static void driving_help_enter(Context context) {
        MobclickAgent.onEvent(context,"driving_help_enter");//行车求助
    }
}
