/*
 * Shows the picture from the path extra above a row of previews, each a 120-pixel-wide thumbnail
 * run through one colour matrix. Tapping a preview filters the full picture again and keeps it as
 * the bitmap that save passes on. Each filter starts from the unfiltered photo, so filters do not
 * stack.
 */
package com.prilania.tranmission.ui.mime.imagetool;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.blankj.utilcode.util.ImageUtils;
import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.base.WrapperBaseActivity;
import com.lhzxyd.sjhczs.R;
import com.prilania.tranmission.databinding.ActivityImagerToolBinding;
import com.prilania.tranmission.databinding.ItemImagerStickerBinding;
import com.prilania.tranmission.utils.BitmapUtil;

import java.io.File;

/**
 * Colour filters over the picture at the given path; the filtered picture is saved as PNG.
 */
public class ImagerFilterActivity extends WrapperBaseActivity<ActivityImagerToolBinding, BaseViewModel> {
    /**
     * The folder in the shared pictures where every photo tool saves.
     */
    public static final String outPaths = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Transmission").getPath();

    static {
        // Runs once, when the class is first loaded, so the folder is created before any tool
        // saves into it.
        new File(outPaths).mkdirs();
    }

    /**
     * FILTER_NAMES labels FILTERS by index, so both arrays must keep the same length and order;
     * the null entry shows the picture unchanged.
     */
    private static final String[] FILTER_NAMES = {"原图", "黑白", "怀旧", "反色"};
    /**
     * Each matrix is a 4×5 ColorMatrix in row order, with one row per output R, G, B, A and an
     * offset last. The first sets every channel to 0.299R + 0.587G + 0.114B, so pure red becomes
     * grey 76. The second's weights sum above 1, so white clamps to about 255, 255, 239. The third
     * gives 255 minus each channel, so 200 becomes 55. All three keep alpha.
     */
    private static final float[][] FILTERS = {
            null,
            {0.299f, 0.587f, 0.114f, 0, 0, 0.299f, 0.587f, 0.114f, 0, 0, 0.299f, 0.587f, 0.114f, 0, 0, 0, 0, 0, 1, 0},
            {0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0},
            {-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0}};

    private Bitmap filtered;

    public static void startActivity(Context context, String path) {
        context.startActivity(new Intent(context, ImagerFilterActivity.class).putExtra("path", path));
    }

    static Bitmap applyFilter(Bitmap source, float[] matrix) {
        // A null matrix returns the source itself, not a copy, so the shown and saved bitmap can
        // be the original photo.
        if (matrix == null) {
            return source;
        }
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_imager_tool);
    }

    @Override
    public void initView() {
        initToolBar(getString(R.string.picture_filter));
        Bitmap photo = ImageUtils.getBitmap(new File(getIntent().getStringExtra("path")));
        filtered = photo;
        binding.ivPhoto.setImageBitmap(photo);
        // The thumbnail is 120 wide, with its height scaled to keep the aspect ratio, so 4000×3000
        // gives 120×90. The floor of 1 keeps a very wide picture from asking for zero height.
        Bitmap thumb = Bitmap.createScaledBitmap(photo, 120, Math.max(1, 120 * photo.getHeight() / photo.getWidth()), true);
        for (int i = 0; i < FILTERS.length; i++) {
            float[] filter = FILTERS[i];
            ItemImagerStickerBinding item = ItemImagerStickerBinding.inflate(getLayoutInflater(), binding.llOptions, true);
            item.iv.setImageBitmap(applyFilter(thumb, filter));
            item.tvDiv.setText(FILTER_NAMES[i]);
            item.getRoot().setOnClickListener(v -> {
                filtered = applyFilter(photo, filter);
                binding.ivPhoto.setImageBitmap(filtered);
            });
        }
    }

    @Override
    public void bindEvent() {
        binding.save.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View v) {
        // The saved bitmap is the photo itself until a filter is picked, and afterwards the last
        // full-size result.
        if (v.getId() == R.id.save) {
            BitmapUtil.saveAfterAd(this, filtered);
        }
    }
}
