// Stand-in for ShareSDK (cn.sharesdk): WeChat moments platform name.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
