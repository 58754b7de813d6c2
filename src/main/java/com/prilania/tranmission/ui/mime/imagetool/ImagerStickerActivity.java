/*
 * Lets the user lay image stickers or coloured text over a picture and save the result as a PNG.
 * initView reads the "path" and "name" extras that startActivity puts in the intent. It shows the
 * image file as the background, then uses the title to choose one of two modes: a row of eight
 * drawable stickers, or a text box with a seven-column colour grid. nowColor is shared between the
 * grid's click handler and the text-sticker builder in onClickCallback. That method also swaps the
 * background for a photo picked from the album, and it saves the sticker view once an ad has
 * closed.
 */
package com.prilania.tranmission.ui.mime.imagetool;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ImageUtils;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lhzxyd.sjhczs.R;
import com.brarefen.basecore.EventBusManager;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.permission.ToastUtils;
import com.brarefen.common.widget.view.ItemDecorationPading;
import com.prilania.tranmission.databinding.ActivityImagerStickerBinding;
import com.prilania.tranmission.ui.adapter.ColorAdapter;
import com.prilania.tranmission.utils.GlideEngine;
import com.prilania.tranmission.utils.VTBTimeUtils;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImagerStickerActivity extends WrapperBaseActivity<ActivityImagerStickerBinding, BaseViewModel> {

    /**
     * Colour for text stickers added later. It starts as color1 in initView and changes on each
     * grid tap. Stickers already placed keep their colour.
     */
    private int nowColor;

    private int index = -1;

    private void addColorView() {
        // The int-array resource is copied into boxed Integers because ColorAdapter takes a
        // List<Integer>. With 7 columns, 14 colours would fill exactly two rows.
        int[] ctList = mContext.getResources().getIntArray(R.array.colorlist);
        List<Integer> colorlist = new ArrayList<>();
        for (int ct : ctList) {
            colorlist.add(ct);
        }
        ColorAdapter colorAdapter = new ColorAdapter(mContext, colorlist, R.layout.item_imager_color);
        binding.ryColor.setAdapter(colorAdapter);
        binding.ryColor.setLayoutManager(new GridLayoutManager(mContext, 7, GridLayoutManager.VERTICAL, false));
        binding.ryColor.addItemDecoration(new ItemDecorationPading(20));
        colorAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener<Integer>() {
            @Override
            public void onItemClick(View itemView, int position, Integer color) {
                // Only the stored value changes here. The new colour takes effect when the next
                // text sticker is built.
                nowColor = color;
                colorAdapter.setSelect_position(position);
            }
        });
    }

    private void addEffectView() {
        List<Integer> effectList = new ArrayList<>();
        effectList.add(R.mipmap.sticker1);
        effectList.add(R.mipmap.sticker2);
        effectList.add(R.mipmap.sticker3);
        effectList.add(R.mipmap.sticker4);
        effectList.add(R.mipmap.sticker5);
        effectList.add(R.mipmap.sticker6);
        effectList.add(R.mipmap.sticker7);
        effectList.add(R.mipmap.sticker8);
        // Clearing first means a repeated call rebuilds the row instead of appending eight more
        // entries.
        binding.llEffectContainer.removeAllViews();
        for (int i = 0; i < effectList.size(); i++) {
            View view = LayoutInflater.from(ImagerStickerActivity.this).inflate(R.layout.item_imager_sticker, binding.llEffectContainer, false);
            ((ImageView) view.findViewById(R.id.iv)).setImageResource(effectList.get(i));
            // The lambda needs an effectively final copy of the loop index.
            int finalI = i;
            // Each tap builds a new DrawableSticker, so the same picture can be placed any number
            // of times.
            view.setOnClickListener(v -> binding.stickerView.addSticker(new DrawableSticker(getDrawable(effectList.get(finalI)))));
            binding.llEffectContainer.addView(view);
        }
    }

    private void initSticker() {
        // Two corner icons are set up: one removes a sticker through DeleteIconEvent, the other
        // resizes it through ZoomIconEvent.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(getDrawable(R.mipmap.st_close), 0);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon scaleIcon = new BitmapStickerIcon(getDrawable(R.mipmap.st_move), 3);
        scaleIcon.setIconEvent(new ZoomIconEvent());

        binding.stickerView.setIcons(Arrays.asList(deleteIcon, scaleIcon));
        binding.stickerView.setBackgroundColor(Color.WHITE);
        binding.stickerView.setLocked(false);
        binding.stickerView.setConstrained(true);
    }

    /**
     * The extra keys "path" and "name" must match the ones initView reads. The title also chooses
     * the screen's mode.
     */
    public static void startActivity(Context mContext, String path, String title) {
        Intent intent = new Intent(mContext, ImagerStickerActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("name", title);
        mContext.startActivity(intent);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        // Both extras must be present: the file is decoded straight away, and equals is called on
        // the title.
        String imagePath = getIntent().getStringExtra("path");
        String title = getIntent().getStringExtra("name");
        initToolBar(title);
        getToolBar().setBackground(null);
        getImageViewLeft().setImageResource(R.drawable.__34);
        initSticker();
        nowColor = getColor(R.color.color1);
        binding.mainBg.setImageBitmap(ImageUtils.getBitmap(new File(imagePath)));
        // Only an exact match on this title gives sticker mode. Any other title gives the
        // text-and-colour mode.
        if (title.equals("图片贴纸")) {
            addEffectView();
            binding.hsvEffect.setVisibility(View.VISIBLE);
            binding.clText.setVisibility(View.GONE);
        } else {
            addColorView();
            binding.hsvEffect.setVisibility(View.GONE);
            binding.clText.setVisibility(View.VISIBLE);
        }
        EventBusManager.getInstance().register(this);
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.et_finish) {
            // Empty input is rejected with a toast, and no sticker is added.
            if (binding.etInfo.getText().toString().equals("")) {
                ToastUtils.show("请输入内容");
                return;
            }
            TextSticker textSticker = new TextSticker(this);
            textSticker.setText(binding.etInfo.getText().toString());
            textSticker.setTextColor(nowColor);
            textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
            // resizeText runs after the text, colour and alignment are set, so it sizes the
            // sticker for them.
            textSticker.resizeText();
            binding.stickerView.addSticker(textSticker);
        } else if (id == R.id.replace) {
            // Opens the album for a single photo. The result replaces the background only if the
            // list is non-null and non-empty and the file exists. Placed stickers stay where they
            // are.
            EasyPhotos.createAlbum(mContext, false, true, GlideEngine.getInstance())
                    .setCount(1)
                    .setFileProviderAuthority("com.lhzxyd.sjhczs.fileProvider")
                    .start(new SelectCallback() {
                        @Override
                        public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                            if (photos != null){
                                if (photos.size()>0 && new File(photos.get(0).path).exists()) {
                                    binding.mainBg.setImageBitmap(ImageUtils.getBitmap(new File(photos.get(0).path)));
                                }
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        } else if (id == R.id.save) {
            EventBusManager.getInstance().runAfterAd(this, new EventBusManager.AdCallback() {
                @Override
                public void onAdClosed() {
                    // Runs only after the ad closes. The file is named from the current date
                    // string with a ".png" suffix, inside ImagerFilterActivity's outPaths folder.
                    binding.stickerView.save(new File(ImagerFilterActivity.outPaths, VTBTimeUtils.getNowDate() + ".png"));
                    ToastUtils.show("已保存图片至系统相册");
                }
            });
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The data-binding layout is attached after super.onCreate, so the base activity's setup
        // runs before it.
        setDataBindingLayout(R.layout.activity_imager_sticker);
    }
}
