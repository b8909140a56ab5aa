// Stand-in for Umeng's social sign-in SDK (com.umeng.socialize; a sign-in service that is not rebuilt
// here): the platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Umeng's enum lists many more platforms.
     */
    WEIXIN, QQ
}
