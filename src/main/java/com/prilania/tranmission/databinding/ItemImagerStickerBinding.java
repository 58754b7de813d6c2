/*
 * Wraps the item_imager_sticker layout so callers reach its views through typed fields instead of
 * repeated lookups. Both inflate overloads build the view tree and hand it to bind, which looks up
 * the child views and builds the binding. The root FrameLayout doubles as itemVideoEffect, so
 * those two fields always hold the same view. A missing child view makes bind throw instead of
 * returning a partial binding.
 */
package com.prilania.tranmission.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lhzxyd.sjhczs.R;
import com.prilania.tranmission.widget.view.RadiusImageView;

public final class ItemImagerStickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout itemVideoEffect;

  @NonNull
  public final RadiusImageView iv;

  @NonNull
  public final TextView tvDiv;

  private ItemImagerStickerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout itemVideoEffect, @NonNull RadiusImageView iv, @NonNull TextView tvDiv) {
    this.rootView = rootView;
    this.itemVideoEffect = itemVideoEffect;
    this.iv = iv;
    this.tvDiv = tvDiv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImagerStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImagerStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout params. The view is then
    // added by hand only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_imager_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImagerStickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root is cast rather than looked up, so a root that is not a FrameLayout fails here
      // with a ClassCastException before any id check.
      FrameLayout itemVideoEffect = (FrameLayout) rootView;

      // id is set before each lookup so that, on a break, it still names the view that failed. For
      // example, if iv is found but tv_div is not, id equals R.id.tv_div when the throw runs.
      id = R.id.iv;
      RadiusImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv_div;
      TextView tvDiv = rootView.findViewById(id);
      if (tvDiv == null) {
        break missingId;
      }

      return new ItemImagerStickerBinding((FrameLayout) rootView, itemVideoEffect, iv, tvDiv);
    }
    // Turns the failing id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
