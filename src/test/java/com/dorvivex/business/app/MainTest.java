/*
 * Exercises the main screen against the stub server. It covers admin versus clerk rows, the
 * version popup and its dialogs, and the redirect to login when no user is cached. It feeds
 * synthetic camera frames through CaptureActivity into the pay-confirmation flow, checks that scan
 * text without an amount commits nothing, and decodes the shop's QR code back to its id.
 */
package com.dorvivex.business.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.dorvivex.business.widget.zxing.andrord.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;

/** The main screen, scan-to-pay and the shop's QR code. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Before
    public void server() throws Exception {
        Ui.startServer();
    }

    private static PopupWindow versionPopup() throws InterruptedException {
        // The popup appears after an asynchronous version check, so the test waits for one before
        // returning the latest.
        Ui.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void adminSeesCashRowAndTheVersionPopup() throws Exception {
        Activity main = Ui.login("13800000001", "123456");
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_cash).getVisibility());
        PopupWindow popup = versionPopup();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        assertEquals("有新的版本(1.1)", Ui.text(content, R.id.tv_version_title));
        assertEquals("修复已知问题\n优化使用体验", Ui.text(content, R.id.tv_version_detail));
        // Refusing the update keeps the popup open and shows a warning dialog. Confirming that
        // dialog closes the popup.
        content.findViewById(R.id.bt_version_old).performClick();
        assertTrue(popup.isShowing());
        assertEquals("如果不更新，可能会影响正常使用！", Ui.text(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)));
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive));
        assertFalse(popup.isShowing());

        Activity again = Ui.start(MainActivity.class, null);
        // A second main screen shows its own popup. Waiting for one other than the first makes
        // sure the following checks read the new one.
        Ui.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != popup);
        versionPopup().getContentView().findViewById(R.id.bt_version_new).performClick();
        // Choosing the new version opens an ACTION_VIEW intent and closes the popup.
        assertEquals(Intent.ACTION_VIEW, shadowOf(again).getNextStartedActivity().getAction());
        assertFalse(versionPopup().isShowing());
    }

    @Test
    public void clerkDoesNotSeeTheCashRow() throws Exception {
        Activity main = Ui.login("13800000002", "654321");
        // A clerk login hides both the cash row and its divider.
        assertEquals(View.GONE, main.findViewById(R.id.rl_cash).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.line_cash).getVisibility());
    }

    @Test
    public void resumingWithoutALoginOpensLogin() throws Exception {
        // Holds the stub's responses so MainActivity's requests cannot complete while it is being
        // torn down. Counting down releases them, and Ui.settle lets them finish before the test
        // ends.
        CountDownLatch hold = Ui.holdRequests();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // No one logged in during this test, so the main screen sends the user to login and
        // finishes itself.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        controller.pause().stop().destroy();
        hold.countDown();
        Ui.settle();
    }

    @Test
    public void scanToPayRecordsThePayment() throws Exception {
        Activity main = Ui.login("13800000001", "123456");
        CaptureActivity capture = (CaptureActivity) Ui.open(main, R.id.scan);
        // The camera that onResume opened is private, so reflection reads it to drive its preview
        // callback.
        Field field = CaptureActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(capture);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // An NV21 frame holds width×height brightness bytes plus half as many colour bytes, hence
        // 3/2.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        shadowOf(camera).invokePreviewCallback(frame);
        // An all-zero frame holds no code, so nothing is started.
        assertNull(shadowOf(capture).getNextStartedActivity());
        // The text is a user and an amount joined by a comma. The code is a square as tall as the
        // frame, and any columns past its width are painted white below.
        BitMatrix code = new QRCodeWriter().encode("101,12.50", BarcodeFormat.QR_CODE, size.height, size.height);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Writes only the brightness plane, 0 for dark modules and 255 elsewhere, which is
                // all the scanner reads.
                frame[y * size.width + x] = (byte) (x < code.getWidth() && code.get(x, y) ? 0 : 255);
            }
        }
        // This frame decodes, so the scanner opens the verify screen and finishes.
        shadowOf(camera).invokePreviewCallback(frame);
        assertTrue(capture.isFinishing());

        Activity verify = Ui.next(capture);
        // The verify screen fetches the user's name asynchronously, so the test waits for it.
        Ui.waitFor(() -> "张三".equals(Ui.text(verify, R.id.tv_name_num)));
        assertEquals("12.50元", Ui.text(verify, R.id.tv_withdraw_num));
        Ui.click(verify, R.id.btn_to_withdraw);
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive));
        Ui.waitForToast("确认支付成功!");
        assertTrue(verify.isFinishing());

        Activity orders = Ui.start(OrderListActivity.class, null);
        // The confirmed payment then appears in the order list as a collection of 12.50.
        Ui.waitFor(() -> Ui.screen(orders).contains("¥12.50\n收款"));
    }

    @Test
    public void scanTextThatIsNotUserAndAmountCommitsNothing() throws Exception {
        Ui.login("13800000001", "123456");
        // Scan text with no comma and no amount.
        Intent intent = new Intent().putExtra(com.dorvivex.business.appfragment.QrScanVerifyFragment.TAG, "101");
        Activity verify = Ui.start(QrScanVerifyActivity.class, intent);
        Ui.click(verify, R.id.btn_to_withdraw);
        // Without an amount, tapping the button opens no confirm dialog and no user name is shown.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("", Ui.text(verify, R.id.tv_name_num));
    }

    @Test
    public void qrCodeHoldsTheShopId() throws Exception {
        Activity main = Ui.login("13800000001", "123456");
        Activity qr = Ui.open(main, R.id.rl_barcode);
        assertEquals("老街小吃", Ui.text(qr, R.id.tv_shop_name));
        // Reads back the bitmap put in the image view and decodes it; the text "1" matches the
        // shop id cached at login.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.img_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        assertEquals("1", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
    }
}
