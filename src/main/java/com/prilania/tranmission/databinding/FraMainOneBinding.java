/*
 * Binds the fra_main_one layout under a LinearLayout root: the constrainSend and constrainReceive
 * layouts, the viewBg and viewGradiant views, the txtLeftMemory text view and the container5
 * frame. All are resolved by id in the constructor. No click helper exists, so listeners must be
 * set on the fields directly.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lhzxyd.sjhczs.R;

/**
 * Binding for the fra_main_one layout.
 */
public final class FraMainOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ConstraintLayout constrainSend;
  @NonNull
  public final ConstraintLayout constrainReceive;
  @NonNull
  public final View viewBg;
  @NonNull
  public final View viewGradiant;
  @NonNull
  public final TextView txtLeftMemory;
  @NonNull
  public final FrameLayout container5;

  private FraMainOneBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Each require call throws a NullPointerException naming the resource when the id is absent
    // from the inflated tree, so the layout and this list of ids must stay in step.
    constrainSend = require(rootView, R.id.constrain_send);
    constrainReceive = require(rootView, R.id.constrain_receive);
    viewBg = require(rootView, R.id.view_bg);
    viewGradiant = require(rootView, R.id.view_gradiant);
    txtLeftMemory = require(rootView, R.id.txt_left_memory);
    container5 = require(rootView, R.id.container5);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FraMainOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fra_main_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraMainOneBinding bind(@NonNull View rootView) {
    return new FraMainOneBinding((LinearLayout) rootView);
  }
}
