/*
 * Runs the scanner screen: onCreate wires the buttons and, once the camera permission is held or
 * granted, binds a preview and an analyzer to the back camera. Frames reach analyze on one
 * background thread, while gallery picks are decoded on the main thread. Both go through decode,
 * which serializes use of the one shared reader. A volatile flag lets the first successful frame
 * post openResult to the main thread and silences later frames until onResume sets it again.
 */
package com.beltavex.scannerapp;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;

import com.beltavex.scannerapp.databinding.ActivityMainBinding;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The scanner: a CameraX preview whose frames are decoded with ZXing, plus flash, scan from
 * gallery and history. A decoded code opens ResultActivity once, until this screen is back.
 */
public class MainActivity extends AppCompatActivity implements ImageAnalysis.Analyzer {

    private static final String TAG = "MainActivity";

    private ActivityMainBinding binding;
    private ExecutorService cameraExecutor;
    /**
     * Shared by the analyzer thread and the main thread, hence the synchronized decode.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    // The bound camera, null until bound; package-private so that a test can hand in a camera.
    Camera camera;
    private boolean isFlashOn = false;
    /**
     * Volatile because the analyzer thread clears it while onResume sets it on the main thread.
     */
    private volatile boolean isScanning = true;

    /**
     * Launchers are registered as fields, so they exist before the activity starts, as the result
     * API requires.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
                if (granted) {
                    startCamera();
                } else {
                    Toast.makeText(this, R.string.camera_permission_required, Toast.LENGTH_LONG).show();
                }
            });

    private final ActivityResultLauncher<String> pickImageLauncher =
            registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
                if (uri != null) {
                    scanImageFromGallery(uri);
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A single thread means frames are analyzed one after another, never at the same time.
        cameraExecutor = Executors.newSingleThreadExecutor();
        binding.scannerLine.startAnimation(AnimationUtils.loadAnimation(this, R.anim.scanner_line_animation));

        binding.flashButton.setOnClickListener(v -> toggleFlash());
        binding.galleryButton.setOnClickListener(v -> pickImageLauncher.launch("image/*"));
        binding.historyButton.setOnClickListener(v ->
                startActivity(new Intent(this, HistoryActivity.class)));

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            // If the permission is refused, the callback shows a toast and no camera is bound;
            // gallery and history still work.
            requestPermissionLauncher.launch(Manifest.permission.CAMERA);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from a result: the next code found opens a new one.
        isScanning = true;
    }

    private void startCamera() {
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(this);
        // The listener runs on the main executor, so views and lifecycle binding are only touched
        // on the main thread.
        future.addListener(() -> {
            try {
                ProcessCameraProvider cameraProvider = future.get();
                Preview preview = new Preview.Builder().build();
                preview.setSurfaceProvider(binding.previewView.getSurfaceProvider());
                // Frames that arrive while analyze is busy are dropped except the newest, so
                // decoding never falls behind the preview.
                ImageAnalysis imageAnalysis = new ImageAnalysis.Builder()
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build();
                imageAnalysis.setAnalyzer(cameraExecutor, this);
                // Clears earlier use cases so that a second call to startCamera binds from
                // nothing.
                cameraProvider.unbindAll();
                // Kept for toggleFlash; it stays null if binding throws.
                camera = cameraProvider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA,
                        preview, imageAnalysis);
            } catch (Exception e) {
                // No camera to be had: the screen stays, with gallery and history working.
                Log.e(TAG, "Camera could not be started", e);
            }
        }, ContextCompat.getMainExecutor(this));
    }

    /**
     * Decodes the luminance plane of each camera frame.
     */
    @Override
    public void analyze(@NonNull ImageProxy image) {
        try {
            // After a hit, frames are closed unread until onResume.
            if (!isScanning) {
                return;
            }
            // Plane 0 holds luminance and its rows may be padded, so the row stride is passed as
            // the data width and the crop keeps width by height. With width 640 and stride 704,
            // the last 64 bytes of each row are skipped.
            ImageProxy.PlaneProxy plane = image.getPlanes()[0];
            ByteBuffer buffer = plane.getBuffer();
            byte[] data = new byte[buffer.remaining()];
            buffer.get(data);
            Result result = decode(new PlanarYUVLuminanceSource(data, plane.getRowStride(),
                    image.getHeight(), 0, 0, image.getWidth(), image.getHeight(), false));
            if (result != null) {
                // The flag is cleared before posting. Since frames are analyzed one at a time, the
                // next frame already sees false, so one detection opens one result.
                isScanning = false;
                runOnUiThread(() -> openResult(result));
            }
        } finally {
            // Closed on every path, early returns and hits alike, so CameraX can hand over the
            // next frame.
            image.close();
        }
    }

    private void toggleFlash() {
        // Without a bound camera or a flash unit, the click changes neither the state nor the
        // icon.
        if (camera == null || !camera.getCameraInfo().hasFlashUnit()) {
            return;
        }
        isFlashOn = !isFlashOn;
        camera.getCameraControl().enableTorch(isFlashOn);
        binding.flashButton.setImageResource(isFlashOn ? R.drawable.ic_flash_on : R.drawable.ic_flash_off);
    }

    private void scanImageFromGallery(Uri uri) {
        Bitmap bitmap;
        try (InputStream input = getContentResolver().openInputStream(uri)) {
            // A missing file throws and undecodable data yields null; both end in the same
            // load-failure toast.
            bitmap = BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            bitmap = null;
        }
        if (bitmap == null) {
            Toast.makeText(this, R.string.failed_to_load_image, Toast.LENGTH_SHORT).show();
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // ARGB pixels are read row by row, and RGBLuminanceSource works out their luminance.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Result result = decode(new RGBLuminanceSource(width, height, pixels));
        if (result != null) {
            // Gallery hits bypass the scanning flag and open the result directly, since this
            // already runs on the main thread.
            openResult(result);
        } else {
            Toast.makeText(this, R.string.no_code_found, Toast.LENGTH_SHORT).show();
        }
    }

    private synchronized Result decode(LuminanceSource source) {
        try {
            // Any ReaderException, including no code found, becomes null. The reset in finally
            // clears the reader after every attempt, found or not.
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    private void openResult(Result result) {
        Intent intent = new Intent(this, ResultActivity.class);
        // ResultActivity reads these two extras; the format is the enum constant's name, such as
        // QR_CODE.
        intent.putExtra("SCAN_RESULT", result.getText());
        intent.putExtra("SCAN_FORMAT", result.getBarcodeFormat().name());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the analyzer thread once its current frame is done.
        cameraExecutor.shutdown();
    }
}
