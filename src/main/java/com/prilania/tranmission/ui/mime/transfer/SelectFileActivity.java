/*
 * Lets the user choose a single file (a photo, a video or any file), then scans a QR code holding
 * a hotspot name and password, joins that hotspot, and sends the file to the host device. The
 * `path` field is the shared state. The pickers write it, the send button checks it, and
 * `connectServer` reads it to build a `FileTransfer` that a `FileSenderTask` sends on the app's
 * executor. Callbacks from that background task are moved onto the UI thread and drive the
 * `TransferDialog` through its builder. On Android 10 and later the hotspot is joined by a network
 * request that binds the process to it. Older releases add and enable a Wi-Fi configuration and
 * send to the DHCP gateway. `onDestroy` cancels the task and releases the network request.
 */
package com.prilania.tranmission.ui.mime.transfer;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.king.zxing.CaptureActivity;
import com.king.zxing.CameraScan;
import com.lhzxyd.sjhczs.R;
import com.brarefen.basecore.EventBusManager;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.base.VTBApplication;
import com.brarefen.common.permission.PermissionUtils;
import com.brarefen.common.permission.ToastUtils;
import com.prilania.tranmission.widget.dialog.TransferDialog;
import com.prilania.tranmission.common.App;
import com.prilania.tranmission.databinding.ActivitySelectFileBinding;
import com.prilania.tranmission.ui.mime.transfer.common.TransferCallback;
import com.prilania.tranmission.ui.mime.transfer.download.FileSenderTask;
import com.prilania.tranmission.ui.mime.transfer.download.FileTransfer;
import com.prilania.tranmission.ui.mime.transfer.wifi.WifiUtils;
import com.prilania.tranmission.utils.GlideEngine;
import com.prilania.tranmission.utils.VTBStringUtils;

import java.io.File;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import me.rosuh.filepicker.config.FilePickerManager;

public class SelectFileActivity extends BaseActivity<ActivitySelectFileBinding, BaseViewModel> {
    private String TAG = "SelectFileActivity";
    private WifiManager wifiManager;

    /**
     * Both are set only on the Android 10+ path of `connectWifi`, so `onDestroy` checks both for
     * null before unregistering.
     */
    private ConnectivityManager cm;
    private ConnectivityManager.NetworkCallback callback;
    /**
     * The dialog is created once from `builder`, and all later title and progress changes go
     * through `builder`, so the two must stay paired.
     */
    private TransferDialog dialog;
    /**
     * Absolute path of the chosen file. It is null until a picker sets it, checked for emptiness
     * before scanning, and opened again in `connectServer`.
     */
    private String path;
    private TransferDialog.TransferDialogBuilder builder;
    /**
     * Request code for the file picker, matched in `onActivityResult` to tell its result apart.
     */
    private final int CODE_CHOOSE_FILE = 119;

    //多线程参关
    private Future taskFuture;
    /**
     * `task` and `taskFuture` are kept so `onDestroy` can cancel a running send.
     */
    private FileSenderTask task;

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {

        // Taken from the application context so the Wi-Fi manager is not tied to this activity's
        // context.
        wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        builder = new TransferDialog.TransferDialogBuilder(mContext);
        dialog = builder.create();
        builder.attach(this);
        EventBusManager.getInstance().register(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the file picker uses this older result path. Photo and video picks arrive through
        // the album callbacks instead.
        if (requestCode == this.CODE_CHOOSE_FILE) {
            if (resultCode == Activity.RESULT_OK) {
                List<String> paths = FilePickerManager.INSTANCE.obtainData();
                if (paths.isEmpty()) return;
                // The picker runs in single-choice mode, so only the first path is used. It is
                // kept only if the file still exists, otherwise the previous choice stays.
                String path = paths.get(0);
                File file = new File(path);
                if (file.exists()) {
                    this.path = path;
                }
            }
        }
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.constrain_picture:
                // Storage permissions are asked first, and the album opens only when the callback
                // reports success. A refusal leaves `path` unchanged.
                PermissionUtils.requestPermissionsWithDialog(SelectFileActivity.this, true, true, "",
                        "当前功能需要使用存储权限,点击确定获取",true, VTBStringUtils.getPersmissionsPrompt(mContext), new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onResult(boolean success) {
                        if (success) {
                            EasyPhotos.createAlbum(mContext, false, true, GlideEngine.getInstance())
                                    .start(new SelectCallback() {
                                        @Override
                                        public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                            // The album is opened for a single pick, so the first
                                            // entry is taken as the file to send and its name is
                                            // shown in the label.
                                            path = photos.get(0).path;
                                            binding.tvFile.setText(photos.get(0).name);
                                        }
                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                        }
                    }
                }, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.constrain_video:
                PermissionUtils.requestPermissionsWithDialog(this, true, true, "",
                        "当前功能需要使用存储权限,点击确定获取", true,VTBStringUtils.getPersmissionsPrompt(mContext), new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onResult(boolean success) {
                        if (success) {
                            EasyPhotos.createAlbum(mContext, false, true, GlideEngine.getInstance())
                                    .onlyVideo()
                                    .start(new SelectCallback() {
                                        @Override
                                        public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                            // An empty result returns early. The path and label
                                            // change only when the chosen video exists on disk.
                                            if (photos.size() <= 0) return;
                                            String path = photos.get(0).path;
                                            File file = new File(path);
                                            if (file.exists()) {
                                                SelectFileActivity.this.path = photos.get(0).path;
                                                binding.tvFile.setText(photos.get(0).name);
                                            }
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                        }
                    }
                }, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.constrain_files:
                // Single-choice picker whose result comes back to `onActivityResult` under
                // `CODE_CHOOSE_FILE`.
                FilePickerManager.INSTANCE.from(this)
                        .enableSingleChoice()
                        .forResult(CODE_CHOOSE_FILE);
                break;
            case R.id.linear_send:
                // Fine location is requested here as well as storage, because Android requires it
                // to read Wi-Fi scan results. The scanner opens only when Wi-Fi is on and a file
                // has been chosen. Otherwise the user gets a hint or is sent to Wi-Fi settings.
                PermissionUtils.requestPermissionsWithDialog(this, true, true, "",
                        "当前功能需要使用存储和定位权限,点击确定获取", true,VTBStringUtils.getPersmissionsPrompt(mContext), new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onResult(boolean success) {
                        if (success) {
                            if (wifiManager.isWifiEnabled()) {
                                if (!StringUtils.isEmpty(path)) {
                                    // Starts a scan before the QR scanner opens, so scan results
                                    // are fresher by the time the hotspot is joined.
                                    wifiManager.startScan();
                                    launcher.launch(new Intent(mContext, CaptureActivity.class));
                                } else {
                                    ToastUtils.showToast(getString(R.string.file_picker));
                                }
                            } else {
                                ToastUtils.showHint(getString(R.string.open_wifi));
                                WifiUtils.openWifiSettings(mContext);
                            }
                        }
                    }
                }, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE,ACCESS_FINE_LOCATION);
                break;
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The data-binding layout is set right after the base `onCreate`, before `binding` is used
        // by the click handlers.
        setDataBindingLayout(R.layout.activity_select_file);
    }


    /**
     * Registered as a field initializer because `registerForActivityResult` must be called before
     * the activity reaches the started state. The callback proceeds only on `RESULT_OK` with data,
     * so a cancelled scan does nothing.
     */
    private ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                if (result.getData() != null) {
                    wifiManager.startScan();
                    // `parseScanResult` returns the decoded QR text, which `connectWifi` splits
                    // into hotspot name and password.
                    connectWifi(CameraScan.parseScanResult(result.getData()));
                }
            }
        }
    });

    /**
     * Runs on the network callback's thread (Android 10+) or on the main thread (older). If the
     * file has vanished since it was picked, nothing is sent and no dialog appears.
     */
    private void connectServer(String ip) {
        File file = new File(path);
        if (file.exists()) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            FileTransfer fileTransfer = new FileTransfer(file);
            // The stored "username" preference, or "Unknown" when unset, is carried in the
            // transfer's url field.
            fileTransfer.setUrl(sharedPreferences.getString("username", "Unknown"));
            Log.i(TAG,"File to be sent："+fileTransfer);
            task = new FileSenderTask(fileTransfer, ip, onTransferChangeListener);
            // The future is kept so the send can be interrupted from `onDestroy`.
            taskFuture = App.executorService.submit(task);
        }
    }

    /**
     * The sender task calls these on its own thread, so each one hands off to `runOnUiThread`. The
     * UI helpers then skip their work once the activity is finishing or destroyed.
     */
    private final TransferCallback onTransferChangeListener = new TransferCallback() {
        @Override
        public void onPrepare(FileTransfer fileTransfer) {
            runOnUiThread(() -> checkState());
        }

        @Override
        public void onStart(FileTransfer fileTransfer) {
            runOnUiThread(() -> showSending());
        }

        @Override
        public void onFailed(FileTransfer fileTransfer, Exception exception) {
            runOnUiThread(() -> showFailure(exception));
        }

        @Override
        public void onCompleted(FileTransfer fileTransfer) {
            runOnUiThread(() -> showComplete());
        }

        @Override
        public void onReceive(FileTransfer fileTransfer) {
            runOnUiThread(() -> logReceive(fileTransfer));
        }

        @Override
        public void onProgress(FileTransfer fileTransfer, long total, int progress, double totalPercentage, long transferCount, double current, long totalCount) {
            // Only the integer progress is shown. Totals, counts and percentages are ignored.
            runOnUiThread(() -> updateProgress(progress));
        }
    };

    /**
     * Does not show the dialog itself. It updates the dialog that `showSending` opened when the
     * transfer started.
     */
    private void showComplete() {

        if (isFinishing() || isDestroyed()) {
            return;
        }
        builder.setProgress(100);
        builder.setTitle("发送完成");
    }

    private void showFailure(Exception e) {
        Log.e("fileTransfer--->", e.toString());
        if (isFinishing() || isDestroyed()) {
            return;
        }
        builder.setTitle("发送失败");
        // The bar is filled even on failure so the dialog reads as finished. A failure before the
        // start (no receiver) has not shown the dialog yet.
        builder.setProgress(100);
        dialog.show();
    }

    private void showSending() {

        if (isFinishing() || isDestroyed()) {
            return;
        }
        // The progress bar is reset to 0 before showing, so a second send does not start from the
        // last value.
        builder.setTitle("正在发送");
        builder.setProgress(0);
        dialog.show();
    }

    private void checkState() {

        if (isFinishing()) {
            return;
        }
        if (isDestroyed()) {

            return;
        }
    }

    private void logReceive(FileTransfer fileTransfer) {

        if (isFinishing() || isDestroyed()) {
            return;
        }
        Log.e("fileReceive--->", fileTransfer.toString());
    }

    private void updateProgress(int progress) {

        if (isFinishing() || isDestroyed()) {
            return;
        }
        // The value is passed straight to the dialog's progress bar, as supplied by the sender
        // task.
        builder.setProgress(progress);
    }

    /**
     * `parseWifiInfo` yields the hotspot name at index 0 and the password at index 1. The
     * `WifiConfiguration` built from them is used only on the pre-Android 10 path.
     */
    private void connectWifi(String data) {
        wifiManager.startScan();
        Log.e("-------------------", "wifiInfo: -->");
        //解析热点名称和密码
        String[] split = WifiUtils.parseWifiInfo(data);
        WifiConfiguration config = WifiUtils.createWifiConfig(split[0], split[1]);
        Log.e("-------------------", "addNetworkwifi: -->" + split[0]);
        // On Android 10+ a `WifiNetworkSpecifier` with a WPA2 passphrase is used, and the system
        // asks the user to approve joining that network.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WifiNetworkSpecifier.Builder wifiBuilder = new WifiNetworkSpecifier.Builder();
            wifiBuilder.setSsid(split[0]);
            wifiBuilder.setWpa2Passphrase(split[1]);
            WifiNetworkSpecifier wifiNetworkSpecifier = wifiBuilder.build();
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED);
            // Requesting a trusted, unrestricted Wi-Fi transport together with the specifier
            // limits the match to the scanned hotspot.
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED);
            builder.setNetworkSpecifier(wifiNetworkSpecifier);
            NetworkRequest request = builder.build();
            cm = (ConnectivityManager) VTBApplication.getInstance().getBaseContext().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                callback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(@NonNull Network network) {
                        // Binding the process makes this app's sockets use the hotspot even though
                        // it is a local network without internet access.
                        cm.bindProcessToNetwork(network);
                        // The first DNS server of the hotspot's link is taken as the receiver's
                        // address, because on a hotspot the host device normally serves DNS itself.
                        // A link with none, or not known yet, falls back to the DHCP gateway.
                        LinkProperties link = cm.getLinkProperties(network);
                        List<InetAddress> dns = link == null ? new ArrayList<>() : link.getDnsServers();
                        connectServer(dns.isEmpty() ? Formatter.formatIpAddress(wifiManager.getDhcpInfo().gateway) : dns.get(0).getHostAddress());
                        super.onAvailable(network);
                    }
                };
                cm.requestNetwork(request, callback);
            }
        } else {
            DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
            String gateway = Formatter.formatIpAddress(dhcpInfo.gateway);
            // addNetwork returns -1 on failure. Only a non-negative network id is enabled, and true
            // forces other configured networks off.
            int addNetwork = wifiManager.addNetwork(config);
            Log.e("-------------------", "addNetwork: -->" + addNetwork);
            boolean isSuccess = false;
            if (addNetwork >= 0) {
                isSuccess = wifiManager.enableNetwork(addNetwork, true);
            }
            Log.e("-------------------", "isSuccess--" + isSuccess);
            if (isSuccess) {
                // The send starts only after `enableNetwork` reports success. Otherwise the user
                // is told to connect by hand.
                connectServer(gateway);
            } else {
                ToastUtils.showToast("无法连接到热点请手动连接");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
        // `cancel(true)` interrupts the sender thread if it is running. Both references are then
        // cleared.
        if (null != task && null != taskFuture) taskFuture.cancel(true);
        task = null;
        taskFuture = null;
        // The pre-Android 10 path never sets `callback`, so it returns here. On newer releases the
        // request is released and process binding returns to the default network.
        if (callback == null || cm == null) {
            return;
        }
        cm.unregisterNetworkCallback(callback);
        cm.bindProcessToNetwork(null);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }
}
