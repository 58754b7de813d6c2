package com.prilania.tranmission.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Looks up the views a screen's binding needs; a missing one fails naming its id.
 */
final class ViewFinder {
  private ViewFinder() {
  }

  @NonNull
  static <T extends View> T require(@NonNull View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
