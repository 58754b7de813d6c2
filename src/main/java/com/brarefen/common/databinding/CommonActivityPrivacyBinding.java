/*
 * Binds the common_activity_privacy layout: its root ScrollView and the tv_content text under it.
 */
package com.brarefen.common.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brarefen.common.R;

public final class CommonActivityPrivacyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView tvContent;

  /**
   * Private: only bind builds one, after checking both views.
   */
  private CommonActivityPrivacyBinding(@NonNull ScrollView rootView, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActivityPrivacyBinding bind(@NonNull View rootView) {
    int id = R.id.tv_content;
    TextView tvContent = rootView.findViewById(id);
    // A layout without tv_content fails here, and the message names the missing id's resource
    // name.
    if (tvContent == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // A root that is not a ScrollView fails with ClassCastException.
    return new CommonActivityPrivacyBinding((ScrollView) rootView, tvContent);
  }
}
