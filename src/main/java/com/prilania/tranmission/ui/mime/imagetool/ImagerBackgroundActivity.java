/*
 * Puts a picked palette colour behind a cut-out picture. requestSuccess stores the bitmap it
 * receives and composites it over the current colour, and tapping a swatch recomposites with the
 * new colour. A swatch tapped before the cut-out arrives still sets the colour used later.
 */
package com.prilania.tranmission.ui.mime.imagetool;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.brarefen.common.widget.view.ItemDecorationPading;
import com.lhzxyd.sjhczs.R;
import com.prilania.tranmission.ui.adapter.ColorAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo background: the picture's cut-out, from the same matting call, laid on the palette colour
 * tapped.
 */
public class ImagerBackgroundActivity extends ImagerMattingActivity {
    private Bitmap cutOut;
    private int color;

    public static void startActivity(Context context, String path) {
        context.startActivity(new Intent(context, ImagerBackgroundActivity.class).putExtra("path", path));
    }

    @Override
    public void initView() {
        super.initView();
        initToolBar(getString(R.string.photo_background));
        List<Integer> colors = new ArrayList<>();
        for (int value : getResources().getIntArray(R.array.colorlist)) {
            colors.add(value);
        }
        // The first entry of the colorlist array is the default colour, so that array must not be
        // empty.
        color = colors.get(0);
        ColorAdapter colorAdapter = new ColorAdapter(mContext, colors, R.layout.item_imager_color);
        binding.ryColor.setAdapter(colorAdapter);
        binding.ryColor.setLayoutManager(new GridLayoutManager(mContext, 7));
        binding.ryColor.addItemDecoration(new ItemDecorationPading(20));
        binding.ryColor.setVisibility(View.VISIBLE);
        colorAdapter.setOnItemClickLitener((itemView, position, value) -> {
            color = value;
            colorAdapter.setSelect_position(position);
            // Until requestSuccess has run there is no cut-out, so only the colour and the
            // selection change.
            if (cutOut != null) {
                showResult(onBackground());
            }
        });
    }

    private Bitmap onBackground() {
        // The result matches the cut-out's size. eraseColor fills it with the colour, and drawing
        // the cut-out on top lets that colour show wherever the cut-out is transparent or partly
        // transparent.
        Bitmap result = Bitmap.createBitmap(cutOut.getWidth(), cutOut.getHeight(), Bitmap.Config.ARGB_8888);
        result.eraseColor(color);
        new Canvas(result).drawBitmap(cutOut, 0, 0, null);
        return result;
    }

    @Override
    public void requestSuccess(Bitmap bitmap) {
        cutOut = bitmap;
        showResult(onBackground());
    }
}
