/*
 * Robolectric tests that drive MainActivity without real hardware. Camera frames are built from
 * bitmaps and passed straight to analyze, the bound camera is swapped for a fake to watch the
 * torch, and gallery picks are answered with file Uris. The fakes are dynamic proxies that answer
 * by method name. Each test reads, through shadows, the activities and toasts the screen started.
 */
package com.beltavex.scannerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.ImageProxy;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

/** Camera scan, flash, scan from gallery and history on the scanner screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> startWithCamera() {
        // The permission is granted before the activity is built, so onCreate goes straight to
        // startCamera rather than asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the camera provider listener posted to the main executor, whether binding succeeds
        // or its failure is logged.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @SuppressWarnings("unchecked")
    private static <T> T fake(Class<T> type, BiFunction<String, Object[], Object> answers) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> answers.apply(method.getName(), args));
    }

    /** A camera frame whose luminance plane holds the picture. */
    private static ImageProxy frame(Bitmap picture) {
        int width = picture.getWidth();
        int height = picture.getHeight();
        // The row stride equals the width here, so the plane has no padding.
        byte[] luminance = new byte[width * height];
        for (int i = 0; i < luminance.length; i++) {
            // The red channel stands in for luminance, which is exact for grey pixels where all
            // channels match.
            luminance[i] = (byte) Color.red(picture.getPixel(i % width, i / width));
        }
        ImageProxy.PlaneProxy plane = fake(ImageProxy.PlaneProxy.class, (name, args) ->
                name.equals("getBuffer") ? ByteBuffer.wrap(luminance) : name.equals("getRowStride") ? width : 1);
        // Any other ImageProxy method answers null; close returns nothing, so the close in
        // analyze's finally block works.
        return fake(ImageProxy.class, (name, args) -> {
            switch (name) {
                case "getPlanes": return new ImageProxy.PlaneProxy[] {plane};
                case "getWidth": return width;
                case "getHeight": return height;
                default: return null;
            }
        });
    }

    private static void assertStartedResult(Activity activity, String text, String format) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(text, intent.getStringExtra("SCAN_RESULT"));
        assertEquals(format, intent.getStringExtra("SCAN_FORMAT"));
    }

    @Test
    public void cameraFrameWithCodeOpensResultOncePerDetection() throws Exception {
        ActivityController<MainActivity> controller = startWithCamera();
        MainActivity activity = controller.get();
        // onCreate has started the scanner-line animation.
        assertTrue(activity.findViewById(R.id.scannerLine).getAnimation().hasStarted());

        activity.analyze(frame(TestSupport.qrCode("https://example.com")));
        shadowOf(Looper.getMainLooper()).idle();
        assertStartedResult(activity, "https://example.com", "QR_CODE");
        // The same code again opens nothing, because the first hit stopped scanning.
        activity.analyze(frame(TestSupport.qrCode("https://example.com")));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Pausing and resuming runs onResume, which turns scanning back on for the next code.
        controller.pause().resume();
        activity.analyze(frame(TestSupport.qrCode("second")));
        shadowOf(Looper.getMainLooper()).idle();
        assertStartedResult(activity, "second", "QR_CODE");
    }

    @Test
    public void refusedCameraPermissionShowsToast() {
        // No permission was granted, so onCreate asks for the camera.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);

        // Answering the request as denied reaches the launcher callback with false.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.camera_permission_required), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void flashButtonTogglesTorchAndIcon() {
        MainActivity activity = startWithCamera().get();
        List<Object> torch = new ArrayList<>();
        CameraControl control = fake(CameraControl.class, (name, args) -> {
            // Records the argument of every CameraControl call, here the on or off passed to
            // enableTorch.
            torch.add(args[0]);
            return null;
        });
        CameraInfo info = fake(CameraInfo.class, (name, args) -> name.equals("hasFlashUnit") ? true : null);
        // Replaces whatever startCamera bound. Every Camera method except getCameraControl answers
        // with the info fake, which covers getCameraInfo.
        activity.camera = fake(Camera.class, (name, args) -> name.equals("getCameraControl") ? control : info);

        FloatingActionButton flash = activity.findViewById(R.id.flashButton);
        flash.performClick();
        assertEquals(List.of(true), torch);
        // The icon is checked by the resource it was made from.
        assertEquals(R.drawable.ic_flash_on, shadowOf(flash.getDrawable()).getCreatedFromResId());
        flash.performClick();
        assertEquals(List.of(true, false), torch);
        assertEquals(R.drawable.ic_flash_off, shadowOf(flash.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void galleryImageIsDecoded() throws Exception {
        MainActivity activity = startWithCamera().get();
        File qr = new File(activity.getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(qr)) {
            TestSupport.qrCode("from a picture").compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File blank = new File(activity.getCacheDir(), "blank.png");
        try (FileOutputStream out = new FileOutputStream(blank)) {
            // A blank bitmap loads fine but holds no code.
            Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        pick(activity, qr);
        assertStartedResult(activity, "from a picture", "QR_CODE");
        pick(activity, blank);
        assertEquals(activity.getString(R.string.no_code_found), ShadowToast.getTextOfLatestToast());
        // A file that doesn't exist can't be opened, which gives the load-failure toast instead.
        pick(activity, new File(activity.getCacheDir(), "gone.png"));
        assertEquals(activity.getString(R.string.failed_to_load_image), ShadowToast.getTextOfLatestToast());
    }

    private static void pick(MainActivity activity, File picture) {
        activity.findViewById(R.id.galleryButton).performClick();
        // The gallery button starts the GetContent picker, asking for any image.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        // Answering with a file Uri runs the picker callback, and so scanImageFromGallery.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    @Test
    public void historyButtonOpensHistory() {
        MainActivity activity = startWithCamera().get();
        activity.findViewById(R.id.historyButton).performClick();
        assertEquals(HistoryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
