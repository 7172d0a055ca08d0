/*
 * Walks the user through enabling and then selecting this app's keyboard, tracked in setup_step: 1
 * while the keyboard is not enabled, 2 once it is enabled but not the default, and 3 once it is
 * the default. onResume and the InputMethodChangeReceiver both recompute the step and call
 * setScreen, which changes the prompt text or, at step 3, opens IndexActivity and finishes. A
 * click on btn_lang_setting first makes sure INTERNET and RECORD_AUDIO are granted, asking for
 * them if not, and then goToSetting opens either the system input-method settings or the input
 * method picker. onCreate also loads ads, sends analytics, registers the receiver that onDestroy
 * removes, and schedules a daily alarm.
 */
package com.cydabex.customkeyboard.Activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cydabex.customkeyboard.R;
import com.cydabex.customkeyboard.SoftKeyboard;
import com.cydabex.customkeyboard.ads.NativeAds;
import com.cydabex.customkeyboard.service.MyService;
import com.cydabex.customkeyboard.utils.AnalyticsClass;
import com.cydabex.customkeyboard.utils.ExFunsKt;
import com.cydabex.customkeyboard.utils.WeeklyNotificationPrefs;
import com.cydabex.customkeyboard.utils.WeeklyNotificationReciever;
import com.cydabex.helper.UncachedInputMethodManagerUtils;
import com.cydabex.prefrences.MySharedPrefrenceArabic;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set in onCreate so that MyService can finish this screen through finishActivity; it holds
     * the most recently created instance.
     */
    private static Activity activity;
    /**
     * Shared by requestPermission, the retry in the rationale dialog, and the check in
     * onRequestPermissionsResult, so that all three match.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;
    SharedPreferences preferences;
    TextView tvLanguageSetting;
    TextView tvDefaultKeyboard;
    TextView tvTestHere;
    Button btnDefaultKeyboard;
    Button btnDon;
    Button btLnanguageSetting;
    Button llTestHere;
    private InputMethodManager mImm;
    private InputMethodChangeReceiver mReceiver;
    MySharedPrefrenceArabic arabicPrefs;
    private ConstraintLayout btn_don;
    private ConstraintLayout btn_lang_setting;
    private TextView enableText;
    /**
     * Starts at 1 and is recomputed by checkKeyboardState in every onResume before setScreen reads
     * it.
     */
    int setup_step = 1;
    CardView nativeAdCard;
    NativeAds nativeAds;
    ShimmerFrameLayout shimmerEffect;
    private FrameLayout relative_banner;
    private FrameLayout ad_container;
    AnalyticsClass analyticsClass;
    FrameLayout adContainerView;
    private WeeklyNotificationPrefs notificationPrefs;

    /**
     * Inner (non-static) class, so a keyboard change can update this activity's step and screen
     * directly.
     */
    public class InputMethodChangeReceiver extends BroadcastReceiver {
        public InputMethodChangeReceiver() {
        }

        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_INPUT_METHOD_CHANGED)) {
                if (MainActivity.this.isInputMethodDefault()) {
                    MainActivity.this.setup_step = 3;
                    MainActivity.this.arabicPrefs.setBool("true", true);
                } else {
                    MainActivity.this.setup_step = 2;
                }
                // Passing false makes setScreen, at step 3, start IndexActivity with
                // FLAG_ACTIVITY_NEW_TASK and skip the set_FrontScreen call that the resume path
                // makes.
                MainActivity.this.setScreen(false);
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_main);
        nativeAds = new NativeAds();
        initViews();
        // initViews must run first, because ad_container and relative_banner are null until it
        // looks them up.
        ExFunsKt.showBanner(this, ad_container, relative_banner);
        nativeAds.loadNativeAd(MainActivity.this, nativeAdCard, shimmerEffect,R.layout.custom_ad_main_splash,getString(R.string.native_banner));
        // Created before the receiver is registered, because onReceive writes to arabicPrefs as
        // soon as the keyboard becomes the default.
        this.arabicPrefs = new MySharedPrefrenceArabic(this);
        this.arabicPrefs.setOrientation(1);
        try {
            Window window = getWindow();
            if (window != null) {
                // No soft keyboard opens over the setup screen.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.mReceiver = new InputMethodChangeReceiver();
        // Paired with unregisterReceiver in onDestroy; it stays registered for the whole life of
        // the activity.
        registerReceiver(this.mReceiver, new IntentFilter(Intent.ACTION_INPUT_METHOD_CHANGED));
        this.mImm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Must exist before setDefaultWeeklyAlarm runs on the last line of onCreate, which reads
        // it.
        this.notificationPrefs = new WeeklyNotificationPrefs(this);
        this.preferences = getSharedPreferences("NOTIFICATION", MODE_PRIVATE);
        this.analyticsClass = new AnalyticsClass(this);
        this.analyticsClass.sendScreenAnalytics(this,"Main Activity");
        setDefaultWeeklyAlarm();
    }

    private void initViews() {
        this.btn_lang_setting = findViewById(R.id.btn_lang_setting);
        this.btn_don = findViewById(R.id.btn_don);
        this.enableText = findViewById(R.id.enableText);
        this.nativeAdCard = findViewById(com.arabic.voice.text.translator.keyboard.R.id.nativeAdCard);
        this.shimmerEffect = findViewById(com.arabic.voice.text.translator.keyboard.R.id.shimmerEffect);
        this.relative_banner = findViewById(com.arabic.voice.text.translator.keyboard.R.id.relative_banner);
        this.ad_container = findViewById(com.arabic.voice.text.translator.keyboard.R.id.ad_view_container);
        this.btn_don.setOnClickListener(this);
        this.btn_lang_setting.setOnClickListener(this);
    }

    /**
     * At step 1 the user still has to enable the keyboard, so the settings screen opens and
     * MyService starts watching for the keyboard to become enabled. At steps 2 and 3 only the
     * picker is needed to make it the default.
     */
    private void goToSetting() {
        this.analyticsClass.sendEventAnalytics("settingActivity","settingActivity");
        if (setup_step == 1) {
            enableKeyBoard();
            startService(new Intent(this, MyService.class));
        } else {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showInputMethodPicker();
        }
    }

    private void enableKeyBoard() {
        startActivityForResult(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS), 0);
    }

    /**
     * grantResults follows the order of the request, INTERNET then RECORD_AUDIO. If both are
     * granted, setup continues. If the system still allows a rationale for RECORD_AUDIO, a dialog
     * offers to ask again. Otherwise the press has no further effect.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code matches requestPermission. An empty grantResults means the request was
        // interrupted, and nothing happens then.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0) {
            boolean internetAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean recordAudioAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            if (internetAccepted && recordAudioAccepted) {
                goToSetting();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                showMessageOKCancel("You need to allow  permissions", (dialog, which) -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{Manifest.permission.INTERNET, Manifest.permission.RECORD_AUDIO}, PERMISSION_REQUEST_CODE);
                    }
                });
            }
        }
    }

    /**
     * Cancel has no listener, so it only dismisses the dialog and nothing is requested.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton("OK", okListener).setNegativeButton("Cancel", null).create().show();
    }

    /**
     * Both INTERNET and RECORD_AUDIO must be granted.
     */
    private boolean checkPermission() {
        boolean internetGranted = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED;
        boolean recordAudioGranted = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        if (internetGranted && recordAudioGranted) {
            return true;
        }
        return false;
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.INTERNET, Manifest.permission.RECORD_AUDIO}, PERMISSION_REQUEST_CODE);
    }


    /**
     * DEFAULT_INPUT_METHOD holds a flattened "package/class" name. Once unflattened, it is
     * compared with SoftKeyboard in this package, so another keyboard from the same app would not
     * count.
     */
    public boolean isInputMethodDefault() {
        ComponentName componentName = ComponentName.unflattenFromString(Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD));
        ComponentName thisImeName = new ComponentName(this, SoftKeyboard.class);
        if (thisImeName.equals(componentName)) {
            return true;
        }
        return false;
    }

    /**
     * Permission checking comes first, so goToSetting only ever runs with both permissions
     * granted, either here or from onRequestPermissionsResult.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.btn_lang_setting) {
            if (checkPermission()) {
                goToSetting();
            } else {
                requestPermission();
            }
        }
    }

    /**
     * Step 1 shows "Enable Keyboard" and step 2 shows "Select Keyboard". Step 3 leaves setup for
     * IndexActivity and finishes this screen. The resume path also records set_FrontScreen(1),
     * while the receiver path starts IndexActivity in a new task.
     */
    private void setScreen(boolean isFromResume) {
        if (this.setup_step != 1) {
            if (this.setup_step != 2) {
                if (this.setup_step == 3) {
                    if (isFromResume) {
                        new MySharedPrefrenceArabic(this).set_FrontScreen(1);
                        startActivity(new Intent(this, IndexActivity.class));
                    } else {
                        Intent intent = new Intent(this, IndexActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                    finish();
                }
            } else {
                this.enableText.setText("Select Keyboard");
            }
        } else {
            this.enableText.setText("Enable Keyboard");
        }
    }

    protected void onDestroy() {
        unregisterReceiver(this.mReceiver);
        super.onDestroy();
    }

    /**
     * Back is swallowed and a toast shows instead, so setup can't be left this way.
     */
    public void onBackPressed() {
        Toast.makeText(this, "Please press the button to complete the process", Toast.LENGTH_LONG).show();
    }

    /**
     * Called from MyService on its worker thread. It finishes whichever instance onCreate stored
     * last.
     */
    public static void finishActivity() {
        activity.finish();
    }

    /**
     * Builds today at 19:00:00 local time and schedules it only when chkFirstRun returns false; it
     * then calls hSetNotificationState(true). For example, if the call happens at 21:30, the
     * trigger time is already past, so AlarmManager fires at once and then every INTERVAL_DAY
     * after that.
     */
    private void setDefaultWeeklyAlarm() {
        Calendar c = new GregorianCalendar();
        c.setTimeInMillis(System.currentTimeMillis());
        c.set(Calendar.HOUR_OF_DAY, 19);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        if (!this.notificationPrefs.chkFirstRun()) {
            // A fixed request code of 0 with FLAG_UPDATE_CURRENT gives the same PendingIntent on
            // every call, so a later setRepeating replaces this alarm instead of adding a second
            // one.
            PendingIntent pi = PendingIntent.getBroadcast(this, 0, new Intent(this, WeeklyNotificationReciever.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).setRepeating(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pi);
            this.notificationPrefs.hSetNotificationState(true);
        }
    }

    /**
     * The state is checked before setScreen, so returning from the settings screen or the picker
     * shows the current step at once.
     */
    protected void onResume() {
        super.onResume();
        checkKeyboardState();
        setScreen(true);
    }

    private void checkKeyboardState() {
        // Default status is checked only once isThisImeEnabled reports true, so step 3 always
        // implies the keyboard is enabled.
        if (UncachedInputMethodManagerUtils.isThisImeEnabled(this, this.mImm)) {
            this.setup_step = 2;
            if (isInputMethodDefault()) {
                this.setup_step = 3;
            }
        } else {
            this.setup_step = 1;
        }
    }
}
