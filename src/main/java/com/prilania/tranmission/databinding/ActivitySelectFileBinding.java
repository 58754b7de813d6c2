package com.prilania.tranmission.databinding;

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

  private ActivitySelectFileBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull ConstraintLayout constrainPicture, @NonNull ConstraintLayout constrainVideo,
      @NonNull ConstraintLayout constrainFiles, @NonNull TextView tvFile,
      @NonNull LinearLayout linearSend) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.constrainPicture = constrainPicture;
    this.constrainVideo = constrainVideo;
    this.constrainFiles = constrainFiles;
    this.tvFile = tvFile;
    this.linearSend = linearSend;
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
    imgBack.setOnClickListener(listener);
    constrainPicture.setOnClickListener(listener);
    constrainVideo.setOnClickListener(listener);
    constrainFiles.setOnClickListener(listener);
    linearSend.setOnClickListener(listener);
  }

  @NonNull
  public static ActivitySelectFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectFileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.constrain_picture;
      ConstraintLayout constrainPicture = rootView.findViewById(id);
      if (constrainPicture == null) {
        break missingId;
      }

      id = R.id.constrain_video;
      ConstraintLayout constrainVideo = rootView.findViewById(id);
      if (constrainVideo == null) {
        break missingId;
      }

      id = R.id.constrain_files;
      ConstraintLayout constrainFiles = rootView.findViewById(id);
      if (constrainFiles == null) {
        break missingId;
      }

      id = R.id.tv_file;
      TextView tvFile = rootView.findViewById(id);
      if (tvFile == null) {
        break missingId;
      }

      id = R.id.linear_send;
      LinearLayout linearSend = rootView.findViewById(id);
      if (linearSend == null) {
        break missingId;
      }

      return new ActivitySelectFileBinding((LinearLayout) rootView, imgBack, constrainPicture,
          constrainVideo, constrainFiles, tvFile, linearSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
