/*
 * Holds typed references to the views of the activity_imager_sticker layout, whose root is a
 * LinearLayout. inflate builds the view tree and passes it to bind, which casts the root and runs
 * the private constructor. The constructor resolves every field with ViewFinder.require, so a
 * finished instance never holds a null view. setOnClickListener then puts one listener on the
 * three text views that take taps.
 */
package com.prilania.tranmission.databinding;

import static com.prilania.tranmission.databinding.ViewFinder.require;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lhzxyd.sjhczs.R;
import com.xiaopo.flying.sticker.StickerView;

/**
 * Binding for the activity_imager_sticker layout.
 */
public final class ActivityImagerStickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final StickerView stickerView;
  @NonNull
  public final ImageView mainBg;
  @NonNull
  public final HorizontalScrollView hsvEffect;
  @NonNull
  public final LinearLayout llEffectContainer;
  @NonNull
  public final LinearLayout clText;
  @NonNull
  public final EditText etInfo;
  @NonNull
  public final TextView etFinish;
  @NonNull
  public final RecyclerView ryColor;
  @NonNull
  public final TextView replace;
  @NonNull
  public final TextView save;

  private ActivityImagerStickerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Each lookup throws a NullPointerException naming the resource id when the view is absent, so
    // a layout missing any of these ids fails here at bind time rather than on first use. The
    // first missing id in this order is the one reported.
    stickerView = require(rootView, R.id.sticker_view);
    mainBg = require(rootView, R.id.main_bg);
    hsvEffect = require(rootView, R.id.hsv_effect);
    llEffectContainer = require(rootView, R.id.ll_effect_container);
    clText = require(rootView, R.id.cl_text);
    etInfo = require(rootView, R.id.et_info);
    etFinish = require(rootView, R.id.et_finish);
    ryColor = require(rootView, R.id.ry_color);
    replace = require(rootView, R.id.replace);
    save = require(rootView, R.id.save);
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
    // One listener serves all three views, so it must tell them apart by view id; passing null
    // removes the handler from each. The sticker view, the palette list and the text field get no
    // listener here.
    etFinish.setOnClickListener(listener);
    replace.setOnClickListener(listener);
    save.setOnClickListener(listener);
  }

  @NonNull
  public static ActivityImagerStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_imager_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagerStickerBinding bind(@NonNull View rootView) {
    return new ActivityImagerStickerBinding((LinearLayout) rootView);
  }
}
