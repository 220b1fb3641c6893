/* Stand-in for the push SDK's channel interface behind PushDispatcher: one way of delivering push. */
package cn.jpush.android.control;

import android.content.Context;

public interface PushDelegate {
    void startPush(Context context);

    void stopPush(Context context);

    void resumePush(Context context);

    String getToken(Context context);
}
