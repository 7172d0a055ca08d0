/*
 * The screen reads the stored notification state once in onCreate and puts it on the switch, then
 * registers itself as both the button's click listener and the switch's change listener. A tap on
 * the button opens the system keyboard picker. Each later flip of the switch writes the new value
 * straight back through WeeklyNotificationPrefs.
 */
package com.cydabex.customkeyboard.Activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.cydabex.customkeyboard.R;
import com.cydabex.customkeyboard.utils.WeeklyNotificationPrefs;

/**
 * Keyboard settings: the input method picker, and the daily notification on/off switch that
 * WeeklyNotificationReciever honours.
 */
public class SettingsActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    Button btnSelectKeyboard;
    Switch switchNotification;
    /**
     * Created in onCreate before the listeners are set, so onCheckedChanged never runs without it.
     */
    private WeeklyNotificationPrefs notificationPrefs;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        this.notificationPrefs = new WeeklyNotificationPrefs(this);
        this.btnSelectKeyboard = findViewById(R.id.btn_select_keyboard);
        this.switchNotification = findViewById(R.id.switch_notification);
        // The state is shown before the listener is set, so showing it stores nothing.
        this.switchNotification.setChecked(this.notificationPrefs.hGetNotificationState());
        this.btnSelectKeyboard.setOnClickListener(this);
        this.switchNotification.setOnCheckedChangeListener(this);
    }

    /**
     * Only the keyboard button has this activity as click listener, so v is not checked.
     */
    public void onClick(View v) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showInputMethodPicker();
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.notificationPrefs.hSetNotificationState(isChecked);
    }
}
