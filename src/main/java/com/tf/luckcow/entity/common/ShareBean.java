/*
 * Carries the data for one share: type, title, description, link, two Bitmap images, a local image
 * path, an image URL and an app logo URL. imgPath holds a Bitmap, not a path, and all fields are
 * public with no accessors.
 */
package com.tf.luckcow.entity.common;

import android.graphics.Bitmap;

public class ShareBean {

    /**
     * 分享类型
     */
    public int shareType;

    /**
     * 标题
     */
    public String shareTitle;

    /**
     * 文案
     */
    public String shareDescription;

    /**
     * 链接
     */
    public String shareUrl;

    /**
     * 分享图片
     */
    public Bitmap imgPath;

    /**
     * 分享图片
     */
    public Bitmap bitmap;

    /**
     * 分享图本地路径
     */
    public String imgLocalPath;

    /**
     * 分享图URL
     */
    public String shareIcoUrl;

    /**
     * APPLogo
     */
    public String shareLogoIcoUrl;

    public class UMShare {

    }
}
