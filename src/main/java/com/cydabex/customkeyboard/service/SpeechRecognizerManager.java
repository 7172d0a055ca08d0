/*
 * Voice input works in two stages. A PocketSphinx keyword search, set up in the background from
 * synced assets, listens continuously. When it reports a partial hypothesis while the keyboard
 * view is shown, it cancels itself and starts the platform SpeechRecognizer. That recognizer
 * passes its candidate strings to the OnResultListener, and after results or an error the keyword
 * search starts again. The constructor sets up both recognizers, and destroy releases both.
 */
package com.cydabex.customkeyboard.service;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.widget.Toast;

import com.cydabex.customkeyboard.SoftKeyboard;

import edu.cmu.pocketsphinx.Assets;
import edu.cmu.pocketsphinx.Hypothesis;
import edu.cmu.pocketsphinx.SpeechRecognizerSetup;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class SpeechRecognizerManager {

    /**
     * Static, so a newly constructed manager replaces it for all instances, and destroy on any
     * manager nulls it for all of them.
     */
    public static SpeechRecognizer mGoogleSpeechRecognizer;
    public Intent mSpeechRecognizerIntent;
    private static final String TAG = SpeechRecognizerManager.class.getSimpleName();
    private static final String KWS_SEARCH = "";
    private static final String KEYPHRASE = "";
    private edu.cmu.pocketsphinx.SpeechRecognizer mPocketSphinxRecognizer;
    private Context mContext;
    private OnResultListener mOnResultListener;

    public SpeechRecognizerManager(Context context) {
        mContext = context;
        initPocketSphinx();
        initGoogleSpeechRecognizer();
    }

    /**
     * Asset sync and model loading run off the main thread. onPostExecute runs on the main thread
     * and either starts the keyword search or shows a toast. Only an IOException is caught and
     * reported this way.
     */
    private void initPocketSphinx() {
        new AsyncTask<Void, Void, Exception>() {
            @Override
            protected Exception doInBackground(Void... params) {
                try {
                    Assets assets = new Assets(mContext);
                    File assetDir = assets.syncAssets();
                    SpeechRecognizerSetup mPocketSphinxRecognizerSetup = SpeechRecognizerSetup.defaultSetup();
                    mPocketSphinxRecognizerSetup.setAcousticModel(new File(assetDir, "en-us-ptm"));
                    mPocketSphinxRecognizerSetup.setDictionary(new File(assetDir, "cmudict-en-us.dict"));
                    // Float.MIN_VALUE is the smallest positive float, the lowest nonzero threshold
                    // this call can be given.
                    mPocketSphinxRecognizerSetup.setKeywordThreshold(Float.MIN_VALUE);
                    mPocketSphinxRecognizer = mPocketSphinxRecognizerSetup.getRecognizer();
                    mPocketSphinxRecognizer.addListener(new PocketSphinxRecognitionListener());
                    // The search is registered under KWS_SEARCH, the same name that restartSearch
                    // and both GoogleRecognitionListener callbacks use to resume listening.
                    mPocketSphinxRecognizer.addKeyphraseSearch(KWS_SEARCH, KEYPHRASE);
                } catch (IOException e) {
                    return e;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Exception result) {
                if (result != null) {
                    Toast.makeText(mContext, "Failed to init mPocketSphinxRecognizer ", Toast.LENGTH_SHORT).show();
                } else {
                    restartSearch(KWS_SEARCH);
                }
            }
        }.execute();
    }

    /**
     * The intent is built once and reused by every startListening call. It asks for confidence
     * scores so that onResults can log them next to each candidate.
     */
    private void initGoogleSpeechRecognizer() {
        mGoogleSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(mContext);
        mGoogleSpeechRecognizer.setRecognitionListener(new GoogleRecognitionListener());
        mSpeechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, "free_form");
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_CONFIDENCE_SCORES, true);
    }

    /**
     * Cancel runs before release for each recognizer, and both fields are nulled, so a second call
     * finds both null and does nothing.
     */
    public void destroy() {
        if (mPocketSphinxRecognizer != null) {
            mPocketSphinxRecognizer.cancel();
            mPocketSphinxRecognizer.shutdown();
            mPocketSphinxRecognizer = null;
        }
        if(mGoogleSpeechRecognizer != null){
            mGoogleSpeechRecognizer.cancel();
            mGoogleSpeechRecognizer.destroy();
            mGoogleSpeechRecognizer = null;
        }
    }

    /**
     * Stopping first ends any search already running before the named search starts again.
     */
    private void restartSearch(String searchName) {
        mPocketSphinxRecognizer.stop();
        mPocketSphinxRecognizer.startListening(searchName);
    }

    /**
     * Replaces any earlier listener. With null, onResults still runs but delivers nothing.
     */
    public void setOnResultListner(OnResultListener listner) {
        mOnResultListener = listner;
    }

    /**
     * Only onPartialResult acts. The first partial hypothesis is treated as the keyword being
     * spotted, and the other callbacks are left empty.
     */
    protected class PocketSphinxRecognitionListener implements edu.cmu.pocketsphinx.RecognitionListener {
        @Override
        public void onPartialResult(final Hypothesis hypothesis) {
            if (hypothesis == null)
                Log.d(TAG, "null");
            else {
                // If the keyboard view is no longer visible, the whole manager is torn down
                // instead of handing over to the platform recognizer.
                if(!SoftKeyboard.mInputView.isShown()){
                    destroy();
                    return;
                }
                hypothesis.getHypstr();
                // Keyword spotted: hand over to the Google recognizer
                mGoogleSpeechRecognizer.startListening(mSpeechRecognizerIntent);
                // Cancelling the keyword search leaves the platform recognizer as the only active
                // listener until onResults or onError restarts the search.
                mPocketSphinxRecognizer.cancel();
                Toast.makeText(mContext, "Speak Now", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onResult(Hypothesis hypothesis) {
        }


        @Override
        public void onBeginningOfSpeech() {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onError(Exception e) {
        }

        @Override
        public void onTimeout() {
        }
    };

    protected class GoogleRecognitionListener implements RecognitionListener {
        private final String TAG = GoogleRecognitionListener.class.getSimpleName();

        @Override
        public void onReadyForSpeech(final Bundle params) {
        }

        @Override
        public void onBeginningOfSpeech() {

        }

        @Override
        public void onRmsChanged(final float rmsdB) {

        }

        @Override
        public void onBufferReceived(final byte[] buffer) {

        }

        @Override
        public void onEndOfSpeech() {

        }

        /**
         * A failed recognition logs the error code and goes back to keyword spotting, so one error
         * doesn't stop voice input.
         */
        @Override
        public void onError(final int error) {
            Log.e(TAG, "onError:" + error);
            mPocketSphinxRecognizer.startListening(KWS_SEARCH);

        }

        /**
         * The candidate list reaches the listener only if the bundle carries RESULTS_RECOGNITION,
         * but keyword spotting restarts in either case.
         */
        @Override
        public void onResults(final Bundle bundle) {
            if(bundle != null && bundle.containsKey(SpeechRecognizer.RESULTS_RECOGNITION)) {
                final ArrayList<String> list = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                // Confidence scores are requested through EXTRA_CONFIDENCE_SCORES and are indexed
                // in parallel with the result list; a recognizer may send fewer or none.
                final float[] confidence = bundle.getFloatArray(SpeechRecognizer.CONFIDENCE_SCORES);
                // For example, with list ["hello", "hallo"] and confidence [0.9], this logs 0.9
                // for "hello" and "none" for "hallo".
                for (int i = 0; i < list.size(); i++) {
                    Log.d(TAG, "onResultsheard:" + list.get(i) + " confidence:" + (confidence != null && i < confidence.length ? confidence[i] : "none"));
                }
                if(mOnResultListener != null){
                    mOnResultListener.OnResult(list);
                }
            }
            mPocketSphinxRecognizer.startListening(KWS_SEARCH);
        }

        @Override
        public void onPartialResults(final Bundle bundle) {
            Log.d(TAG, "onPartialResultsheard:");
        }

        @Override
        public void onEvent(final int eventType, final Bundle params) {

        }
    }

    /**
     * Receives the candidate strings in the order the recognizer returned them.
     */
    public interface OnResultListener{
        void OnResult(ArrayList<String> text);
    }

}
