// Stand-in for bga-qrcode's QRCodeView (camera scanner, not served here): a plain view with its scan
// box. No camera or decoder is available here: startCamera reports onScanQRCodeOpenCameraError and
// decodeQRCode reports a failed decode (null) to the delegate.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds only flags and the scan box: the spotting and flashlight flags follow these calls, and
 * onDestroy clears both and drops the delegate.
 */
public abstract class QRCodeView extends FrameLayout {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    protected Delegate mDelegate;
    protected final ScanBoxView mScanBoxView;
    private boolean mSpotting;
    private boolean mFlashlight;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mScanBoxView = new ScanBoxView(context);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    public void startCamera() {
        if (mDelegate != null) {
            mDelegate.onScanQRCodeOpenCameraError();
        }
    }

    public void stopCamera() {
        mSpotting = false;
        mFlashlight = false;
    }

    public void startSpotAndShowRect() {
        mSpotting = true;
        mScanBoxView.setVisibility(VISIBLE);
    }

    public boolean isSpotting() {
        return mSpotting;
    }

    /**
     * Only sets the flag and lights nothing, unlike the library's view, which turns on the
     * camera's torch.
     */
    public void openFlashlight() {
        mFlashlight = true;
    }

    public void closeFlashlight() {
        mFlashlight = false;
    }

    public boolean isFlashlightOn() {
        return mFlashlight;
    }

    public void decodeQRCode(String picturePath) {
        if (mDelegate != null) {
            mDelegate.onScanQRCodeSuccess(null);
        }
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }
}
