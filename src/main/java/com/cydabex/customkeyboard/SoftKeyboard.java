package com.cydabex.customkeyboard;

import android.content.Intent;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;

import com.cydabex.customkeyboard.Activities.SplashNewActivity;
import com.cydabex.customkeyboard.service.SpeechRecognizerManager;
import com.cydabex.customkeyboard.utils.Constants;

/**
 * The input method. Arabic letters show first; KEYCODE_ALPHABET_SWITCH swaps Arabic and English,
 * SWITCH_SYMBOL swaps letters and symbols. Every key that is not an action types its own code as
 * a character into the focused field through the current input connection.
 */
public class SoftKeyboard extends InputMethodService implements KeyboardView.OnKeyboardActionListener {

    /**
     * Static so SpeechRecognizerManager can check that the keyboard is still on screen. Set each
     * time the view is created.
     */
    public static KeyboardView mInputView;
    private Keyboard arabicKeyboard;
    private Keyboard englishKeyboard;
    private Keyboard symbolsKeyboard;
    /**
     * The letters keyboard (Arabic or English) that SWITCH_SYMBOL returns to.
     */
    private Keyboard lettersKeyboard;
    private SpeechRecognizerManager speechRecognizerManager;

    @Override
    public View onCreateInputView() {
        this.arabicKeyboard = new Keyboard(this, R.xml.keyboard_arabic);
        this.englishKeyboard = new Keyboard(this, R.xml.keyboard_english);
        this.symbolsKeyboard = new Keyboard(this, R.xml.keyboard_symbols);
        this.lettersKeyboard = this.arabicKeyboard;
        mInputView = (KeyboardView) getLayoutInflater().inflate(R.layout.keyboard_view, null);
        mInputView.setKeyboard(this.arabicKeyboard);
        mInputView.setOnKeyboardActionListener(this);
        return mInputView;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        switch (primaryCode) {
            case Constants.KEYCODE_ALPHABET_SWITCH:
                this.lettersKeyboard = this.lettersKeyboard == this.arabicKeyboard ? this.englishKeyboard : this.arabicKeyboard;
                mInputView.setKeyboard(this.lettersKeyboard);
                break;
            case Constants.SWITCH_SYMBOL:
                mInputView.setKeyboard(mInputView.getKeyboard() == this.symbolsKeyboard ? this.lettersKeyboard : this.symbolsKeyboard);
                break;
            case Constants.SWITCH_SPACE:
                getCurrentInputConnection().commitText(" ", 1);
                break;
            case Constants.MIC:
                startVoiceTyping();
                break;
            case Constants.SETTING:
                // The splash sends address 1 on to SettingsActivity. A service needs NEW_TASK to
                // start an activity.
                Intent intent = new Intent(this, SplashNewActivity.class);
                intent.putExtra("activityAddress", 1);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case Keyboard.KEYCODE_DELETE:
                getCurrentInputConnection().deleteSurroundingText(1, 0);
                break;
            case Keyboard.KEYCODE_DONE:
                // Performs the field's editor action when it has one, otherwise sends enter.
                sendKeyChar('\n');
                break;
            case Keyboard.KEYCODE_SHIFT:
                mInputView.setShifted(!mInputView.isShifted());
                break;
            default:
                // Shift applies to the next letter only.
                char character = (char) primaryCode;
                if (mInputView.isShifted()) {
                    character = Character.toUpperCase(character);
                    mInputView.setShifted(false);
                }
                getCurrentInputConnection().commitText(String.valueOf(character), 1);
        }
    }

    /**
     * One manager serves while the keyboard is shown; it keeps listening after each result. The
     * first recognised result is typed into the field.
     */
    private void startVoiceTyping() {
        if (this.speechRecognizerManager == null) {
            this.speechRecognizerManager = new SpeechRecognizerManager(this);
            this.speechRecognizerManager.setOnResultListner(text -> getCurrentInputConnection().commitText(text.get(0), 1));
        }
    }

    private void stopVoiceTyping() {
        if (this.speechRecognizerManager != null) {
            this.speechRecognizerManager.destroy();
            this.speechRecognizerManager = null;
        }
    }

    @Override
    public void onFinishInputView(boolean finishingInput) {
        stopVoiceTyping();
        super.onFinishInputView(finishingInput);
    }

    @Override
    public void onDestroy() {
        stopVoiceTyping();
        super.onDestroy();
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
