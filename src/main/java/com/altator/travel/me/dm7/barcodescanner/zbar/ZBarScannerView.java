/*
 * Turns camera preview frames into a single barcode result. onPreviewFrame reads the preview size
 * and tries the zxing reader on the frame's luminance plane as it is. If nothing is found, it
 * copies that plane into a buffer turned a quarter clockwise and tries again. On a hit it builds a
 * Result, calls stopFrames, and posts the result to the ResultHandler on the main looper. Until
 * setResultHandler is called, every frame is dropped.
 */
package com.altator.travel.me.dm7.barcodescanner.zbar;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import com.altator.travel.me.dm7.barcodescanner.core.BarcodeScannerView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

/**
 * Scanner view that decodes the camera's preview frames (NV21, preview size) with the zxing
 * reader, as they are and turned a quarter (a portrait phone sees the sensor's picture turned).
 * The first code found goes to the ResultHandler on the UI thread, and decoding stops.
 */
public class ZBarScannerView extends BarcodeScannerView {

    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    /**
     * One reader is reused for every frame; decode resets it after each attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ResultHandler mResultHandler;

    public ZBarScannerView(Context context) {
        super(context);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        mResultHandler = resultHandler;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // A missing handler or a missing buffer drops the frame without decoding.
        if (mResultHandler == null || data == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        int width = size.width;
        int height = size.height;
        // An NV21 buffer starts with width*height luminance bytes, so a 640x480 preview needs at
        // least 307200 bytes here.
        if (data.length < width * height) {
            return;
        }
        com.google.zxing.Result found = decode(data, width, height);
        if (found == null) {
            byte[] turned = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixel (x, y) lands at row x, column height-1-y of a height-wide image. For
                    // example, with width 4 and height 3, pixel (1, 0) at index 1 goes to index
                    // 1*3+3-1-0 = 5, which is row 1, column 2.
                    turned[x * height + height - 1 - y] = data[y * width + x];
                }
            }
            // Width and height are swapped because the turned image is height pixels wide.
            found = decode(turned, height, width);
        }
        if (found == null) {
            return;
        }
        final Result result = new Result();
        result.setContents(found.getText());
        result.setBarcodeFormat(BarcodeFormat.from(found.getBarcodeFormat()));
        // Clears the preview callback before handing off, so this hit is the last frame decoded.
        stopFrames();
        // Copied to a final local so the posted Runnable calls the handler that was set when the
        // code was found.
        final ResultHandler handler = mResultHandler;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.handleResult(result);
            }
        });
    }

    private com.google.zxing.Result decode(byte[] luminance, int width, int height) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false);
        try {
            // Not finding a code gives null, and reset runs either way so the shared reader starts
            // each attempt fresh.
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
