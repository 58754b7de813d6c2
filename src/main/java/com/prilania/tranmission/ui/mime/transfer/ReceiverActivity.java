/*
 * Runs the receiving side of a file transfer over a local-only Wi-Fi hotspot. On Android 8.0 or
 * later, and only with fine-location permission, it starts the hotspot and shows its name and
 * password as text and as a Wi-Fi QR code. It then submits a listening ServerTask to the shared
 * executor. Each reported socket gets a ReceiveSession whose SocketTransferTask writes through the
 * shared FileRecorder and reports to a ReceiveCallback, which moves every event onto the UI thread
 * to drive a progress dialog. Back press and onDestroy both cancel the server, release the
 * recorder and close the reservation; only onDestroy also interrupts the keep-alive thread.
 */
package com.prilania.tranmission.ui.mime.transfer;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lhzxyd.sjhczs.R;
import com.brarefen.basecore.EventBusManager;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.permission.ToastUtils;
import com.prilania.tranmission.widget.dialog.TransferDialog;
import com.prilania.tranmission.common.App;
import com.prilania.tranmission.databinding.ActivityReceiverBinding;
import com.prilania.tranmission.ui.mime.transfer.common.ConnectionListener;
import com.prilania.tranmission.ui.mime.transfer.common.TransferCallback;
import com.prilania.tranmission.ui.mime.transfer.download.FileRecorder;
import com.prilania.tranmission.ui.mime.transfer.download.FileTransfer;
import com.prilania.tranmission.ui.mime.transfer.download.ServerTask;
import com.prilania.tranmission.ui.mime.transfer.download.SocketTransferTask;
import com.prilania.tranmission.ui.mime.transfer.session.ReceiveSession;
import com.prilania.tranmission.utils.QRCode;
import com.prilania.tranmission.utils.VTBStringUtils;

import java.net.Socket;
import java.util.concurrent.Future;

public class ReceiverActivity extends BaseActivity<ActivityReceiverBinding, BaseViewModel> {
    private WifiManager wifiManager;
    /**
     * Set in onStarted; it is nulled after closing so the back and destroy cleanups don't close it
     * twice.
     */
    private WifiManager.LocalOnlyHotspotReservation reserva;//wifi热点-仅当前
    /**
     * Created in createConnect and shared by every incoming session's transfer task.
     */
    private FileRecorder recorder;
    private TransferDialog.TransferDialogBuilder builder;
    private TransferDialog dialog;//接收进度对话框
    /**
     * Future of the listening ServerTask; it is cancelled with interruption on back and on
     * destroy.
     */
    private Future serviceFuture;
    private KeepAliveThread keepAlive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_receiver);
    }

    @Override
    public void initView() {
        // The builder is kept because every later message and progress update goes through it, not
        // through the dialog. The activity registers itself as its click listener.
        builder = new TransferDialog.TransferDialogBuilder(mContext);
        dialog = builder.create();
        builder.setOnClickListener(this);
        // The hotspot starts asynchronously, and the server task is submitted only from its
        // onStarted callback. Nothing listens for senders until the hotspot is up.
        enableHotSpot();
        EventBusManager.getInstance().register(this);
        EventBusManager.getInstance().bindContainer(this, binding.container);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same teardown as onDestroy except for the keep-alive thread.
        if (serviceFuture != null) {
            Log.i("TAG", "正在取消接收端线程");
            serviceFuture.cancel(true); //终止接收端服务线程
        }
        if (recorder != null) {
            recorder.release();
        }
        if (reserva != null) {
            reserva.close();
            reserva = null;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (serviceFuture != null) {
            Log.i("TAG", "正在取消接收端线程");
            serviceFuture.cancel(true); //终止接收端服务线程
        }
        if (recorder != null) {
            recorder.release();
        }
        if (reserva != null) {
            reserva.close();
            reserva = null;
        }
        if (keepAlive != null) {
            // Interrupting ends KeepAliveThread's sleep loop, which returns on
            // InterruptedException.
            keepAlive.interrupt();
        }
    }

    @Override
    public void bindEvent() {
        binding.imgBack.setOnClickListener(this);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                // The back arrow goes through onBackPressed, so the server, recorder and hotspot
                // are torn down as well.
                onBackPressed();
                break;
            case R.id.btn_cancel:
                finish();
                break;
        }
    }

    /**
     * Called once the hotspot is up. ServerTask runs on App.executorService and reports each
     * accepted socket through onConnected from its own thread. Session setup is posted to the UI
     * thread, and the session's transfer task is submitted to the same executor.
     */
    private void createConnect() {
        recorder = new FileRecorder(this);
        ServerTask serverTask = new ServerTask(new ConnectionListener() {
            @Override
            public void onConnected(Socket socket) {
                runOnUiThread(() -> startTransfer(socket));
            }

            private void startTransfer(final Socket socket) {
                ReceiveSession session = new ReceiveSession(mContext);
                // The callback receives the session so that onTransferStarted can reach
                // session.task.
                session.task = new SocketTransferTask(socket, new ReceiveCallback(session), recorder);
                session.future = App.executorService.submit(session.task);
            }
        });
        serviceFuture = App.executorService.submit(serverTask);
    }

    private void enableHotSpot() {
        /** 开启热点需要定位权限，未授予时直接返回 */
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // No hotspot, QR code or server is created in this case.
            return;
        }

        wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        try {
            // Local-only hotspots only exist from API 26, so nothing is started on older devices.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Every exit path below hides this loading dialog: each of the three callbacks and
                // the catch block.
                showLoadingDialog();
                wifiManager.startLocalOnlyHotspot(new WifiManager.LocalOnlyHotspotCallback() {
                    @Override
                    @TargetApi(26)
                    public void onStarted(WifiManager.LocalOnlyHotspotReservation reservation) {
                        super.onStarted(reservation);
                        hideLoadingDialog();
                        reserva = reservation;
                        // Started only after the reservation exists; onDestroy interrupts it.
                        keepAlive = new KeepAliveThread(reserva);
                        // Daemon, so this thread does not keep the process from exiting.
                        keepAlive.setDaemon(true);
                        keepAlive.start();
                        WifiConfiguration wifiConfiguration = reservation.getWifiConfiguration();
                        String ssid = wifiConfiguration.SSID;
                        String password = wifiConfiguration.preSharedKey;
                        //生成二维码内容
                        String content = "WIFI:T:WPA;S:" + ssid + ";P:" + password + ";;";

                        Log.e("------------------", "onStarted: -->" + ssid);
                        binding.imgQr.setImageBitmap(QRCode.createQRCode(content, 500));
                        binding.txtHotSpotName.setText("热点名称: " + ssid);
                        binding.txtHotSpotPs.setText("热点密码: " + password);
                        // The server starts listening only now that a network exists for senders
                        // to join.
                        createConnect();
                    }

                    @Override
                    public void onStopped() {
                        super.onStopped();
                        hideLoadingDialog();
                        ToastUtils.show(getString(R.string.hot_stoped));
                        Log.e("------------------", "onStopped: -->");
                    }

                    @Override
                    public void onFailed(int reason) {
                        super.onFailed(reason);
                        hideLoadingDialog();
                        ToastUtils.show(getString(R.string.hot_failed));
                        Log.e("------------------", "onFailed: -->" + "开启失败:" + reason);
                    }


                }, new Handler());
            }

        } catch (Exception e) {
            // Any exception from the hotspot request hides the loading dialog and shows the
            // failure toast.
            e.printStackTrace();
            hideLoadingDialog();
            ToastUtils.show(getString(R.string.hot_failed));
        }
    }

    /**
     * Transfer events arrive on the transfer task's thread, and each one is posted to the UI
     * thread before touching the dialog. The preparing and prepared events post empty actions.
     */
    private class ReceiveCallback implements TransferCallback {

        ReceiveSession session;

        public ReceiveCallback(ReceiveSession session) {
            this.session = session;
        }

        @Override
        public void onPreparing(FileTransfer fileTransfer) {
            runOnUiThread(() -> {
            });
        }

        @Override
        public void onPrepared(FileTransfer fileTransfer) {
            runOnUiThread(() -> {
            });
        }

        @Override
        public void onError(FileTransfer fileTransfer, Exception e) {
            Log.e("------", e.toString());
            runOnUiThread(() -> onTransferFailed());
        }

        @Override
        public void onSuccess(FileTransfer fileTransfer) {
            runOnUiThread(() -> onTransferSucceeded(fileTransfer));
        }

        @Override
        public void onStart(FileTransfer fileTransfer) {
            runOnUiThread(() -> onTransferStarted());
        }

        @Override
        public void onProgress(FileTransfer fileTransfer, long packetsSentTotal, int progress, double packetsPerSecond, long currentPacketCount, double averagePacketsPerMillis, long etaInMilliSeconds) {
            // Only the integer percent is used; the packet counts, rates and ETA are ignored.
            runOnUiThread(() -> showProgress(progress));
        }


        private void showProgress(int progress) {
            builder.setProgress(progress);
        }


        private void onTransferStarted() {
            // The task is marked started before the lifecycle check, so this happens even when the
            // activity is closing. Only showing the dialog is skipped then.
            session.task.markStarted();
            if (isFinishing() || isDestroyed()) {
                return;
            }
            builder.setMessage("正在接收");
            dialog.show();
        }

        private void onTransferFailed() {
            // Only the message changes; the dialog stays in whatever state it was.
            builder.setMessage("接收失败,请重新发送");
        }

        private void onTransferSucceeded(final FileTransfer recordFile) {
            // Progress is forced to 100 whatever the last reported value was. The saved path is
            // then shown and passed to updateGallery.
            builder.setMessage("接收成功");
            builder.setProgress(100);
            ToastUtils.show("文件路径-->" + recordFile.getFilePath());
            Log.d("-------------", "onTransferSucceed: " + recordFile.getFilePath());
            VTBStringUtils.updateGallery(mContext, recordFile.getFilePath());
        }
    }

    // 热点开启后持续运行的守护线程
    private class KeepAliveThread extends Thread {
        private WifiManager.LocalOnlyHotspotReservation reservation;

        public KeepAliveThread(WifiManager.LocalOnlyHotspotReservation reservation) {
            this.reservation = reservation;
        }

        @Override
        public void run() {
            // Wakes every 500 ms only to log. An interrupt is the only exit: one that arrives
            // outside sleep leaves the interrupted flag set, so the next sleep call throws at
            // once.
            super.run();
            // The loop runs until onDestroy interrupts the thread.
            while (true) {
                try {
                    Thread.sleep(500);
                    Log.d("HandlerThread", "HandlerThread is running, thread id: " + Thread.currentThread().getId());
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
