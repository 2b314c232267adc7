// Stand-in for GroMore (com.bytedance.msdk): native ad; the loaded one is GMUnifiedNativeAd.Ad.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMAdDislike;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.base.TTBaseAd;

import java.util.List;
import java.util.Map;

public interface GMNativeAd {
    default void setNativeAdListener(GMNativeAdListener listener) {}
    default void setVideoListener(GMVideoListener listener) {}
    default void setDislikeCallback(Activity activity, GMDislikeCallback callback) {}
    default boolean hasDislike() { return false; }
    default GMAdDislike getDislikeDialog(Activity activity) { return null; }
    default void onPause() {}
    default void resume() {}
    default int getAdNetworkPlatformId() { return 0; }
    default String getAdNetworkRitId() { return null; }
    default String getPreEcpm() { return null; }
    default boolean isServerBidding() { return false; }
    default GMAdEcpmInfo getShowEcpm() { return null; }
    default GMAdEcpmInfo getBestEcpm() { return null; }
    default boolean isReady() { return false; }
    default String getTitle() { return null; }
    default String getDescription() { return null; }
    default double getStarRating() { return 0; }
    default String getSource() { return null; }
    default String getIconUrl() { return null; }
    default String getImageUrl() { return null; }
    default List<String> getImageList() { return null; }
    default int getImageWidth() { return 0; }
    default int getImageHeight() { return 0; }
    /**
     * Every default here does nothing or returns an empty value, except isExpressAd, which is
     * true; loaded GroMore ads report real data.
     */
    default boolean isExpressAd() { return true; }
    default int getInteractionType() { return 0; }
    default String getActionText() { return null; }
    default String getPackageName() { return null; }
    default void render() {}
    default View getExpressView() { return null; }
    default void registerView(ViewGroup container, List<View> clickViews, List<View> creativeViews, GMViewBinder binder) {}
    default void registerView(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews, GMViewBinder binder) {}
    default void registerView(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews, List<View> clickViewsWithoutCTA, GMViewBinder binder) {}
    default void unregisterView() {}
    default void destroy() {}
    default Map<String, Object> getMediaExtraInfo() { return null; }
    default GMNativeAdAppInfo getNativeAdAppInfo() { return null; }
    default boolean isHasShown() { return false; }
    default int getSdkNumType() { return 0; }
    default TTBaseAd getTTBaseAd() { return null; }
    default boolean canAdReuse() { return false; }
    default int getAdImageMode() { return 0; }
    default View getAdLogoView() { return null; }
    default int getVideoWidth() { return 0; }
    default int getVideoHeight() { return 0; }
}
