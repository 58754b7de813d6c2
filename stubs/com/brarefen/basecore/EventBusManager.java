/*
 * Plain stand-in for the ad and event SDK (an ad service, not rebuilt): no ad is ever shown, so
 * every "after the ad" callback fires at once, the privacy check agrees, and the ad containers stay
 * empty.
 */
package com.brarefen.basecore;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

public class EventBusManager {
    private static final EventBusManager INSTANCE = new EventBusManager();

    public interface AdCallback {
        void onAdClosed();
    }

    public interface PrivacyCallback {
        void onAgreed();
    }

    public static EventBusManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
    }

    public void register(Object subscriber) {
    }

    public boolean isAdShowing() {
        return false;
    }

    public void showSplash(Activity activity, ViewGroup container, AdCallback callback) {
        callback.onAdClosed();
    }

    public void runAfterAd(Activity activity, AdCallback callback) {
        callback.onAdClosed();
    }

    public void checkPrivacy(Activity activity, String channelType, PrivacyCallback callback) {
        callback.onAgreed();
    }

    public void showInContainer(Activity activity, ViewGroup container) {
    }

    public void bindContainer(Activity activity, ViewGroup container) {
    }

    public void onPageResume(Activity activity, PageType pageType) {
    }
}
