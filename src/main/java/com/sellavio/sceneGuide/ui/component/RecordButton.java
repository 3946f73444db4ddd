/*
 * Touch events drive one recording at a time: DOWN starts it, UP stops it and reports it, and
 * CANCEL stops it and deletes the file. startRecord and stopRecord share recorder, output and
 * filePath. A null recorder means nothing is running, and stopRecord then returns false. On a
 * successful stop the listener gets recordEnd first, then recordVoice.
 */
package com.sellavio.sceneGuide.ui.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 按住录音的按钮：按下时用 MediaRecorder 开始录一个语音文件，松开时停止，
 * 把文件路径交给 RecordListener.recordEnd（没有语音转文字，voiceText 为空串）；
 * 手势被取消时丢弃录音。需要 RECORD_AUDIO 权限（调用方先申请）。
 */
public class RecordButton extends AppCompatButton {

    /** A listener takes the recording either with its text or with its length in seconds. */
    public interface RecordListener {
        /**
         * Both callbacks default to doing nothing, so an implementer overrides only the one it
         * needs.
         */
        default void recordEnd(String path, String voiceText) {
        }

        default void recordVoice(String path, int timeLong) {
        }
    }

    private static final String TEXT_IDLE = "按住 说话";
    private static final String TEXT_RECORDING = "松开 结束";

    private RecordListener recordListener;
    /**
     * Non-null only between a successful start and the next stop; a failed start sets it back to
     * null.
     */
    private MediaRecorder recorder;
    /**
     * The stream is kept open while the recorder writes through its file descriptor and is closed
     * after stop or failure.
     */
    private FileOutputStream output;
    /**
     * Path of the latest recording; it stays set after stop so the callbacks and the cancel branch
     * can use it.
     */
    private String filePath;

    public RecordButton(Context context) {
        super(context);
        setText(TEXT_IDLE);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(TEXT_IDLE);
    }

    /**
     * Set on DOWN and read on UP to work out the length in seconds.
     */
    private long startTime;

    public void setRecordListener(RecordListener recordListener) {
        this.recordListener = recordListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction() is compared whole, so pointer events from extra fingers fall through to the
        // default branch.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecord();
                // Returning true on DOWN keeps this view as the target for the later UP or CANCEL.
                return true;
            case MotionEvent.ACTION_UP:
                // The listener is called only when stopRecord reports real audio.
                if (stopRecord() && recordListener != null) {
                    recordListener.recordEnd(filePath, "");
                    // The length is truncated to whole seconds: a 2,900 ms press reports 2, and a
                    // press under one second reports 0.
                    recordListener.recordVoice(filePath, (int) ((System.currentTimeMillis() - startTime) / 1000));
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (stopRecord()) {
                    // A cancelled gesture removes the file it produced, so no half-finished
                    // recording is kept.
                    new File(filePath).delete();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void startRecord() {
        startTime = System.currentTimeMillis();
        // Uses the external cache directory and falls back to the internal cache when the external
        // one is null.
        File dir = getContext().getExternalCacheDir() != null ? getContext().getExternalCacheDir() : getContext().getCacheDir();
        // The current time in milliseconds makes the file name, as in voice_<millis>.amr.
        filePath = new File(dir, "voice_" + System.currentTimeMillis() + ".amr").getAbsolutePath();
        recorder = new MediaRecorder();
        try {
            // the recorder writes into a file this button opens, so the file is there for the listener
            output = new FileOutputStream(filePath);
            // MediaRecorder must be configured in this order (source, format, encoder, output,
            // prepare, start); calling out of order throws IllegalStateException, which the catch
            // below handles.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(output.getFD());
            recorder.prepare();
            recorder.start();
            setText(TEXT_RECORDING);
        } catch (IOException | RuntimeException e) {
            // After a failure the recorder is nulled, so a later UP or CANCEL sees no recording
            // and reports nothing.
            recorder.release();
            recorder = null;
            closeOutput();
        }
    }

    /**
     * Does nothing when the stream is already closed, and clears the field so calling twice is
     * harmless.
     */
    private void closeOutput() {
        if (output != null) {
            try {
                output.close();
            } catch (IOException ignored) {
                // nothing more to write
            }
            output = null;
        }
    }

    /** Stops the running recording; false when nothing was recorded. */
    private boolean stopRecord() {
        // The label goes back to idle first, even when nothing was recording.
        setText(TEXT_IDLE);
        if (recorder == null) {
            return false;
        }
        boolean recorded = true;
        try {
            // stop() throws a RuntimeException when no valid audio was captured, as with a very
            // short press; that case counts as not recorded.
            recorder.stop();
        } catch (RuntimeException e) {
            recorded = false;
        }
        // Release and close run whether or not stop succeeded, so the next DOWN starts from a
        // fresh recorder.
        recorder.release();
        recorder = null;
        closeOutput();
        return recorded;
    }
}
