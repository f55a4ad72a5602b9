// Stand-in for iFlytek's SpeechRecognizer: no speech service and no microphone here, so a session hears nothing.
// startListening begins one (onBeginOfSpeech); when the front-end silence time (vad_bos, default 5000 ms) passes,
// or on stopListening, it ends (onEndOfSpeech) and reports that no speech was heard (onError). cancel ends it
// without callbacks.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private RecognizerListener listener;
    private final Runnable silence = this::stopListening;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        return new SpeechRecognizer();
    }

    /** A null value clears that parameter; a null value for "params" clears them all. */
    public void setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) params.clear();
        else if (value == null) params.remove(key);
        else params.put(key, value);
    }

    public int startListening(RecognizerListener listener) {
        cancel();
        this.listener = listener;
        listener.onBeginOfSpeech();
        String bos = params.get(SpeechConstant.VAD_BOS);
        handler.postDelayed(silence, bos == null ? 5000 : Long.parseLong(bos));
        return ErrorCode.SUCCESS;
    }

    public void stopListening() {
        RecognizerListener l = listener;
        cancel();
        if (l != null) {
            l.onEndOfSpeech();
            l.onError(new SpeechError("no speech heard"));
        }
    }

    public void cancel() {
        handler.removeCallbacks(silence);
        listener = null;
    }

    public boolean destroy() {
        cancel();
        return true;
    }
}
