/*
 * SurfaceView that ties the camera's life to its drawing surface. The surface callbacks open,
 * restart and release the camera, and takePicture turns one JPEG shot into an upright Bitmap.
 * Callers learn about a shot only through ProgressListerner: show() when it starts, then hide()
 * with the bitmap, or with null.
 */
package com.sellavio.sceneGuide.ui.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * 相机预览：表面建立时打开后置相机并预览（竖屏，旋转 90 度），表面销毁时释放相机。
 * takePicture 拍照时先通知 show()，拍到的照片转成 Bitmap（转正）后交给 hide(Bitmap)；
 * 没有相机时预览不启动，takePicture 交回 null。
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * show marks the start of a shot; hide ends it and receives null when no picture could be
     * made.
     */
    public interface ProgressListerner {
        void hide(Bitmap bitmap);

        void show();
    }

    private Camera camera;
    private ProgressListerner progressListerner;

    public CameraSurfaceView(Context context) {
        super(context);
        // The surface callbacks drive the whole camera life, so both constructors register them.
        getHolder().addCallback(this);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setProgressListerner(ProgressListerner progressListerner) {
        this.progressListerner = progressListerner;
    }

    public Camera getCamera() {
        // Null when no camera could be opened, or after the surface was destroyed.
        return camera;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open takes the first back-facing camera and returns null if there is none. It
            // throws when the camera is busy or not permitted, and that case is treated as no
            // camera.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            // Rotates only the preview for portrait display; the captured picture is rotated
            // separately in takePicture.
            camera.setDisplayOrientation(90);
            camera.startPreview();
        } catch (IOException e) {
            // When preview setup fails, the camera is released at once, so it is not held without
            // a preview.
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera == null) {
            return;
        }
        // After every size or format change, the preview is stopped, the surface is attached again
        // and the preview restarts.
        camera.stopPreview();
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException ignored) {
        }
        camera.startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
            // Releasing here frees the camera for other apps when the surface goes away; the next
            // surfaceCreated opens it again.
            camera.release();
            camera = null;
        }
    }

    public void takePicture() {
        if (progressListerner != null) {
            progressListerner.show();
        }
        if (camera == null) {
            // 与拍照回调一样，在 takePicture 返回之后才交回
            post(() -> {
                if (progressListerner != null) {
                    progressListerner.hide(null);
                }
            });
            return;
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // data holds the JPEG bytes; a null or undecodable array passes null to hide.
                Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                if (bitmap != null) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(90);
                    // Turns the pixels 90 degrees to match the portrait preview, with filtering to
                    // smooth the result.
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }
                if (progressListerner != null) {
                    progressListerner.hide(bitmap);
                }
            }
        });
    }
}
