/*
 * Gives typed access to the photo, the options row, the colour list and the save view of the
 * activity_imager_tool layout. bind casts the given root to LinearLayout, and the constructor
 * looks up the four views by id, throwing with the id's name if one is missing. There is no click
 * helper here, so screens set listeners on the fields themselves.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lhzxyd.sjhczs.R;

/**
 * Binding for the activity_imager_tool layout, which every photo tool but the sticker screen
 * shows: the picture, a row of options, a palette and save.
 */
public final class ActivityImagerToolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView ivPhoto;
  @NonNull
  public final LinearLayout llOptions;
  @NonNull
  public final RecyclerView ryColor;
  @NonNull
  public final TextView save;

  private ActivityImagerToolBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    ivPhoto = require(rootView, R.id.iv_photo);
    llOptions = require(rootView, R.id.ll_options);
    ryColor = require(rootView, R.id.ry_color);
    save = require(rootView, R.id.save);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagerToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while the root
    // is added by hand afterwards. This means parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_imager_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagerToolBinding bind(@NonNull View rootView) {
    return new ActivityImagerToolBinding((LinearLayout) rootView);
  }
}
