// Stand-in for PocketSphinx's SpeechRecognizer: no microphone here, so a keyphrase search with an
// empty keyphrase is spotted as soon as listening starts (a partial result on the main thread), and
// any other keyphrase never is.
package edu.cmu.pocketsphinx;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeechRecognizer {

    private final List<RecognitionListener> listeners = new ArrayList<>();
    private final Map<String, String> keyphrases = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    SpeechRecognizer() {
    }

    public void addListener(RecognitionListener listener) {
        listeners.add(listener);
    }

    public void addKeyphraseSearch(String name, String phrase) {
        keyphrases.put(name, phrase);
    }

    public boolean startListening(String searchName) {
        String phrase = keyphrases.get(searchName);
        if ("".equals(phrase)) {
            handler.post(() -> {
                for (RecognitionListener listener : listeners) {
                    listener.onPartialResult(new Hypothesis(phrase));
                }
            });
        }
        return true;
    }

    /**
     * Drops a spotted result that was not delivered yet; cancel and shutdown do the same here.
     */
    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    public void cancel() {
        stop();
    }

    public void shutdown() {
        stop();
    }
}
