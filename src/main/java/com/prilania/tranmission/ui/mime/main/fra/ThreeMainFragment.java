/*
 * A tools tab that opens unit conversion, date calculation and image editors, and shows the
 * battery level and the device brand and model each time it resumes. Each image tool except the
 * puzzle runs a fixed chain. The click calls start with a REQUEST_ constant, which asks for
 * storage permissions. On a grant, PickPermissionCallback opens a one-photo album.
 * PhotoPickCallback then sends the picked path to the editor that matches the type. The type value
 * travels through both callbacks, and the fragment reference they hold provides mContext for
 * launching.
 */
package com.prilania.tranmission.ui.mime.main.fra;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.lhzxyd.sjhczs.R;
import com.brarefen.basecore.PageType;
import com.brarefen.basecore.EventBusManager;
import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.permission.PermissionUtils;
import com.prilania.tranmission.databinding.FraMainThreeBinding;
import com.prilania.tranmission.ui.mime.conversion.UnitConversionActivity;
import com.prilania.tranmission.ui.mime.imagetool.ImagerBackgroundActivity;
import com.prilania.tranmission.ui.mime.imagetool.ImagerFilterActivity;
import com.prilania.tranmission.ui.mime.imagetool.ImagerMattingActivity;
import com.prilania.tranmission.ui.mime.imagetool.ImagerPuzzleActivity;
import com.prilania.tranmission.ui.mime.imagetool.ImagerStickerActivity;
import com.prilania.tranmission.ui.mime.main.activity.CalenderCalculateActivity;
import com.prilania.tranmission.utils.VTBStringUtils;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;

public class ThreeMainFragment extends BaseFragment<FraMainThreeBinding, BaseViewModel> {

    public static ThreeMainFragment newInstance() {
        return new ThreeMainFragment();
    }

    @Override
    public void bindEvent() {
        // Hands onClickCallback to the data-binding variable, so views that the layout wires to it
        // send their clicks here, to be routed by view id.
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_three;
    }

    private ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();

            }
        }
    });

    BatteryManager batteryManager;

    @Override
    public void initView() {
        // onResume reads this field, so it depends on initView having run before the first resume.
        batteryManager = (BatteryManager) mContext.getSystemService(Context.BATTERY_SERVICE);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.img_unit_conversion:
                skipAct(UnitConversionActivity.class);
                break;
            case R.id.img_date_calculate:
                skipAct(CalenderCalculateActivity.class);
                break;
            case R.id.txt_portrait:
                start(REQUEST_MATTING);
                break;
            case R.id.txt_picture_filter:
                start(REQUEST_FILTER);
                break;
            case R.id.txt_picture_ticket:
                start(REQUEST_STICKER);
                break;
            case R.id.txt_picture_letter:
                start(REQUEST_TEXT);
                break;
            case R.id.txt_picture_background:
                start(REQUEST_BACKGROUND);
                break;
            case R.id.txt_picture_joint:
                // The puzzle tool opens directly, without the permission request and the photo
                // picker used by the other image tools.
                skipAct(ImagerPuzzleActivity.class);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The battery capacity is an integer percentage, for example 87, inserted into the
        // number_percent format string.
        int battery = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        binding.txtPhonePower.setText(String.format(getResources().getString(R.string.number_percent), battery));
        binding.txtPhoneOs.setText(String.format(getResources().getString(R.string.phone_info), Build.BRAND, Build.MODEL));
        EventBusManager.getInstance().onPageResume(getActivity(), PageType.THREE);

    }

    /**
     * Type codes that select the editor for the picked photo. They are distinct so that the switch
     * in PhotoPickCallback can tell them apart.
     */
    public static final int REQUEST_FILTER = 1;
    public static final int REQUEST_MATTING = 2;
    public static final int REQUEST_STICKER = 3;
    public static final int REQUEST_TEXT = 4;
    public static final int REQUEST_BACKGROUND = 5;

    /**
     * Asks for read and write storage permissions, with an explanatory dialog. The flow continues
     * only through PickPermissionCallback, which receives the type.
     */
    void start(int type) {
        PermissionUtils.requestPermissionsWithDialogFromFragment(this,
                true, true, "", "当前功能需要使用存储权限,点击确定获取", true,
                VTBStringUtils.getPersmissionsPrompt(mContext), new PickPermissionCallback(this, type),
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    /**
     * Keeps the requested type and the owning fragment until the permission result arrives, then
     * carries them into the album picker callback.
     */
    class PickPermissionCallback implements PermissionUtils.PermissionCallback {

        private final int type;
        private final ThreeMainFragment fragment;

        PickPermissionCallback(ThreeMainFragment fragment, int type) {
            this.fragment = fragment;
            this.type = type;
        }

        @Override
        public void onResult(boolean isAllGranted) {
            if (isAllGranted) {
                // setCount(1) limits the album to a single selection, which is why only index 0 of
                // the result is ever used. Photos are loaded through GlideEngine, and files are
                // shared under the given FileProvider authority.
                EasyPhotos.createAlbum(fragment.mContext, false, true, com.prilania.tranmission.utils.GlideEngine.getInstance()).setCount(1).setFileProviderAuthority("com.lhzxyd.sjhczs.fileProvider").start(new PhotoPickCallback(PickPermissionCallback.this));
            }
        }

        class PhotoPickCallback extends SelectCallback {
            private final PickPermissionCallback pickCallback;

            PhotoPickCallback(PickPermissionCallback pickCallback) {
                this.pickCallback = pickCallback;
            }

            @Override
            public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                // The type saved in the outer callback decides which editor receives the photo
                // path.
                switch (pickCallback.type) {
                    case REQUEST_FILTER://滤镜
                        // Opens the filter editor only when the list is non-empty and the file at
                        // the path still exists; otherwise the pick is silently ignored.
                        if (resultPhotos != null && resultPhotos.size() > 0 && new File(resultPhotos.get(0).path).exists()) {
                            ImagerFilterActivity.startActivity(this.pickCallback.fragment.mContext, resultPhotos.get(0).path);
                        }
                        break;
                    case REQUEST_MATTING://抠图
                        ImagerMattingActivity.startActivity(this.pickCallback.fragment.mContext, resultPhotos.get(0).path);
                        break;
                    case REQUEST_STICKER://贴纸
                        if (resultPhotos != null && resultPhotos.size() > 0 && new File(resultPhotos.get(0).path).exists()) {
                            // Sticker and text modes open the same editor activity and differ only
                            // in the third string argument.
                            ImagerStickerActivity.startActivity(this.pickCallback.fragment.mContext, resultPhotos.get(0).path, "图片贴纸");
                        }
                        break;
                    case REQUEST_TEXT://贴文字
                        if (resultPhotos != null && resultPhotos.size() > 0 && new File(resultPhotos.get(0).path).exists()) {
                            ImagerStickerActivity.startActivity(this.pickCallback.fragment.mContext, resultPhotos.get(0).path, "图片文字");
                        }
                        break;
                    case REQUEST_BACKGROUND://背景
                        if (resultPhotos != null && resultPhotos.size() > 0 && new File(resultPhotos.get(0).path).exists()) {
                            ImagerBackgroundActivity.startActivity(this.pickCallback.fragment.mContext, resultPhotos.get(0).path);
                        }
                        break;
                }
            }

            @Override
            public void onCancel() {
            }
        }
    }
}
