/*
 * Binds the activity_select_file layout under a LinearLayout root: a back image, three
 * ConstraintLayout tiles named picture, video and files, a tvFile text view and a send row. The
 * constructor resolves all six by id. setOnClickListener routes taps on five of them through one
 * listener, and tvFile is looked up but gets none.
 */
package com.prilania.tranmission.databinding;

import static com.prilania.tranmission.databinding.ViewFinder.require;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lhzxyd.sjhczs.R;

/**
 * Binding for the activity_select_file layout.
 */
public final class ActivitySelectFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView imgBack;
  @NonNull
  public final ConstraintLayout constrainPicture;
  @NonNull
  public final ConstraintLayout constrainVideo;
  @NonNull
  public final ConstraintLayout constrainFiles;
  @NonNull
  public final TextView tvFile;
  @NonNull
  public final LinearLayout linearSend;

  private ActivitySelectFileBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    imgBack = require(rootView, R.id.img_back);
    constrainPicture = require(rootView, R.id.constrain_picture);
    constrainVideo = require(rootView, R.id.constrain_video);
    constrainFiles = require(rootView, R.id.constrain_files);
    tvFile = require(rootView, R.id.tv_file);
    linearSend = require(rootView, R.id.linear_send);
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
    // The single listener must branch on the view id to know whether back, a tile or send was
    // tapped; null removes the handler from all five.
    imgBack.setOnClickListener(listener);
    constrainPicture.setOnClickListener(listener);
    constrainVideo.setOnClickListener(listener);
    constrainFiles.setOnClickListener(listener);
    linearSend.setOnClickListener(listener);
  }

  @NonNull
  public static ActivitySelectFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the root is added to it after
    // inflation.
    View root = inflater.inflate(R.layout.activity_select_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectFileBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the root is not a LinearLayout.
    return new ActivitySelectFileBinding((LinearLayout) rootView);
  }
}
