/*
 * Loads images into ImageViews through one shared Glide RequestManager built on the application
 * context. The avatar methods apply a shared circle transform and fall back to a local default
 * resource when no address is given. setImage shows a placeholder while loading and on error, then
 * fades in. The shared manager and transform are created lazily with double-checked locking on
 * volatile fields.
 */
package com.altator.travel.utils;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.altator.travel.R;
import com.altator.travel.application.MyApplication;

/**
 * 加载图片统一工具类
 * 
 */
public class LoadImageUtils {
    // 定义一个全局GlideRequestManager
    private static volatile RequestManager glideRequestManager;

    // 定义一个glideCircleTransform，加载圆形头像
    private static volatile GlideCircleTransform glideCircleTransform;

    /**
     * 统一加载网络图片圆形头像方法
     * 
     * @param imageView
     *            要加载到的ImageView
     * @param uri
     *            网络图片URI
     */
    public static void setHead(ImageView imageView, Uri uri) {
        // A null uri and a uri whose string is empty both load icon_default_head; only a non-empty
        // uri is fetched.
        if (uri == null) {
            getRequestManager().load(R.mipmap.icon_default_head).transform(getGlideCircleTransform()).into(imageView);
        } else if (uri.toString().equals("")) {
            getRequestManager().load(R.mipmap.icon_default_head).transform(getGlideCircleTransform()).into(imageView);
        } else {
            getRequestManager().load(uri).transform(getGlideCircleTransform()).into(imageView);
        }
    }

    /**
     * 统一加载圆形头像方法
     * 
     * @param imageView
     *            要加载到的ImageView
     * @param headUri
     *            网络图片URI
     * @param defaultHead
     *            如果第一项服务器uri为空，则加载本地图片
     */
    public static void setHead(ImageView imageView, String headUri, Integer defaultHead) {
        // A null or empty headUri selects the local resource defaultHead.
        if (headUri != null && !headUri.equals("")) {
            getRequestManager().load(headUri).transform(getGlideCircleTransform()).into(imageView);
        } else {
            getRequestManager().load(defaultHead).transform(getGlideCircleTransform()).into(imageView);
        }
    }

    /**
     * 加载普通图片，带过渡动画，未加载出图片时使用R.mipmap.icon_asbitmap
     * 
     * @param imageView
     *            要加载到的ImageView
     * @param netUri
     *            图片uri
     */
    public static void setImage(ImageView imageView, String netUri) {
        // The same resource serves as placeholder and error image, and the fade lasts 500 ms.
        getRequestManager().load(netUri).placeholder(R.mipmap.icon_asbitmap).error(R.mipmap.icon_asbitmap)
                .crossFade(500).into(imageView);
    }

    // 单例式获取glideRequestManager
    private static RequestManager getRequestManager() {
        // The volatile field plus the second null check inside the lock ensure only one manager is
        // created, even with concurrent first calls.
        if (glideRequestManager == null) {
            synchronized (GlideCircleTransform.class) {
                if (glideRequestManager == null) {
                    // Because the request manager is bound to the application context, requests
                    // are not tied to any Activity's lifecycle.
                    glideRequestManager = Glide.with(MyApplication.context);
                }
            }
        }
        return glideRequestManager;
    }

    // 单例式获取glideCircleTransform
    private static GlideCircleTransform getGlideCircleTransform() {
        if (glideCircleTransform == null) {
            // This getter locks on the same class object as getRequestManager, so first creations
            // of the two objects wait on one monitor.
            synchronized (GlideCircleTransform.class) {
                if (glideCircleTransform == null) {
                    glideCircleTransform = new GlideCircleTransform(MyApplication.context);
                }
            }
        }
        return glideCircleTransform;
    }
}
