/*
 * Binds the fra_main_two layout: text views named video, audio, photo and zip under a LinearLayout
 * root. Each is resolved by id at construction, and all four share one listener through
 * setOnClickListener.
 */
package com.prilania.tranmission.databinding;

import static com.prilania.tranmission.databinding.ViewFinder.require;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lhzxyd.sjhczs.R;

/**
 * Binding for the fra_main_two layout.
 */
public final class FraMainTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView video;
  @NonNull
  public final TextView audio;
  @NonNull
  public final TextView photo;
  @NonNull
  public final TextView zip;

  private FraMainTwoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    video = require(rootView, R.id.video);
    audio = require(rootView, R.id.audio);
    photo = require(rootView, R.id.photo);
    zip = require(rootView, R.id.zip);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The views whose clicks the screen's onClickCallback handles.
   */
  public void setOnClickListener(@Nullable View.OnClickListener listener) {
    // Every view in this binding gets the same listener, which must branch on the view's id; null
    // removes it from all four.
    video.setOnClickListener(listener);
    audio.setOnClickListener(listener);
    photo.setOnClickListener(listener);
    zip.setOnClickListener(listener);
  }

  @NonNull
  public static FraMainTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation via addView, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fra_main_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraMainTwoBinding bind(@NonNull View rootView) {
    // Throws ClassCastException for a root that is not a LinearLayout.
    return new FraMainTwoBinding((LinearLayout) rootView);
  }
}
