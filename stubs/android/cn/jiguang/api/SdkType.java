/* Stand-in for JCore's SdkType: the push SDKs that run over the core service. */
package cn.jiguang.api;

public enum SdkType {
    JPUSH
}
