/*
 * Binds the activity_calculate layout: its LinearLayout root and six child views, each looked up
 * under its id through require when the binding is built. inflate and bind are the two ways to
 * create one.
 */
package com.prilania.tranmission.databinding;

import static com.prilania.tranmission.databinding.ViewFinder.require;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lhzxyd.sjhczs.R;

/**
 * Binding for the activity_calculate layout of unit conversion and date calculation: two inputs,
 * two choices, calculate and the result.
 */
public final class ActivityCalculateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final EditText etValue;
  @NonNull
  public final EditText etSecond;
  @NonNull
  public final Spinner spFrom;
  @NonNull
  public final Spinner spTo;
  @NonNull
  public final TextView btnCalc;
  @NonNull
  public final TextView tvResult;

  private ActivityCalculateBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    etValue = require(rootView, R.id.et_value);
    etSecond = require(rootView, R.id.et_second);
    spFrom = require(rootView, R.id.sp_from);
    spTo = require(rootView, R.id.sp_to);
    btnCalc = require(rootView, R.id.btn_calc);
    tvResult = require(rootView, R.id.tv_result);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalculateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so parent, when given, supplies layout parameters while
    // adding is decided below.
    View root = inflater.inflate(R.layout.activity_calculate, parent, false);
    if (attachToParent) {
      // Added by hand so that root stays the layout's own root; inflating with attach true would
      // return parent instead.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalculateBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new ActivityCalculateBinding((LinearLayout) rootView);
  }
}
