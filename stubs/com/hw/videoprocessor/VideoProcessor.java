// Stand-in for VideoProcessor (video transcoder, not served here): no re-encoding; process() writes
// the output file as a copy of the input, on the calling thread, reporting progress from 0 to 1.
package com.hw.videoprocessor;

import android.content.Context;

import com.hw.videoprocessor.util.VideoProgressListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * outWidth, outHeight and iFrameInterval are stored but never read, so the output keeps the
 * input's size and key frames, unlike VideoProcessor, which re-encodes to them. Progress follows
 * the bytes copied: for example, a 128 KiB file reports 0, 0.5, 1, then 1 again.
 */
public class VideoProcessor {
    private VideoProcessor() {
    }

    public static Processor processor(Context context) {
        return new Processor(context);
    }

    public static class Processor {
        private final Context mContext;
        private String mInput;
        private String mOutput;
        private int mOutWidth;
        private int mOutHeight;
        private int mIFrameInterval;
        private VideoProgressListener mListener;

        Processor(Context context) {
            mContext = context;
        }

        public Processor input(String input) {
            mInput = input;
            return this;
        }

        public Processor output(String output) {
            mOutput = output;
            return this;
        }

        public Processor outWidth(int width) {
            mOutWidth = width;
            return this;
        }

        public Processor outHeight(int height) {
            mOutHeight = height;
            return this;
        }

        public Processor iFrameInterval(int interval) {
            mIFrameInterval = interval;
            return this;
        }

        public Processor progressListener(VideoProgressListener listener) {
            mListener = listener;
            return this;
        }

        public void process() throws IOException {
            File in = new File(mInput);
            File out = new File(mOutput);
            File parent = out.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("cannot create " + parent);
            }
            long total = in.length();
            long done = 0;
            if (mListener != null) {
                mListener.onProgress(0f);
            }
            InputStream is = new FileInputStream(in);
            OutputStream os = new FileOutputStream(out);
            try {
                byte[] buffer = new byte[64 * 1024];
                int n;
                while ((n = is.read(buffer)) > 0) {
                    os.write(buffer, 0, n);
                    done += n;
                    if (mListener != null && total > 0) {
                        mListener.onProgress(Math.min(1f, done / (float) total));
                    }
                }
            } finally {
                is.close();
                os.close();
            }
            if (mListener != null) {
                mListener.onProgress(1f);
            }
        }
    }
}
