/*
 * Plays encrypted audio files through a single shared player. play opens the file in
 * DingerAudioTools, using a key that AudioSecretProvider looks up by fileId, and builds a
 * streaming AudioTrack from the file's rate, channels and bit depth. It then starts a thread that
 * decodes frames and writes them to the track. pause and resume only flip atomic flags that the
 * thread polls. stop clears those flags, interrupts and joins the thread, releases the track and
 * closes the decoder's file. play calls stop first, so only one file is open at a time.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.dingersdk.nativeInterface.AudioFileAttr;
import com.android.dingersdk.nativeInterface.AudioFrameBuffer;
import com.android.dingersdk.nativeInterface.DingerAudioTools;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 通过 DingerAudioTools 解码音频文件并用 AudioTrack 播放
 */
public class DingerAudioPlayer {
    /**
     * Declared volatile so that getInstance's unlocked first check sees a fully built object when
     * another thread published it.
     */
    public static volatile DingerAudioPlayer instance;
    
    /**
     * Built in play and released and nulled in stop; the playback thread reads it without a lock.
     */
    public AudioTrack audioTrack;
    public AudioFileAttr audioFileAttr;
    public Thread playbackThread;
    /**
     * Non-null only while the decoder has this file open; stop uses it to decide whether to call
     * AudioFileClose.
     */
    public String virtualPath;

    /**
     * Set true after a successful open and false in stop; the playback loop runs only while it is
     * true.
     */
    public AtomicBoolean playing = new AtomicBoolean(false);
    public AtomicBoolean paused = new AtomicBoolean(false);
    /**
     * Runs end-of-stream cleanup on the main looper instead of on the playback thread that detects
     * it.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    private DingerAudioPlayer() {
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second
     * check stops two racing threads from each creating one.
     */
    public static DingerAudioPlayer getInstance() {
        if (instance == null) {
            synchronized (DingerAudioPlayer.class) {
                if (instance == null) {
                    instance = new DingerAudioPlayer();
                }
            }
        }
        return instance;
    }

    /**
     * Opens the file only to read its duration, then closes it again. Returns -1 for a null path
     * or when the file cannot be opened. The decoder holds one file at a time, so the playing file
     * answers from its attributes, and another file returns -1 while one plays.
     */
    public int getDuration(String virtualPath, String fileId) {
        Logger3.log("DingerAudioPlayer", "[getDuration] realPath: " + virtualPath);
        if (virtualPath == null) {
            return -1;
        }
        if (playing.get()) {
            return virtualPath.equals(this.virtualPath) ? this.audioFileAttr.duration : -1;
        }
        AudioFileAttr audioFileAttr = new AudioFileAttr();
        // Long.parseLong throws NumberFormatException when fileId is null or not numeric, and that
        // exception is passed to the caller.
        String secretMd5 = AudioSecretProvider.getInstance().getSecretMd5(Long.parseLong(fileId));
        boolean result = DingerAudioTools.openAudioFile(virtualPath, secretMd5, audioFileAttr);
        if (!result) {
            return -1;
        }
        int duration = audioFileAttr.duration;
        // The file is closed straight away so that a later play or getDuration can open a file
        // again.
        DingerAudioTools.AudioFileClose();
        return duration;
    }

    public void pause() {
        Logger3.log("DingerAudioPlayer", "[pause]");
        // Does nothing unless playback is running and not already paused, so repeated calls are
        // harmless.
        if (playing.get() && !paused.get()) {
            paused.set(true);
            if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                audioTrack.pause();
            }
        }
    }

    public boolean play(String virtualPath, String fileId) {
        Logger3.log("DingerAudioPlayer", "[play] virtualPath: " + virtualPath);

        // Stops the previous thread and closes its file before a new file is opened in the
        // decoder.
        if (playing.get()) {
            stop();
        }

        if (virtualPath == null) {
            Logger3.log("DingerAudioPlayer", "[play] virtual path is null");
            return false;
        }

        AudioFileAttr audioFileAttr = new AudioFileAttr();
        String secretMd5 = AudioSecretProvider.getInstance().getSecretMd5(Long.parseLong(fileId));
        boolean result = DingerAudioTools.openAudioFile(virtualPath, secretMd5, audioFileAttr);

        if (!result) {
            Logger3.log("DingerAudioPlayer", "[play] Failed to open audio file: " + virtualPath);
            return false;
        }

        // Stored before the track is built so that stop can later close this file and getDuration
        // can answer for it.
        this.audioFileAttr = audioFileAttr;
        this.virtualPath = virtualPath;

        // Both flags are set before the thread starts, because its loop condition reads playing.
        playing.set(true);
        paused.set(false);

        if (audioFileAttr == null) {
            Logger3.log("DingerAudioPlayer", "[play] AudioFileAttr is null");
        }

        int sampleRate = audioFileAttr.inputSampleRate;
        int channelConfig = mapChannelMask(audioFileAttr.channels);
        int audioFormat = mapBitDepth(audioFileAttr.depthBit);

        int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        DeviceReportLog.log("DingerAudioPlayer", "[play] minBufferSize: " + minBufferSize);

        audioTrack = new AudioTrack(
                AudioManager.STREAM_MUSIC,
                sampleRate,
                channelConfig,
                audioFormat,
                minBufferSize,
                AudioTrack.MODE_STREAM
        );

        // The track is started and the feeding thread launched only when the track reports
        // STATE_INITIALIZED.
        if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            audioTrack.play();
            Logger3.log("DingerAudioPlayer", "AudioTrack initialized with sample rate: " + sampleRate + ", buffer size: " + minBufferSize);
        } else {
            Logger3.log("DingerAudioPlayer", "Failed to initialize AudioTrack");
            return false;
        }

        startPlaybackThread();

        return true;
    }

    public void resume() {
        Logger3.log("DingerAudioPlayer", "[resume]");
        if (playing.get() && paused.get()) {
            paused.set(false);
            if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                audioTrack.play();
            }
        }
    }

    public boolean seek(float seekTime) {
        Logger3.log("DingerAudioPlayer", "[seek] seekTime: " + seekTime);

        // Rejects a missing or zero duration, which would otherwise divide by zero below.
        if (audioFileAttr == null || audioFileAttr.duration <= 0) {
            Logger3.log("DingerAudioPlayer", "[seek] currentAudioAttr.duration error ,duration = " + audioFileAttr);
            return false;
        }

        float seekToPosition = 0.0f;
        // The formula treats seekTime as seconds and duration as milliseconds and yields a
        // fraction: seekTime 30 with duration 120000 gives 30000 / 120000 = 0.25.
        seekToPosition = (seekTime * 1000) / audioFileAttr.duration;

        Logger3.log("DingerAudioPlayer", "[seek] seekToPosition: " + seekToPosition);

        // Only the decoder's position moves; the AudioTrack is not flushed here.
        boolean flag = DingerAudioTools.seekToPosition(seekToPosition);
        
        Logger3.log("DingerAudioPlayer", "[seek] result: " + flag);
        return flag;
    }

    public final void startPlaybackThread() {
        playbackThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // One 8192-byte array is reused for every frame; bufferLen gives the decoder the
                // capacity, and the loop then treats dataLen as the number of bytes to play.
                AudioFrameBuffer buffer = new AudioFrameBuffer();
                byte[] data = new byte[8192];
                buffer.buffer = data;
                buffer.bufferLen = data.length;
                buffer.dataLen = 0;

                int totalSamplesPlayed = 0;

                // The loop ends when stop clears playing, when the thread is interrupted, on end
                // of stream, or on a read or write error.
                while (playing.get() && !Thread.currentThread().isInterrupted()) {
                    // While paused, the thread sleeps in 50 ms steps instead of decoding; an
                    // interrupt from stop during the sleep ends the loop.
                    if (paused.get()) {
                        try {
                            Thread.sleep(50);
                            continue;
                        } catch (InterruptedException e) {
                            break;
                        }
                    }

                    // A negative result is a decode error and zero marks the end of the stream;
                    // for a positive result the bytes to play come from dataLen.
                    int samplesRead = DingerAudioTools.readAudioFrames(buffer);

                    if (samplesRead < 0) {
                        android.util.Log.e("DingerAudioPlayer", "Error reading audio frames: " + samplesRead);
                        break;
                    }
                    
                    if (samplesRead == 0) {
                        break;
                    }

                    if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                        int writeLen = buffer.dataLen;
                        // Clamps the length so that ByteBuffer.wrap never reaches past the end of
                        // the array.
                        if (writeLen > buffer.buffer.length) {
                            writeLen = buffer.buffer.length;
                        }
                        // WRITE_BLOCKING makes the thread wait until the track accepts the bytes,
                        // which paces decoding to the speed of playback.
                        int written = audioTrack.write(ByteBuffer.wrap(buffer.buffer, 0, writeLen), writeLen, AudioTrack.WRITE_BLOCKING);
                        if (written < 0) {
                            android.util.Log.e("DingerAudioPlayer", "Error writing to AudioTrack: " + written);
                            break;
                        }
                        totalSamplesPlayed += samplesRead;
                    } else {
                        android.util.Log.e("DingerAudioPlayer", "AudioTrack not initialized or in invalid state");
                        break;
                    }
                }

                // 播放自然结束时回到主线程释放资源
                final Thread self = Thread.currentThread();
                // playing is still true only when the loop ended by itself (end of stream or an
                // error), since stop clears it first, so a stop call never triggers a second
                // cleanup.
                if (playing.get()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The identity check keeps a late post from an earlier thread from
                            // stopping playback that a newer play call has started.
                            if (playbackThread == self) {
                                stopOnFinish();
                            }
                        }
                    });
                }
            }

            private void stopOnFinish() {
                stop();
            }
        });
        playbackThread.start();
    }

    public void stop() {
        Logger3.log("DingerAudioPlayer", "[stop]");
        // The flags are cleared first so that the loop exits at its next check and the thread
        // skips posting its own cleanup.
        playing.set(false);
        paused.set(false);

        if (playbackThread != null && playbackThread.isAlive()) {
            // interrupt wakes a sleeping paused thread; join waits at most one second, and the
            // reference is dropped whether or not the thread has finished.
            playbackThread.interrupt();
            try {
                playbackThread.join(1000);
            } catch (InterruptedException e) {
                android.util.Log.w("DingerAudioPlayer", "Interrupted while waiting for playback thread to finish");
            }
            playbackThread = null;
        }

        if (audioTrack != null) {
            try {
                // stop is called only on an initialized track, but release is always called, and a
                // failure in either is only logged.
                if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                    audioTrack.stop();
                }
                audioTrack.release();
            } catch (Exception e) {
                android.util.Log.w("DingerAudioPlayer", "Error cleaning up AudioTrack: " + e.getMessage());
            }
            audioTrack = null;
        }

        if (virtualPath != null) {
            DingerAudioTools.AudioFileClose();
            virtualPath = null;
        }
    }

    /**
     * Counts of 1, 2, 4, 6 and 8 have their own masks; any other count, such as 3, falls back to
     * mono with a warning.
     */
    public final int mapChannelMask(int channels) {
        switch (channels) {
            case 1:
                return AudioFormat.CHANNEL_OUT_MONO;
            case 2:
                return AudioFormat.CHANNEL_OUT_STEREO;
            case 4:
                return AudioFormat.CHANNEL_OUT_QUAD;
            case 6:
                return AudioFormat.CHANNEL_OUT_5POINT1;
            case 8:
                return AudioFormat.CHANNEL_OUT_7POINT1;
            default:
                Log.w("DingerAudioPlayer", "Unsupported channels: " + channels + ", using mono");
                return AudioFormat.CHANNEL_OUT_MONO;
        }
    }

    /**
     * 24-bit and 32-bit sources both map to float PCM, and any other depth, such as 12, is treated
     * as 16-bit.
     */
    public final int mapBitDepth(int depthBit) {
        switch (depthBit) {
            case 8:
                return AudioFormat.ENCODING_PCM_8BIT;
            case 16:
                return AudioFormat.ENCODING_PCM_16BIT;
            case 24:
            case 32:
                return AudioFormat.ENCODING_PCM_FLOAT;
            default:
                return AudioFormat.ENCODING_PCM_16BIT;
        }
    }
}
