// Stand-in for ZlwAudioRecorder v1.0x (not served; a device, not rebuilt): the finished recording.
package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

public interface RecordResultListener {
    void onResult(File result);
}
