/*
 * Binds the activity_receiver layout: imgBack and imgQr image views, txtHotSpotName and
 * txtHotSpotPs text views, and a container frame. All sit under a LinearLayout root and are
 * resolved by id in the constructor.
 */
package com.prilania.tranmission.databinding;

import static com.prilania.tranmission.databinding.ViewFinder.require;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lhzxyd.sjhczs.R;

/**
 * Binding for the activity_receiver layout.
 */
public final class ActivityReceiverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView imgBack;
  @NonNull
  public final ImageView imgQr;
  @NonNull
  public final TextView txtHotSpotName;
  @NonNull
  public final TextView txtHotSpotPs;
  @NonNull
  public final FrameLayout container;

  /**
   * Every lookup must succeed, or a NullPointerException naming the absent id ends construction.
   * There is no click helper, so listeners go straight onto fields such as imgBack.
   */
  private ActivityReceiverBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    imgBack = require(rootView, R.id.img_back);
    imgQr = require(rootView, R.id.img_qr);
    txtHotSpotName = require(rootView, R.id.txt_hot_spot_name);
    txtHotSpotPs = require(rootView, R.id.txt_hot_spot_ps);
    container = require(rootView, R.id.container);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_receiver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceiverBinding bind(@NonNull View rootView) {
    return new ActivityReceiverBinding((LinearLayout) rootView);
  }
}
