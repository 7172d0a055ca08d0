package com.cydabex.customkeyboard.Activities;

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
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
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

/**
 * Setup screen driven by setup_step: 1 means this keyboard is not enabled in system settings, 2
 * means it is enabled but not the default, and 3 means it is the default. Step 3 opens
 * IndexActivity and finishes this screen.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static so MyService can finish this screen through finishActivity(). It holds the most
     * recently created instance.
     */
    private static Activity activity;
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
     * Registered in onCreate and unregistered in onDestroy. It only sets step 3 or 2 from the
     * current default, never step 1, because a change of input method implies this keyboard is
     * already enabled.
     */
    public class InputMethodChangeReceiver extends BroadcastReceiver {
        public InputMethodChangeReceiver() {
        }

        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.intent.action.INPUT_METHOD_CHANGED")) {
                if (MainActivity.this.isInputMethodEnabled()) {
                    MainActivity.this.setup_step = 3;
                    // Stores true under the preference key "true" once this keyboard is the
                    // default.
                    MainActivity.this.arabicPrefs.setBool("true", true);
                } else {
                    MainActivity.this.setup_step = 2;
                }
                MainActivity.this.setScreen(false);
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView((int) R.layout.activity_main);
        nativeAds = new NativeAds();
        initViews();
        ExFunsKt.showBanner(this, ad_container, relative_banner);
        nativeAds.loadNativeAd(MainActivity.this, nativeAdCard, shimmerEffect,R.layout.custom_ad_main_splash,getString(R.string.native_banner));
        MySharedPrefrenceArabic mySharedPrefrenceArabic = new MySharedPrefrenceArabic(this);
        this.arabicPrefs = mySharedPrefrenceArabic;
        mySharedPrefrenceArabic.setOrientation(1);
        try {
            Window window = getWindow();
            if (window != null) {
                // 2 is SOFT_INPUT_STATE_HIDDEN, so no soft keyboard opens over the setup screen.
                window.setSoftInputMode(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.mReceiver = new InputMethodChangeReceiver();
        registerReceiver(this.mReceiver, new IntentFilter("android.intent.action.INPUT_METHOD_CHANGED"));
        this.mImm = (InputMethodManager) getSystemService("input_method");
        this.notificationPrefs = new WeeklyNotificationPrefs(this);
        this.preferences = getSharedPreferences("NOTIFICATION", 0);
        this.analyticsClass = new AnalyticsClass(this);
        this.analyticsClass.sendScreenAnalytics(this,"Main Activity");
        setDefaultWeeklyAlarm();
    }

    private void initViews() {
        this.btn_lang_setting = (ConstraintLayout) findViewById(R.id.btn_lang_setting);
        this.btn_don = (ConstraintLayout) findViewById(R.id.btn_don);
        this.enableText = (TextView) findViewById(R.id.enableText);
        this.nativeAdCard = (CardView) findViewById(com.arabic.voice.text.translator.keyboard.R.id.nativeAdCard);
        this.shimmerEffect = (ShimmerFrameLayout) findViewById(com.arabic.voice.text.translator.keyboard.R.id.shimmerEffect);
        this.relative_banner = (FrameLayout) findViewById(com.arabic.voice.text.translator.keyboard.R.id.relative_banner);
        this.ad_container = (FrameLayout) findViewById(com.arabic.voice.text.translator.keyboard.R.id.ad_view_container);
        this.btn_don.setOnClickListener(this);
        this.btn_lang_setting.setOnClickListener(this);
    }

    /**
     * Step 1 opens the input method settings and starts MyService, which watches for this keyboard
     * being enabled. Later steps show the picker to choose the default keyboard.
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
        startActivityForResult(new Intent("android.settings.INPUT_METHOD_SETTINGS"), 0);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 200 matches requestPermission. An empty grantResults means the request was
        // interrupted, and nothing happens then.
        if (requestCode == 200 && grantResults.length > 0) {
            boolean locationAccepted = grantResults[0] == 0;
            boolean cameraAccepted = grantResults[1] == 0;
            if (locationAccepted && cameraAccepted) {
                goToSetting();
            } else if (Build.VERSION.SDK_INT >= 23 && shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO")) {
                showMessageOKCancel("You need to allow  permissions", (dialog, which) -> {
                    if (Build.VERSION.SDK_INT >= 23) {
                        requestPermissions(new String[]{"android.permission.INTERNET", "android.permission.RECORD_AUDIO"}, 200);
                    }
                });
            }
        }
    }

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton("OK", okListener).setNegativeButton("Cancel", null).create().show();
    }

    /**
     * Both INTERNET and RECORD_AUDIO must be granted; 0 is PERMISSION_GRANTED.
     */
    private boolean checkPermission() {
        boolean checkRes1 = ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.INTERNET") == 0;
        boolean checkRes = ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.RECORD_AUDIO") == 0;
        if (checkRes1 && checkRes) {
            return true;
        }
        return false;
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.INTERNET", "android.permission.RECORD_AUDIO"}, 200);
    }


    /**
     * True only when this keyboard is the current default input method, not merely enabled.
     */
    public boolean isInputMethodEnabled() {
        ComponentName componentName = ComponentName.unflattenFromString(Settings.Secure.getString(getContentResolver(), "default_input_method"));
        ComponentName thisImeName = new ComponentName(this, SoftKeyboard.class);
        if (thisImeName.equals(componentName)) {
            return true;
        }
        return false;
    }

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
     * Steps 1 and 2 only change the label. Step 3 always finishes this activity. The flag is true
     * when called from onResume, which also stores front screen 1; from the receiver it is false,
     * and the intent gets FLAG_ACTIVITY_NEW_TASK.
     */
    private void setScreen(boolean isFrommRecieve) {
        int i = this.setup_step;
        if (i != 1) {
            if (i != 2) {
                if (i == 3) {
                    if (isFrommRecieve) {
                        new MySharedPrefrenceArabic(this).set_FrontScreen(1);
                        startActivity(new Intent(this, IndexActivity.class));
                    } else {
                        Intent intent = new Intent(this, IndexActivity.class);
                        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK (0x10000000).
                        intent.addFlags(268435456);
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
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(this.mReceiver);
        super.onDestroy();
    }

    /**
     * Back does nothing here, so setup can only be left through the buttons.
     */
    public void onBackPressed() {
        Toast.makeText(this, "Please press the button to complete the process", Toast.LENGTH_LONG).show();
    }

    public static void finishActivity() {
        activity.finish();
    }

    /**
     * The first trigger is today at 19:00:00 and then repeats every day. If that time has already
     * passed, AlarmManager fires the first alarm at once. The alarm is only scheduled while
     * chkFirstRun() is false, and the state is then set to true. Request code 0 with
     * FLAG_UPDATE_CURRENT reuses one PendingIntent, so rescheduling replaces the alarm instead of
     * adding another.
     */
    private void setDefaultWeeklyAlarm() {
        Calendar c = new GregorianCalendar();
        c.setTimeInMillis(System.currentTimeMillis());
        c.set(Calendar.HOUR_OF_DAY, 19);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        if (!this.notificationPrefs.chkFirstRun()) {
            PendingIntent pi = PendingIntent.getBroadcast(this, 0, new Intent(this, WeeklyNotificationReciever.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            ((AlarmManager) getSystemService("alarm")).setRepeating(0, c.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pi);
            this.notificationPrefs.hSetNotificationState(true);
        }
    }

    /**
     * The step is recomputed before setScreen so returning from system settings shows the current
     * state.
     */
    protected void onResume() {
        super.onResume();
        checkKeybordExit();
        setScreen(true);
    }

    /**
     * Step comes only from system state: enabled gives 2, enabled and default gives 3, otherwise
     * 1.
     */
    private void checkKeybordExit() {
        if (UncachedInputMethodManagerUtils.isThisImeEnabled(this, this.mImm)) {
            this.setup_step = 2;
            if (isInputMethodEnabled()) {
                this.setup_step = 3;
            }
        } else {
            this.setup_step = 1;
        }
    }
}
