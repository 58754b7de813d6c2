/*
 * A home tab that shows how much of the device's internal data storage is free, as a percentage
 * and a proportional bar, and starts the send and receive flows. initView fills in the storage
 * display once. Send opens file selection straight away. Receive first checks, on Android 10 and
 * later, that location is switched on, then asks for storage and fine-location permissions before
 * opening the receiver screen. Each onResume reports PageType.ONE to EventBusManager.
 */
package com.prilania.tranmission.ui.mime.main.fra;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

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
import com.prilania.tranmission.databinding.FraMainOneBinding;
import com.prilania.tranmission.ui.mime.transfer.ReceiverActivity;
import com.prilania.tranmission.ui.mime.transfer.SelectFileActivity;
import com.prilania.tranmission.utils.VTBStringUtils;

import java.io.File;

public class OneMainFragment extends BaseFragment<FraMainOneBinding, BaseViewModel> {
    private WifiManager wifiManager;


    /**
     * Free bytes on the data partition, computed as available blocks times block size. For
     * example, 1,000,000 available blocks of 4096 bytes gives 4,096,000,000 bytes.
     */
    private long getLeftMemory() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        return availableBlocks * blockSize;
    }

    /**
     * 获取机身总内存
     *
     * @return 总内存
     */
    private long getMemoryTotal() {
        // Reads the same partition as getLeftMemory, so the two results are in the same unit and
        // their ratio is the free share of storage.
        String path = Environment.getDataDirectory().getPath();
        StatFs stat = new StatFs(path);
        long blockSize = stat.getBlockSizeLong();
        long totalBlocks = stat.getBlockCountLong();
        return totalBlocks * blockSize;
    }

    /**
     * Returns true if either the GPS provider or the network location provider is enabled; one of
     * them is enough.
     */
    public static final boolean isOPen(final Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 判断GPS或网络定位是否开启
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }
        return false;
    }

    public static OneMainFragment newInstance() {
        return new OneMainFragment();
    }

    /**
     * 设置渐变色阶
     */
    private void setGradiantView() {
        // The free fraction lies between 0 and 1; for example, 32 GB free out of 128 GB gives
        // 0.25.
        double precentF = (double) getLeftMemory() / getMemoryTotal();
        // The bar width is set after a 500 ms delay so that viewBg has been laid out first. Before
        // layout, getWidth returns 0 and the bar would get zero width.
        binding.viewGradiant.postDelayed(new Runnable() {
            @Override
            public void run() {
                int totalWidth = binding.viewBg.getWidth();

                ViewGroup.LayoutParams layoutParams = binding.viewGradiant.getLayoutParams();
                // The bar width scales with the background width and is cut down to an int, so
                // 1000 px times 0.25 gives 250 px.
                layoutParams.width = (int) (totalWidth * precentF);
                binding.viewGradiant.setLayoutParams(layoutParams);
            }
        }, 500);

        // The label is set at once, while the bar is still waiting for its delayed update. The
        // percentage is truncated, so 0.257 shows as 25%.
        binding.txtLeftMemory.setText(String.valueOf((int) (precentF * 100)) + "%");
    }

    @Override
    public void bindEvent() {
        // Registers the fragment itself as listener for the two views whose ids onClickCallback
        // switches on.
        binding.constrainSend.setOnClickListener(this);
        binding.constrainReceive.setOnClickListener(this);
    }

    @Override
    public int onSetLayoutId() {

        return R.layout.fra_main_one;
    }

    private ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();

            }
        }
    });


    @Override
    public void initView() {
        setGradiantView();
        EventBusManager.getInstance().showInContainer(getActivity(), binding.container5);
    }

    private boolean manu = false;

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.constrain_send:
                skipAct(SelectFileActivity.class);
                break;
            case R.id.constrain_receive:
                // On API 29 and above, location services must be on. If they are off, the location
                // settings screen opens and the method returns without asking for permissions, so
                // the user has to tap receive again after enabling them.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (!isOPen(mContext)) {
                        openGPS(mContext);
                        return;
                    }
                }
                // The receiver screen opens only when every requested permission is granted; if
                // any is refused, nothing happens.
                PermissionUtils.requestPermissionsWithDialogFromFragment(this,
                        true, true, "", "当前功能需要使用存储和定位权限,点击确定获取", true,
                        VTBStringUtils.getPersmissionsPrompt(mContext), new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onResult(boolean isAllGranted) {
                                if (isAllGranted) {
                                    skipAct(ReceiverActivity.class);
                                }
                            }
                        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBusManager.getInstance().onPageResume(getActivity(), PageType.ONE);
    }

    /**
     * Shows a toast and then opens the system location source settings, launched with request code
     * 3000.
     */
    public void openGPS(Context context) {
        Toast.makeText(context, "当前应用缺少必要权限。请点击设置-权限-打开所需权限", Toast.LENGTH_SHORT).show();
        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 3000);
    }
}
