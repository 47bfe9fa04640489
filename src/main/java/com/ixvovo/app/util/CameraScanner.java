/*
 * Owns a barcode scanner view and its camera. attach creates the view once, inserts it beneath the
 * container's other children and starts the camera. resumeLater restarts the preview after a 2000
 * ms delay, and stop turns the camera off and cancels any resume that has not run yet.
 */
package com.ixvovo.app.util;

import android.os.Handler;
import android.view.ViewGroup;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/** 掃描器: 在容器最底層建立 ZXingScannerView, 負責相機的開始/停止, 以及 2 秒後繼續掃描 */
public class CameraScanner {

    private final ZXingScannerView.ResultHandler resultHandler;
    /**
     * The no-argument Handler uses the Looper of the thread that constructs this object, and the
     * delayed resume runs on that thread.
     */
    private final Handler handler = new Handler();
    private ZXingScannerView scannerView;

    public CameraScanner(ZXingScannerView.ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    /** 建立掃描器 (只建立一次) 並開始掃描 */
    public void attach(ViewGroup container) {
        // Repeated attach calls are ignored, so the container never receives a second scanner
        // view.
        if (scannerView != null) return;
        scannerView = new ZXingScannerView(container.getContext());
        // Index 0 puts the scanner first in drawing order, so the container's other children are
        // drawn over the camera preview.
        container.addView(scannerView, 0);
        start();
    }

    public void start() {
        if (scannerView == null) return;
        // The result handler is set again on every start, so results keep arriving after a stop
        // and restart.
        scannerView.setResultHandler(resultHandler);
        scannerView.startCamera();
    }

    /** 停止相機, 並取消尚未執行的繼續掃描 */
    public void stop() {
        if (scannerView != null) scannerView.stopCamera();
        // A null token removes every pending callback on this handler, including a queued
        // resumeLater.
        handler.removeCallbacksAndMessages(null);
    }

    public void resumeLater() {
        if (scannerView == null) return;
        // Nothing is queued before attach has created the view.
        handler.postDelayed(() -> scannerView.resumeCameraPreview(resultHandler), 2000);
    }
}
