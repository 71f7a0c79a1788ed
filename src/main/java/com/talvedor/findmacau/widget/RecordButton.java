/*
 * Turns a press on the button into a microphone recording. ACTION_DOWN starts a background thread
 * that streams PCM into a cache file, and ACTION_UP or ACTION_CANCEL clears the shared volatile
 * flag that ends that thread's read loop. The main thread then waits up to a second for the thread
 * and combines its result with where the finger was released and how long it was held. On failure
 * it deletes the file, and in every case it reports to the listener. For one press onStart always
 * comes before onFinish, and a second down while recording is ignored.
 */
package com.talvedor.findmacau.widget;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Hold-to-talk button. While pressed it records 16 kHz mono 16-bit PCM from the microphone into a
 * WAV file in the cache folder; on release it reports the file path and whether a usable
 * recording (at least half a second) was made. Sliding off the button cancels.
 */
public class RecordButton extends AppCompatButton {

    public interface OnRecordListener {
        void onStart();

        void onFinish(String audio_name, Boolean success);
    }

    /**
     * Used both to open AudioRecord and in the WAV header, where the byte rate follows as 16000 ×
     * 2 bytes = 32000 per second.
     */
    private static final int SAMPLE_RATE = 16000;
    private static final long MIN_DURATION_MS = 500;

    private OnRecordListener mListener;
    /**
     * Written by the main thread and read by the recording thread as its loop condition, hence
     * volatile.
     */
    private volatile boolean mRecording;
    private Thread mRecordThread;
    private String mFilePath;
    private long mStartTime;
    /**
     * Set by the recording thread from recordTo's result and read by stopRecord after the join.
     */
    private volatile boolean mRecordOk;

    public RecordButton(Context context) {
        super(context);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRecordListener(OnRecordListener listener) {
        this.mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                startRecord();
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                // A release outside the view's bounds counts as sliding off, so keep becomes false
                // and the recording is dropped.
                boolean inside = event.getX() >= 0 && event.getX() <= getWidth()
                        && event.getY() >= 0 && event.getY() <= getHeight();
                stopRecord(inside);
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                stopRecord(false);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void startRecord() {
        if (mRecording) {
            return;
        }
        // The timestamp gives each press its own file in the cache folder.
        File file = new File(getContext().getCacheDir(), "record_" + System.currentTimeMillis() + ".wav");
        mFilePath = file.getAbsolutePath();
        mStartTime = System.currentTimeMillis();
        mRecording = true;
        // Reset before the thread starts so a result from an earlier press cannot count for this
        // one.
        mRecordOk = false;
        if (mListener != null) {
            mListener.onStart();
        }
        mRecordThread = new Thread(() -> mRecordOk = recordTo(file), "RecordButton");
        mRecordThread.start();
    }

    /**
     * keep is false when the finger was released outside the button or the gesture was cancelled.
     */
    private void stopRecord(boolean keep) {
        if (!mRecording) {
            return;
        }
        // Clearing the flag first makes the read loop in recordTo exit after its current read.
        mRecording = false;
        if (mRecordThread != null) {
            try {
                // Waits at most one second; if the thread has not finished by then, mRecordOk is
                // still false and the press counts as failed.
                mRecordThread.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // Example: released inside after 400 ms gives 400 < 500, so success is false even if audio
        // was written.
        boolean success = keep && mRecordOk && System.currentTimeMillis() - mStartTime >= MIN_DURATION_MS;
        if (!success && mFilePath != null) {
            // A failed or too short recording leaves no file behind, but the path is still passed
            // to onFinish.
            new File(mFilePath).delete();
        }
        if (mListener != null) {
            mListener.onFinish(mFilePath, success);
        }
    }

    private boolean recordTo(File file) {
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // A non-positive value is one of AudioRecord's error codes, meaning this format cannot be
        // recorded here.
        if (bufferSize <= 0) {
            return false;
        }
        AudioRecord record = null;
        try (FileOutputStream out = new FileOutputStream(file)) {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                return false;
            }
            // 44 zero bytes reserve room for the WAV header, which can only be filled in once the
            // audio length is known.
            out.write(new byte[44]);
            byte[] buffer = new byte[bufferSize];
            int total = 0;
            record.startRecording();
            // Loops until stopRecord clears mRecording; reads returning zero or an error code
            // write nothing.
            while (mRecording) {
                int read = record.read(buffer, 0, buffer.length);
                if (read > 0) {
                    out.write(buffer, 0, read);
                    total += read;
                }
            }
            record.stop();
            out.flush();
            // Overwrites the reserved 44 bytes in place, now that total holds the number of PCM
            // bytes.
            writeWavHeader(file, total);
            return total > 0;
        } catch (IOException | IllegalStateException | SecurityException e) {
            return false;
        } finally {
            if (record != null) {
                record.release();
            }
        }
    }

    /**
     * RandomAccessFile writes big-endian, so every number is byte-reversed to give the
     * little-endian fields of WAV. For one second of audio, dataLength is 32000 and the RIFF size
     * is 36 + 32000 = 32036.
     */
    private static void writeWavHeader(File file, int dataLength) throws IOException {
        int byteRate = SAMPLE_RATE * 2;
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.seek(0);
            raf.writeBytes("RIFF");
            raf.writeInt(Integer.reverseBytes(36 + dataLength));
            raf.writeBytes("WAVE");
            raf.writeBytes("fmt ");
            raf.writeInt(Integer.reverseBytes(16));
            // Audio format 1 (PCM), followed by a channel count of 1.
            raf.writeShort(Short.reverseBytes((short) 1));
            raf.writeShort(Short.reverseBytes((short) 1));
            raf.writeInt(Integer.reverseBytes(SAMPLE_RATE));
            raf.writeInt(Integer.reverseBytes(byteRate));
            // Block align of 2 bytes per frame, then 16 bits per sample, matching mono 16-bit
            // audio.
            raf.writeShort(Short.reverseBytes((short) 2));
            raf.writeShort(Short.reverseBytes((short) 16));
            raf.writeBytes("data");
            raf.writeInt(Integer.reverseBytes(dataLength));
        }
    }
}
