/*
 * Runs a whole send from SelectFileActivity to ReceiverActivity inside one test process.
 * HotspotShadow makes the receiver's hotspot start with a fixed name and password. The test
 * decodes the receiver's QR code and feeds it to the sender as a scan result. It then reports a
 * network whose DHCP gateway is loopback, so the sender connects to the receiver's server on
 * ServerTask.PORT. The transfer runs on real threads, so the test polls with waitFor for toasts,
 * dialogs and the port. After each test the receiver is destroyed, and the test waits until the
 * port is free and KeepAliveThread has ended, so the next test can bind the same port.
 */
package com.prilania.tranmission.ui.mime.transfer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.LinkProperties;
import android.net.Network;
import android.net.wifi.SoftApConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.king.zxing.CameraScan;
import com.king.zxing.CaptureActivity;
import com.lhzxyd.sjhczs.R;
import com.prilania.tranmission.ui.mime.transfer.download.ServerTask;
import com.prilania.tranmission.ui.mime.transfer.download.SocketTransferTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiManager;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import me.rosuh.filepicker.FilePickerActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TransferTest.HotspotShadow.class)
public class TransferTest {

    /** The hotspot is the device's part: it starts at once with a fixed name and password. */
    @Implements(WifiManager.class)
    public static class HotspotShadow extends ShadowWifiManager {
        /**
         * Robolectric injects the WifiManager being shadowed; it serves as the outer instance that
         * the inner LocalOnlyHotspotReservation constructor requires.
         */
        @RealObject
        WifiManager realWifiManager;

        @Implementation
        protected void startLocalOnlyHotspot(WifiManager.LocalOnlyHotspotCallback callback, Handler handler) {
            // WPA2 with this name and passphrase yields the strings that the receiver screen and
            // its QR code must show.
            SoftApConfiguration config = new SoftApConfiguration.Builder().setSsid("AndroidShare_1234")
                    .setPassphrase("transfer123", SoftApConfiguration.SECURITY_TYPE_WPA2_PSK).build();
            WifiManager.LocalOnlyHotspotReservation reservation = realWifiManager.new LocalOnlyHotspotReservation(config);
            // onStarted is posted to the caller's handler rather than called here, so it runs only
            // when that looper is idled, as after a real hotspot start.
            handler.post(() -> callback.onStarted(reservation));
        }

        /**
         * Does nothing, so a stop request from the app is simply accepted.
         */
        @Implementation
        protected void stopLocalOnlyHotspot() {
        }
    }

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Stays null in tests that never start a receiver, and stopReceiver then skips its cleanup.
     */
    private ActivityController<ReceiverActivity> receiver;
    private ActivityController<SelectFileActivity> senderScreen;
    private SelectFileActivity sender;

    @Before
    public void grant() {
        // Granted before the sender is built, so no permission prompts stand between the clicks
        // and the screens they open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        senderScreen = Robolectric.buildActivity(SelectFileActivity.class).setup();
        sender = senderScreen.get();
    }

    @After
    public void stopReceiver() throws Exception {
        // Waits until the port can be bound again and no thread whose class is named
        // KeepAliveThread is alive, so work from one test does not run into the next.
        if (receiver != null) {
            receiver.destroy();
            waitFor(() -> !serverListening());
            waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getClass().getSimpleName().equals("KeepAliveThread")));
        }
    }

    /** Whether the receiver's server holds its port. */
    private static boolean serverListening() {
        // Binding succeeds only if the port is free, and try-with-resources closes the probe at
        // once; any exception, not only an address in use, counts as held.
        try (ServerSocket probe = new ServerSocket(ServerTask.PORT)) {
            return false;
        } catch (Exception listening) {
            return true;
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 250 polls at 20 ms, about five seconds, idling the main looper each time so toasts
        // and dialogs posted by transfer threads get shown.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static Dialog shownDialog(int id, String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Returns the first shown dialog that has a view with this id holding exactly this
            // text, or null if there is none.
            if (dialog.findViewById(id) != null && text.equals(text(dialog, id))) {
                return dialog;
            }
        }
        return null;
    }

    /** Answers the screen's last request for another screen as that screen would. */
    private static Intent answer(Activity activity, Intent result) {
        // Fails with NullPointerException if the activity started nothing for result; the request
        // is answered with RESULT_OK and the looper idled so the result handler runs, and the
        // returned intent lets callers check which screen was asked for.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        return asked;
    }

    private String startReceiverAndReadQr() throws Exception {
        receiver = Robolectric.buildActivity(ReceiverActivity.class).setup();
        // The hotspot callback was posted to the main looper; idling runs it, which fills the
        // name, the password and the QR image.
        shadowOf(Looper.getMainLooper()).idle();
        ReceiverActivity screen = receiver.get();
        assertEquals("热点名称: AndroidShare_1234", ((TextView) screen.findViewById(R.id.txt_hot_spot_name)).getText().toString());
        assertEquals("热点密码: transfer123", ((TextView) screen.findViewById(R.id.txt_hot_spot_ps)).getText().toString());
        Bitmap qr = ((BitmapDrawable) ((android.widget.ImageView) screen.findViewById(R.id.img_qr)).getDrawable()).getBitmap();
        // ZXing's RGBLuminanceSource takes one ARGB int per pixel, in rows of the bitmap's width.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // The server must be listening before the QR text is handed on, or the sender could
        // connect before anything accepts.
        waitFor(TransferTest::serverListening);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
    }

    /**
     * Scans the QR text, then the hotspot's network comes up with the receiver at 127.0.0.1, its
     * DHCP gateway, and with the DNS servers given.
     */
    private void scanAndJoin(String qrText, InetAddress... dnsServers) throws Exception {
        sender.findViewById(R.id.linear_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The send button must first ask for CaptureActivity; the scanned text goes back as its
        // CameraScan.SCAN_RESULT extra.
        assertEquals(CaptureActivity.class.getName(), answer(sender, new Intent().putExtra(CameraScan.SCAN_RESULT, qrText)).getComponent().getClassName());
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Id 7 only lets the link properties and the callbacks refer to one shared network.
        Network network = ShadowNetwork.newInstance(7);
        LinkProperties link = new LinkProperties();
        link.setDnsServers(Arrays.asList(dnsServers));
        shadowOf(cm).setLinkProperties(network, link);
        DhcpInfo dhcp = new DhcpInfo();
        // DhcpInfo holds IPv4 addresses as little-endian ints, so this value reads as 127.0.0.1.
        dhcp.gateway = 0x0100007F;
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
        // The sender registered its callback when the scan result arrived; calling onAvailable on
        // every registered callback is the hotspot being joined.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(network);
        }
    }

    @Test
    public void pictureGoesToTheReceiverByteForByte() throws Exception {
        String qrText = startReceiverAndReadQr();
        // Standard Wi-Fi QR form: security type, SSID and password, ending with two semicolons.
        assertEquals("WIFI:T:WPA;S:AndroidShare_1234;P:transfer123;;", qrText);

        File photo = new File(app.getCacheDir(), "beach.jpg");
        byte[] bytes = new byte[300_000];
        // Seeded, so every run sends the same 300 000 bytes, and the receiver's copy must match
        // them exactly.
        new java.util.Random(3).nextBytes(bytes);
        Files.write(photo.toPath(), bytes);
        sender.findViewById(R.id.constrain_picture).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        answer(sender, new Intent().setData(android.net.Uri.fromFile(photo)));
        assertEquals("beach.jpg", ((TextView) sender.findViewById(R.id.tv_file)).getText().toString());

        scanAndJoin(qrText, InetAddress.getByName("127.0.0.1"));
        File stored = new File(SocketTransferTask.getReceiveFolder(), "beach.jpg");
        // The receiver's toast comes from another thread, so the test first waits for its prefix
        // and then compares the full path.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("文件路径"));
        assertEquals("文件路径-->" + stored.getPath(), ShadowToast.getTextOfLatestToast());
        assertArrayEquals(bytes, Files.readAllBytes(stored.toPath()));
        // The stored file must also have been handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(stored.getPath()));
        waitFor(() -> shownDialog(R.id.tv_transfer_title, "发送完成") != null);
        // The sender's dialog is found by its title and the receiver's by its message; both
        // progress bars must end at 100.
        for (Dialog dialog : new Dialog[]{shownDialog(R.id.tv_transfer_title, "发送完成"), shownDialog(R.id.tv_transfer_message, "接收成功")}) {
            assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.pb_transfer)).getProgress());
        }
    }

    @Test
    public void anyFileThroughTheFilePicker() throws Exception {
        String qrText = startReceiverAndReadQr();
        File notes = new File(app.getCacheDir(), "notes.txt");
        Files.write(notes.toPath(), "meeting at nine".getBytes());
        sender.findViewById(R.id.constrain_files).performClick();
        Intent toPicker = shadowOf(sender).getNextStartedActivityForResult().intent;
        // The picker is built from the sender's own request and then answered as if its own
        // chooser had returned notes.txt.
        ActivityController<FilePickerActivity> picker = Robolectric.buildActivity(FilePickerActivity.class, toPicker).setup();
        answer(picker.get(), new Intent().setData(android.net.Uri.fromFile(notes)));
        assertTrue(picker.get().isFinishing());
        // Only the picker's result code goes back to the sender, with null data, yet notes.txt
        // must still arrive.
        shadowOf(sender).receiveResult(toPicker, shadowOf(picker.get()).getResultCode(), null);

        // The link lists no DNS server, and both users leave while the file goes.
        scanAndJoin(qrText);
        // Both screens finish while the transfer runs; the file must still land, and neither the
        // sending dialog nor the receive-success dialog may be shown.
        sender.finish();
        receiver.get().finish();
        File stored = new File(SocketTransferTask.getReceiveFolder(), "notes.txt");
        waitFor(() -> ("文件路径-->" + stored.getPath()).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("meeting at nine", new String(Files.readAllBytes(stored.toPath())));
        assertEquals(null, shownDialog(R.id.tv_transfer_title, "正在发送"));
        assertEquals(null, shownDialog(R.id.tv_transfer_message, "接收成功"));
    }

    @Test
    public void leavingBeforeTheHotspotIsJoinedDropsTheRequest() throws Exception {
        File photo = new File(app.getCacheDir(), "cat.png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        sender.findViewById(R.id.constrain_picture).performClick();
        answer(sender, new Intent().setData(android.net.Uri.fromFile(photo)));
        sender.findViewById(R.id.linear_send).performClick();
        answer(sender, new Intent().putExtra(CameraScan.SCAN_RESULT, "WIFI:T:WPA;S:AndroidShare_1234;P:transfer123;;"));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Scanning registers exactly one network callback before any network arrives; destroying
        // the sender must unregister it, so a network that comes up later starts no send.
        assertEquals(1, shadowOf(cm).getNetworkCallbacks().size());
        senderScreen.destroy();
        assertTrue(shadowOf(cm).getNetworkCallbacks().isEmpty());
    }

    @Test
    public void sendNeedsAFileWifiAndAReceiver() throws Exception {
        sender.findViewById(R.id.linear_send).performClick();
        // With no file chosen, send only shows the file_picker toast.
        assertEquals(app.getString(R.string.file_picker), ShadowToast.getTextOfLatestToast());

        File photo = new File(app.getCacheDir(), "cat.png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        sender.findViewById(R.id.constrain_picture).performClick();
        answer(sender, new Intent().setData(android.net.Uri.fromFile(photo)));

        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // With Wi-Fi off, send shows the open_wifi toast and opens the Wi-Fi settings screen.
        wifi.setWifiEnabled(false);
        sender.findViewById(R.id.linear_send).performClick();
        assertEquals(app.getString(R.string.open_wifi), ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(sender).getNextStartedActivity().getAction());

        wifi.setWifiEnabled(true);
        // No receiver was started in this test, so nothing listens at the loopback gateway and the
        // sender must show its failure dialog.
        scanAndJoin("WIFI:T:WPA;S:Gone;P:transfer123;;");
        waitFor(() -> shownDialog(R.id.tv_transfer_title, "发送失败") != null);
    }
}
