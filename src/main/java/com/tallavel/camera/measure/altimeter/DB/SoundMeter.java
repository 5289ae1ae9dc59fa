/*
 * Measures microphone loudness. start opens a mono 16-bit recorder at 8000 Hz and a worker thread
 * that reads a buffer about every 100 ms, turns it into a level with level and posts it. stop ends
 * that thread before releasing the recorder. The running flag is shared between the caller's
 * thread and the worker, and start and stop each return at once when the meter is already in the
 * state they would set.
 */
package com.tallavel.camera.measure.altimeter.DB;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;

/**
 * Reads the microphone on its own thread while started and sends the handler each level in dB as
 * text (what = 0). Silence gives "-Infinity".
 */
public class SoundMeter {

    private static final int SAMPLE_RATE = 8000;

    private static final long INTERVAL_MS = 100;

    private final Handler handler;

    private AudioRecord audioRecord;

    private Thread thread;

    private volatile boolean running = false;

    public SoundMeter(Handler handler) {
        this.handler = handler;
    }

    public void start() {
        if (running) {
            return;
        }
        final int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        // Without the microphone permission the recorder is not initialised and cannot start.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            audioRecord = null;
            return;
        }
        audioRecord.startRecording();
        running = true;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                short[] buffer = new short[bufferSize];
                while (running) {
                    // read blocks until samples arrive; a result of zero or below posts nothing.
                    int read = audioRecord.read(buffer, 0, buffer.length);
                    if (read > 0) {
                        handler.obtainMessage(0, String.valueOf(level(buffer, read))).sendToTarget();
                    }
                    try {
                        Thread.sleep(INTERVAL_MS);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        });
        thread.start();
    }

    public void stop() {
        if (!running) {
            return;
        }
        running = false;
        // interrupt wakes the worker from its sleep and join waits for it to leave the loop, so no
        // read is running when the recorder is stopped and released below.
        thread.interrupt();
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        audioRecord.stop();
        audioRecord.release();
        audioRecord = null;
    }

    /**
     * The mean power of the samples in dB: 10 * log10 of the mean square.
     */
    static float level(short[] buffer, int length) {
        double sum = 0;
        for (int i = 0; i < length; i++) {
            // Each square fits an int, since the extreme sample -32768 squares to 1073741824, and
            // the sum is kept as a double. Samples all at 100 give a mean square of 10000 and so
            // 40 dB.
            sum += buffer[i] * buffer[i];
        }
        return (float) (10 * Math.log10(sum / length));
    }
}
