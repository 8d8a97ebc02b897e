// Stand-in for Umeng share SHARE_MEDIA (share SDK not served): the share target.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
