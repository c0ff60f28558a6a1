// Stand-in for ZlwAudioRecorder v1.0x (not served; a device, not rebuilt): stands in for the
// microphone. start() begins a recording; stop() writes one second of silence, a valid MP3 or WAV
// file in the configured format, into the record folder and reports it.
package com.zlw.main.recorderlib;

import android.app.Application;
import android.media.AudioFormat;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecordManager {

    private static final RecordManager instance = new RecordManager();

    private RecordConfig config = new RecordConfig();
    private RecordResultListener listener;
    private boolean recording;

    public static RecordManager getInstance() {
        return instance;
    }

    /** Recordings go to the folder "record" in the app's files folder. */
    public void init(Application application, boolean showLog) {
        config.setRecordDir(new File(application.getFilesDir(), "record").getPath() + File.separator);
    }

    public boolean changeFormat(RecordConfig.RecordFormat format) {
        if (recording) return false;
        config.setFormat(format);
        return true;
    }

    public RecordConfig getRecordConfig() {
        return config;
    }

    public boolean changeRecordConfig(RecordConfig config) {
        if (recording) return false;
        this.config = config;
        return true;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        this.listener = listener;
    }

    public void start() {
        recording = true;
    }

    public void stop() {
        if (!recording) return;
        recording = false;
        File dir = new File(config.getRecordDir());
        File file = new File(dir, "record_" + new SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.US).format(new Date())
                + config.getFormat().getExtension());
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(config.getFormat() == RecordConfig.RecordFormat.MP3 ? silentMp3(config.getSampleRate())
                    : silentWav(config.getSampleRate(), config.getEncodingConfig() == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16));
        } catch (IOException e) {
            return;
        }
        if (listener != null) listener.onResult(file);
    }

    /** Mono layer III frames with empty side info (silence); other sample rates give 16000 Hz. */
    private static byte[] silentMp3(int sampleRate) {
        // MPEG-1, MPEG-2, MPEG-2.5 rates, in the order of their header codes
        int[] rates = {44100, 48000, 32000, 22050, 24000, 16000, 11025, 12000, 8000};
        int i = 5;
        for (int k = 0; k < rates.length; k++) if (rates[k] == sampleRate) i = k;
        boolean mpeg1 = i < 3;
        int version = mpeg1 ? 3 : i < 6 ? 2 : 0;
        // bitrate code 1: 32 kbit/s for MPEG-1, 8 kbit/s for MPEG-2 and 2.5
        int frameLength = mpeg1 ? 144 * 32000 / rates[i] : 72 * 8000 / rates[i];
        int frames = rates[i] / (mpeg1 ? 1152 : 576) + 1;
        byte[] out = new byte[frames * frameLength];
        for (int f = 0; f < frames; f++) {
            int p = f * frameLength;
            out[p] = (byte) 0xFF;
            out[p + 1] = (byte) (0xE0 | version << 3 | 1 << 1 | 1); // layer III, no CRC
            out[p + 2] = (byte) (1 << 4 | (i % 3) << 2);
            out[p + 3] = (byte) 0xC0; // mono
        }
        return out;
    }

    private static byte[] silentWav(int sampleRate, int bits) {
        int bytes = bits / 8;
        int dataLength = sampleRate * bytes;
        ByteBuffer b = ByteBuffer.allocate(44 + dataLength).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataLength).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(sampleRate).putInt(sampleRate * bytes)
                .putShort((short) bytes).putShort((short) bits).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataLength);
        // 8-bit samples are unsigned: silence is the middle value
        while (bits == 8 && b.hasRemaining()) b.put((byte) 0x80);
        return b.array();
    }
}
