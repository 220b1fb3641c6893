/* Stand-in for JPush's PushReceiver: the receiver of the push SDK's own broadcasts; it logs them. */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("PushReceiver", intent.getAction() + " " + intent.getExtras());
    }
}
