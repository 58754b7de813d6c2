/*
 * Lets the user pick four album photos, lays them out as a square puzzle in one of eight themes,
 * and saves the result. onCreate opens the album at once, and its callback turns each picked photo
 * into a bitmap in photos and draws theme 0. initView adds a button per theme with a small
 * preview. Each tap redraws the puzzle from the same photos into puzzle, which is what save writes
 * out. Fewer than four photos, or a cancel, closes the screen.
 */
package com.prilania.tranmission.ui.mime.imagetool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ImageUtils;
import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.permission.ToastUtils;
import com.cynovel.photolib.PuzzleLayout;
import com.cynovel.photolib.puzzle.ThemedNumberPieceLayout;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lhzxyd.sjhczs.R;
import com.prilania.tranmission.databinding.ActivityImagerToolBinding;
import com.prilania.tranmission.databinding.ItemImagerStickerBinding;
import com.prilania.tranmission.utils.BitmapUtil;
import com.prilania.tranmission.utils.GlideEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Photo puzzle: four photos picked from the album, each filling its area of the theme chosen.
 */
public class ImagerPuzzleActivity extends WrapperBaseActivity<ActivityImagerToolBinding, BaseViewModel> {
    /**
     * Side in pixels of the square puzzle bitmap.
     */
    private static final int SIZE = 900;
    private final List<Bitmap> photos = new ArrayList<>();
    /**
     * The last drawn puzzle; it stays null until the album returns, so save is ignored until then.
     */
    private Bitmap puzzle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_imager_tool);
        EasyPhotos.createAlbum(mContext, false, true, GlideEngine.getInstance())
                .setCount(4)
                .setFileProviderAuthority("com.lhzxyd.sjhczs.fileProvider")
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> picked, boolean isOriginal) {
                        // The puzzle needs four photos, so with fewer the screen tells the user
                        // and closes.
                        if (picked.size() < 4) {
                            ToastUtils.show(getString(R.string.puzzle_four));
                            finish();
                            return;
                        }
                        for (Photo photo : picked) {
                            photos.add(ImageUtils.getBitmap(new File(photo.path)));
                        }
                        showTheme(0);
                    }

                    @Override
                    public void onCancel() {
                        finish();
                    }
                });
    }

    /**
     * Fits the theme's layout to a size by size square, so its areas come back in pixel
     * coordinates of that square.
     */
    private static PuzzleLayout arranged(int theme, int size) {
        PuzzleLayout layout = new ThemedNumberPieceLayout(theme);
        layout.setOuterBounds(new RectF(0, 0, size, size));
        layout.arrange();
        return layout;
    }

    /**
     * The theme's areas as grey blocks, for its button.
     */
    private static Bitmap preview(int theme) {
        Bitmap bitmap = Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        PuzzleLayout layout = arranged(theme, 90);
        Paint paint = new Paint();
        for (int i = 0; i < layout.getAreaCount(); i++) {
            paint.setColor(i % 2 == 0 ? Color.GRAY : Color.LTGRAY);
            RectF area = new RectF(layout.getArea(i));
            // Shrinking each area by 2 pixels on every side leaves white margins, so blocks that
            // touch still read as separate.
            area.inset(2, 2);
            new Canvas(bitmap).drawRect(area, paint);
        }
        return bitmap;
    }

    /**
     * Each photo, cropped about its centre to its area's shape, fills that area.
     */
    private void showTheme(int theme) {
        // Theme buttons exist before the album answers, so a tap at that point has no photos to
        // draw.
        if (photos.isEmpty()) {
            return;
        }
        puzzle = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(puzzle);
        PuzzleLayout layout = arranged(theme, SIZE);
        for (int i = 0; i < layout.getAreaCount(); i++) {
            RectF area = layout.getArea(i);
            Bitmap photo = photos.get(i);
            // The larger of the two ratios makes the photo cover the whole area; the crop is the
            // area's size brought back into photo pixels and centred. For a 450 by 900 area and a
            // 1000 by 1000 photo, scale is max(0.45, 0.9) = 0.9, so the crop is 500 by 1000 and
            // starts at left 250, top 0.
            float scale = Math.max(area.width() / photo.getWidth(), area.height() / photo.getHeight());
            int width = Math.round(area.width() / scale);
            int height = Math.round(area.height() / scale);
            int left = (photo.getWidth() - width) / 2;
            int top = (photo.getHeight() - height) / 2;
            canvas.drawBitmap(photo, new Rect(left, top, left + width, top + height), area, null);
        }
        binding.ivPhoto.setImageBitmap(puzzle);
    }

    @Override
    public void initView() {
        initToolBar(getString(R.string.photo_puzzle));
        for (int i = 0; i < 8; i++) {
            // A fresh variable is needed on each pass, since the click lambda can only capture an
            // effectively final value.
            int theme = i;
            ItemImagerStickerBinding item = ItemImagerStickerBinding.inflate(getLayoutInflater(), binding.llOptions, true);
            item.iv.setImageBitmap(preview(theme));
            item.tvDiv.setText(String.valueOf(theme + 1));
            item.getRoot().setOnClickListener(v -> showTheme(theme));
        }
    }

    @Override
    public void bindEvent() {
        binding.save.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.save && puzzle != null) {
            BitmapUtil.saveAfterAd(this, puzzle);
        }
    }
}
