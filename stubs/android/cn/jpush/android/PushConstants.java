/* Stand-in for the push SDK's constants that its dispatcher uses. */
package cn.jpush.android;

import cn.jiguang.api.SdkType;

public class PushConstants {
    public static final String SDK_TYPE = SdkType.JPUSH.name();
}
