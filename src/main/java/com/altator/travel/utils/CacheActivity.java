package com.altator.travel.utils;

/**
 * 跨界面的状态.
 */
public class CacheActivity {

    /** 回到地图时打开登录框(登录失效后置位, 见 BaseActivity.checkLoginState). */
    public static boolean isShowLogin;
}
