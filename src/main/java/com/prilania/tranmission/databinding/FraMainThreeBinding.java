/*
 * Binds the fra_main_three layout: ten text views under a LinearLayout root, all resolved by id in
 * the constructor. setOnClickListener shares one listener across eight of them, and txtPhonePower
 * and txtPhoneOs get no listener.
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
 * Binding for the fra_main_three layout.
 */
public final class FraMainThreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView txtPhonePower;
  @NonNull
  public final TextView txtPhoneOs;
  @NonNull
  public final TextView imgUnitConversion;
  @NonNull
  public final TextView imgDateCalculate;
  @NonNull
  public final TextView txtPortrait;
  @NonNull
  public final TextView txtPictureFilter;
  @NonNull
  public final TextView txtPictureTicket;
  @NonNull
  public final TextView txtPictureLetter;
  @NonNull
  public final TextView txtPictureBackground;
  @NonNull
  public final TextView txtPictureJoint;

  private FraMainThreeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Views resolve in field order, and the first absent id stops construction with a
    // NullPointerException naming it.
    txtPhonePower = require(rootView, R.id.txt_phone_power);
    txtPhoneOs = require(rootView, R.id.txt_phone_os);
    imgUnitConversion = require(rootView, R.id.img_unit_conversion);
    imgDateCalculate = require(rootView, R.id.img_date_calculate);
    txtPortrait = require(rootView, R.id.txt_portrait);
    txtPictureFilter = require(rootView, R.id.txt_picture_filter);
    txtPictureTicket = require(rootView, R.id.txt_picture_ticket);
    txtPictureLetter = require(rootView, R.id.txt_picture_letter);
    txtPictureBackground = require(rootView, R.id.txt_picture_background);
    txtPictureJoint = require(rootView, R.id.txt_picture_joint);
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
    // txtPhonePower and txtPhoneOs are left out, so they stay without a click handler. The shared
    // listener tells the other eight apart by id, and null clears them all.
    imgUnitConversion.setOnClickListener(listener);
    imgDateCalculate.setOnClickListener(listener);
    txtPortrait.setOnClickListener(listener);
    txtPictureFilter.setOnClickListener(listener);
    txtPictureTicket.setOnClickListener(listener);
    txtPictureLetter.setOnClickListener(listener);
    txtPictureBackground.setOnClickListener(listener);
    txtPictureJoint.setOnClickListener(listener);
  }

  @NonNull
  public static FraMainThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation and is only touched by addView when
    // attachToParent is true, where it must be non-null.
    View root = inflater.inflate(R.layout.fra_main_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraMainThreeBinding bind(@NonNull View rootView) {
    // bind needs the layout's own root; any view that is not a LinearLayout throws
    // ClassCastException at this cast.
    return new FraMainThreeBinding((LinearLayout) rootView);
  }
}
