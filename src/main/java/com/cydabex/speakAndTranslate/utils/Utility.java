package com.cydabex.speakAndTranslate.utils;

import android.content.Context;
import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Text-to-speech settings, the translate response parser and text sharing.
 */
public class Utility {

    public static float pitch = 1.0f;
    public static float speed = 1.0f;
    private Context context;

    public Utility(Context context) {
        this.context = context;
    }

    /**
     * The endpoint answers [[["<translation>","<source>",...],...],...]: the translation is the
     * first string of every segment in the first array, joined. Returns "" when the body is not
     * that shape.
     */
    public String parseResult(String result) {
        return parseResult(result, 0);
    }

    /**
     * Joins string number index of every segment: 0 gives the translation, 1 the source text.
     */
    public String parseResult(String result, int index) {
        StringBuilder translation = new StringBuilder();
        try {
            JSONArray segments = new JSONArray(result).getJSONArray(0);
            for (int i = 0; i < segments.length(); i++) {
                translation.append(segments.getJSONArray(i).getString(index));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return translation.toString();
    }

    public void shareText(String text) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setType("text/plain");
        context.startActivity(Intent.createChooser(sendIntent, "Share text to.."));
    }
}
