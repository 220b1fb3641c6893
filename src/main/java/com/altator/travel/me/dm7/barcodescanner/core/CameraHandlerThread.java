/*
 * Opens a camera off the main thread and hands it back to the scanner view on the main thread. The
 * constructor starts the thread at once, so its looper exists before startCamera posts work; the
 * camera is opened on this thread, then a second post to the main looper wraps it with its id and
 * passes it to setupCameraPreview.
 */
package com.altator.travel.me.dm7.barcodescanner.core;

import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class CameraHandlerThread extends HandlerThread {
    private static final String LOG_TAG="CameraHandlerThread";
    private BarcodeScannerView mScannerView;


    public CameraHandlerThread(BarcodeScannerView mScannerView){
        super("CameraHandlerThread");
        this.mScannerView=mScannerView;

        start();

    }

    public void startCamera(final int cameraId){
        Handler localHandler =new Handler(getLooper());
        localHandler.post(new Runnable() {
            @Override
            public void run() {
                final Camera camera=CameraUtils.getCameraInstance(cameraId);
                Handler mainHandler=new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mScannerView.setupCameraPreview(CameraWrapper.getWrapper(camera,cameraId));

                    }
                });
            }
        });
    }
}
