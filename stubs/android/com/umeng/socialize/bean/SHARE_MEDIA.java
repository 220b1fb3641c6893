/* Stand-in for Umeng share's SHARE_MEDIA: the third-party platforms one signs in with. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ
}
