/* Stand-in for the push SDK's core-service channel: registers with JCore and stops or resumes push. */
package cn.jpush.android.control;

import android.content.Context;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.android.api.JPushInterface;

public class JCoreDelegate implements PushDelegate {

    @Override
    public void startPush(Context context) {
        JCoreInterface.register(context);
    }

    @Override
    public void stopPush(Context context) {
        JPushInterface.stopPush(context);
    }

    @Override
    public void resumePush(Context context) {
        JPushInterface.resumePush(context);
    }

    @Override
    public String getToken(Context context) {
        return JCoreInterface.register(context);
    }
}
