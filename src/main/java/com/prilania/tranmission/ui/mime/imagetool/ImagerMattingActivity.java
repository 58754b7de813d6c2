/*
 * Shows a picture from the path passed in the intent, asks the matting presenter for its cut-out,
 * and lets the user save that cut-out. initView reads the path, shows the original picture and
 * creates the presenter, and onCreate then sends the request. requestSuccess swaps the shown
 * picture for the answer and keeps it in result, which the save button needs before it does
 * anything.
 */
package com.prilania.tranmission.ui.mime.imagetool;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ImageUtils;
import com.brarefen.common.base.WrapperBaseActivity;
import com.lhzxyd.sjhczs.R;
import com.prilania.tranmission.databinding.ActivityImagerToolBinding;
import com.prilania.tranmission.utils.BitmapUtil;

import java.io.File;

/**
 * Portrait matting: the picture at the given path goes to the matting service, and the cut-out it
 * answers is shown and saved as PNG.
 */
public class ImagerMattingActivity extends WrapperBaseActivity<ActivityImagerToolBinding, MattingPresenter> implements MattingView {
    private String path;
    private Bitmap result;

    /**
     * The path travels as the "path" extra, which initView reads back.
     */
    public static void startActivity(Context context, String path) {
        context.startActivity(new Intent(context, ImagerMattingActivity.class).putExtra("path", path));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_imager_tool);
        // Both path and presenter are set in initView, so this call needs initView to have run by
        // now.
        presenter.requestMatting(path);
    }

    @Override
    public void initView() {
        initToolBar(getString(R.string.portrait_matting));
        createPresenter(new MattingPresenterImpl(this));
        path = getIntent().getStringExtra("path");
        binding.ivPhoto.setImageBitmap(ImageUtils.getBitmap(new File(path)));
    }

    @Override
    public void bindEvent() {
        binding.save.setOnClickListener(this);
    }

    /**
     * Shows the picture that save writes.
     */
    protected void showResult(Bitmap bitmap) {
        result = bitmap;
        binding.ivPhoto.setImageBitmap(bitmap);
    }

    @Override
    public void requestSuccess(Bitmap bitmap) {
        showResult(bitmap);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void onClickCallback(View v) {
        // Until requestSuccess has stored a result, a tap on save does nothing.
        if (v.getId() == R.id.save && result != null) {
            BitmapUtil.saveAfterAd(this, result);
        }
    }
}
