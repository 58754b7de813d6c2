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
import androidx.viewbinding.ViewBinding;

import com.lhzxyd.sjhczs.R;

/**
 * Binding for the activity_imager_filter layout.
 */
public final class ActivityImagerFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView ivPhoto;
  @NonNull
  public final LinearLayout llFilters;
  @NonNull
  public final TextView save;

  private ActivityImagerFilterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    ivPhoto = require(rootView, R.id.iv_photo);
    llFilters = require(rootView, R.id.ll_filters);
    save = require(rootView, R.id.save);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagerFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_imager_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagerFilterBinding bind(@NonNull View rootView) {
    return new ActivityImagerFilterBinding((LinearLayout) rootView);
  }
}
