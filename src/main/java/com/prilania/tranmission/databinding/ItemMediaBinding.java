/*
 * Wraps the item_media layout, a ConstraintLayout row holding a select icon, a name label, a size
 * label and a type icon, as typed fields. The inflate overloads create the row and pass it to
 * bind, which resolves the four children in a fixed order. The first one not found stops the
 * search, and its resource name goes into a NullPointerException. MediaAdapter works with the same
 * ids through its view holder.
 */
package com.prilania.tranmission.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lhzxyd.sjhczs.R;

public final class ItemMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView mediaName;

  @NonNull
  public final TextView mediaSize;

  @NonNull
  public final ImageView mediaTypeIv;

  private ItemMediaBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSelect,
      @NonNull TextView mediaName, @NonNull TextView mediaSize, @NonNull ImageView mediaTypeIv) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.mediaName = mediaName;
    this.mediaSize = mediaSize;
    this.mediaTypeIv = mediaTypeIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no layout params from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and the row is added by hand afterwards. A null parent together
    // with attachToParent true therefore fails at addView.
    View root = inflater.inflate(R.layout.item_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The lookups run in the order iv_select, media_name, media_size, media_type_iv. If several
      // are absent, only the first of these is reported.
      id = R.id.iv_select;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.media_name;
      TextView mediaName = rootView.findViewById(id);
      if (mediaName == null) {
        break missingId;
      }

      id = R.id.media_size;
      TextView mediaSize = rootView.findViewById(id);
      if (mediaSize == null) {
        break missingId;
      }

      id = R.id.media_type_iv;
      ImageView mediaTypeIv = rootView.findViewById(id);
      if (mediaTypeIv == null) {
        break missingId;
      }

      // Unlike the sticker binding, the root is stored only as rootView. The cast assumes the
      // layout's root is a ConstraintLayout.
      return new ItemMediaBinding((ConstraintLayout) rootView, ivSelect, mediaName, mediaSize,
          mediaTypeIv);
    }
    // id still holds the value from the lookup that returned null, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
