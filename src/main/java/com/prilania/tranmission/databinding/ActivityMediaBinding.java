/*
 * Binds the activity_media layout under a ConstraintLayout root. It holds an edit text view, a
 * SwipeRefreshLayout, the media RecyclerView, an error label, the clDelete layout and select-all
 * and delete controls. bind casts the root, and the constructor resolves all seven views by id.
 * setOnClickListener shares one listener across the edit, select-all and delete views.
 */
package com.prilania.tranmission.databinding;

import static com.prilania.tranmission.databinding.ViewFinder.require;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lhzxyd.sjhczs.R;

/**
 * Binding for the activity_media layout.
 */
public final class ActivityMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final TextView edit;
  @NonNull
  public final SwipeRefreshLayout swipeFresh;
  @NonNull
  public final RecyclerView ryMedia;
  @NonNull
  public final TextView tvError;
  @NonNull
  public final ConstraintLayout clDelete;
  @NonNull
  public final ImageView selectAll;
  @NonNull
  public final TextView tvDelete;

  private ActivityMediaBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    // Fields resolve in this order, and each missing id throws at once with its name, so no
    // half-built binding is returned.
    edit = require(rootView, R.id.edit);
    swipeFresh = require(rootView, R.id.swipe_fresh);
    ryMedia = require(rootView, R.id.ry_media);
    tvError = require(rootView, R.id.tv_error);
    clDelete = require(rootView, R.id.cl_delete);
    selectAll = require(rootView, R.id.select_all);
    tvDelete = require(rootView, R.id.tv_delete);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The views whose clicks the screen's onClickCallback handles.
   */
  public void setOnClickListener(@Nullable View.OnClickListener listener) {
    edit.setOnClickListener(listener);
    selectAll.setOnClickListener(listener);
    tvDelete.setOnClickListener(listener);
  }

  @NonNull
  public static ActivityMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching by hand lets the parent's layout params apply. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaBinding bind(@NonNull View rootView) {
    return new ActivityMediaBinding((ConstraintLayout) rootView);
  }
}
