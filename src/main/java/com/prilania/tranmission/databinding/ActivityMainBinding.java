/*
 * Binds the activity_main layout: a content frame and three tab text views under a LinearLayout
 * root. The constructor resolves all four by id, and setOnClickListener puts one shared listener
 * on the three tabs, leaving the content frame unwired.
 */
package com.prilania.tranmission.databinding;

import static com.prilania.tranmission.databinding.ViewFinder.require;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lhzxyd.sjhczs.R;

/**
 * Binding for the activity_main layout.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final FrameLayout flContent;
  @NonNull
  public final TextView tabOne;
  @NonNull
  public final TextView tabTwo;
  @NonNull
  public final TextView tabThree;

  private ActivityMainBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    flContent = require(rootView, R.id.fl_content);
    tabOne = require(rootView, R.id.tab_one);
    tabTwo = require(rootView, R.id.tab_two);
    tabThree = require(rootView, R.id.tab_three);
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
    // The shared listener receives the tapped tab, so telling tabOne, tabTwo and tabThree apart
    // relies on their ids; null clears all three.
    tabOne.setOnClickListener(listener);
    tabTwo.setOnClickListener(listener);
    tabThree.setOnClickListener(listener);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, because attaching calls addView on it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    return new ActivityMainBinding((LinearLayout) rootView);
  }
}
