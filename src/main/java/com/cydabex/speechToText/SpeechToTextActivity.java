/*
 * Turns the user's speech into text in a chosen language and lets the user copy, clear or share
 * that text. The spinner's language rows come from three parallel arrays, and each selection saves
 * its index and code and sets the static inputLanguageCode. promptSpeachInput passes that code to
 * the system recognizer screen, and onActivityResult appends the top match to the text box. An
 * in-process SpeechRecognizer is also set up, and its listener keeps IsSttActive and the speak
 * button's enabled state in step, appends each result and starts listening again.
 * goForOnlineSuggetions downloads a JSON reply to a private file, reads it back and shows its
 * first suggestion. onDestroy removes both repeating handler callbacks and destroys the
 * recognizer.
 */
package com.cydabex.speechToText;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cydabex.customkeyboard.R;
import com.cydabex.customkeyboard.ads.NativeAds;
import com.cydabex.customkeyboard.utils.AnalyticsClass;
import com.cydabex.customkeyboard.utils.ExFunsKt;
import com.cydabex.customkeyboard.utils.SharedPreferencesValues;
import com.cydabex.prefrences.MySharedPrefrenceArabic;
import com.cydabex.speakAndTranslate.model.Countries;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdRequest;
import com.voicemessage.audioshare.hindi.translate.adapter.CustomDropDownAdapter;
import com.voicemessage.audioshare.hindi.translate.utils.ConstantsTranslation;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SpeechToTextActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Public request code 40; the permission flow in this class uses PERMISSION_REQUEST_CODE (200)
     * instead.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 40;
    /**
     * Passed to startActivityForResult in promptSpeachInput and matched in onActivityResult, so
     * both places must use this same value.
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;
    // Initailize Variables...
    private boolean LangLastPosition;
    /**
     * Created in onCreate and destroyed in onDestroy; it stays null if creation threw, and every
     * later use sits inside a try block.
     */
    private SpeechRecognizer mSpeechRecognizer;
    private Spinner SpinnerLan;
    private EditText ContentText;
    /**
     * Written only by getLangCode; it keeps its previous value, possibly null, when LangName
     * matches no known name.
     */
    private String LangCode;
    private String content;
    private Animation zoom_in_and_out_fast;
    private String LangName;
    private String lang_name;
    /**
     * True from onReadyForSpeech until onEndOfSpeech or onError; the 5-second runnable reads it to
     * decide whether to start listening.
     */
    private boolean IsSttActive;
    /**
     * Index of the last row the user picked, which the LangLastPosition branch restores.
     */
    private int LangPosition;
    private int LangCodeImage;
    private Intent mSpeechRecognizerIntent;
    /**
     * Main-looper handler that runs the 5-second restart runnable; copy, delete, share and
     * onDestroy each remove that runnable from it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    public AlertDialog alertDialog;
    /**
     * Static, so it is shared by every instance of this activity; the spinner listener writes it
     * and promptSpeachInput reads it.
     */
    public static String inputLanguageCode;
    private String inputText = null;
    public AdRequest adRequest;
    ViewGroup rootView;
    CardView nativeAdCard;
    ShimmerFrameLayout shimmerEffect;
    private FrameLayout adptiveLayout;
    public ImageView SpeakButton, delete_click, copy_click, share_click;
    private TextView Title;
    ImageView back_button;
    private FrameLayout ad_container, relative_banner, adaptiveLayout;
    NativeAds nativeAds;

    AnalyticsClass analyticsClass;
    /**
     * timerHandler and timerRunnable are created in onCreate, and onDestroy removes timerRunnable
     * from timerHandler.
     */
    Handler timerHandler;
    Runnable timerRunnable;
    /**
     * Receives the selected spinner index through setLanguagePrefs.
     */
    MySharedPrefrenceArabic preferences;
    /**
     * Holds the saved spinner index, read at startup, and the code of the selected language.
     */
    SharedPreferencesValues sharedPreferencesValues;

    /**
     * onResults compares this with 2 to choose which toast it shows.
     */
    int check = 0;
    // Restarts listening every 5 seconds while no recognition is active.
    private Runnable runnable = new Runnable() {
        public void run() {
            try {
                // The inner try stops a recognizer failure from reaching the repost below, and the
                // outer try does the same for any other failure.
                if (!IsSttActive) {
                    try {
                        mSpeechRecognizer.startListening(mSpeechRecognizerIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reposts itself on every run, so the loop continues until removeCallbacks is called
            // on handler.
            handler.postDelayed(runnable, 5000);
        }
    };
    /**
     * Its order defines spinner positions, so a saved index points to the same language only while
     * the source arrays keep their order.
     */
    private ArrayList<Countries> countries = new ArrayList<>();

    @Override
    public void onBackPressed() {
        // On API 21 and above finishAndRemoveTask also removes the task from the recents list;
        // older versions only finish the activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        } else {
            finish();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call below, or those calls return null.
        setContentView(R.layout.activity_speech_to_text);
        nativeAds = new NativeAds();

        rootView = findViewById(R.id.RelativeLayout1);
        back_button = findViewById(R.id.back_button);


        // These ad view ids come from a different R class than the layout's; the views must still
        // exist in activity_speech_to_text, or findViewById returns null.
        nativeAdCard = findViewById(com.arabic.voice.text.translator.keyboard.R.id.nativeAdCardSmall);
        shimmerEffect = findViewById(com.arabic.voice.text.translator.keyboard.R.id.shimmerEffectSmall);

        relative_banner = findViewById(com.arabic.voice.text.translator.keyboard.R.id.relative_banner);
        ad_container = findViewById(com.arabic.voice.text.translator.keyboard.R.id.ad_view_container);
        // Hands the banner container and its surrounding frame to the shared banner helper.
        ExFunsKt.showBanner(this, ad_container, relative_banner);


        // Gives the ad loader the card, its shimmer view, the small ad layout and the ad unit
        // string resource.
        nativeAds.loadNativeAd(this, nativeAdCard, shimmerEffect, R.layout.custom_ad_small, getString(R.string.native_banner));

        // Closes the screen the same way onBackPressed does, so both exits behave alike.
        back_button.setOnClickListener(v -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAndRemoveTask();
            } else {
                finish();
            }
        });

        analyticsClass = new AnalyticsClass(this);
        // The screen name is reported as "Main Activity", the string that shows up in analytics.
        analyticsClass.sendScreenAnalytics(this, "Main Activity");

        preferences = new MySharedPrefrenceArabic(getApplicationContext());
        sharedPreferencesValues = new SharedPreferencesValues(this);
        //start handler
        timerHandler = new Handler(Looper.getMainLooper());
        // Reposts itself every 30000 ms (30 s) on the main looper and only logs, until onDestroy
        // removes it.
        timerRunnable = new Runnable() {
            @Override
            public void run() {
                Log.d("run123123", "Run Called");
                timerHandler.postDelayed(this, 30000);
            }
        };
        // The first run comes 30 s after creation, and each run then schedules the next one.
        timerHandler.postDelayed(timerRunnable, 30000);


        //--------------------------- Initailize Views -----------------
        Intialize_Views();


        // ------------------------  Speech to Text -------------------

        try {
            // Intialize_Views has already run by this point, so the listener can refer to
            // SpeakButton; if creation throws, mSpeechRecognizer stays null.
            mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
            mSpeechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            // Captures LangCode as it is now; getLangCode changes LangCode later but does not
            // update this extra.
            mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, LangCode);
            mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getPackageName());
            mSpeechRecognizer.setRecognitionListener(new SpeechRecognitionListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // ---------------------------- Speech to Text -------------------

        // Code Displays the List of Languages Names in the Layout Spinner. Here is the Languages Start----------------------------------------------------------------------

        getFlagsData(ConstantsTranslation.Companion.getList_of_languages());

        // getFlagsData must fill countries first, because the adapter receives the list object it
        // holds at this moment.
        CustomDropDownAdapter customDropDownAdapter = new CustomDropDownAdapter(this, countries);
        SpinnerLan.setAdapter(customDropDownAdapter);
        // Restores the saved index; LangName, LangCode and inputLanguageCode are set only through
        // the listener attached below.
        SpinnerLan.setSelection(sharedPreferencesValues.getCountry());

        SpinnerLan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                analyticsClass.sendEventAnalytics("Spinner_clicked", "Tapped");
                // Picking a language discards any non-blank text; text that is empty or only
                // whitespace is left as it is.
                if (!ContentText.getText().toString().trim().equals("")) {
                    ContentText.getText().clear();
                }
                // Restore branch: LangName comes from LangPosition, but inputLanguageCode below
                // still reads index position. For example, with LangPosition 3 and a tap on row 7,
                // LangName is row 3's and inputLanguageCode is row 7's code.
                if (LangLastPosition) {
                    LangName = parent.getItemAtPosition(LangPosition).toString();
                    SpinnerLan.setSelection(LangPosition);
                    LangLastPosition = false;
                } else {
                    // Normal branch: the index goes to both preference stores together with the
                    // row's code, so the next launch reselects it at setSelection.
                    preferences.setLanguagePrefs(position);
                    LangName = parent.getItemAtPosition(position).toString();
                    // Save Position for the Last Selected Language
                    LangPosition = position;
                    sharedPreferencesValues.setLanguageCode(countries.get(position).getCountryCode());
                    sharedPreferencesValues.setCountry(position);
                }

                // Updates LangCode from the new LangName; the returned value is not used here.
                getLangCode();

                // This is the code promptSpeachInput sends to the recognizer screen, so it decides
                // the language of the speak button.
                inputLanguageCode = countries.get(position).getCountryCode();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Builds one Countries row per index from the flag, name and code arrays. The loop runs to the
     * argument's length but reads the three ConstantsTranslation arrays, so each must be at least
     * that long or the loop throws ArrayIndexOutOfBoundsException.
     */
    private void getFlagsData(String[] list_of_languages) {

        // Makes a new list rather than appending, so calling this again gives no duplicate rows.
        countries = new ArrayList<>();

        for (int i = 0; i < list_of_languages.length; i++){
            countries.add(new Countries(ConstantsTranslation.Companion.getFlags()[i], ConstantsTranslation.Companion.getList_of_languages()[i], ConstantsTranslation.Companion.getList_of_language_codes()[i]));
        }
    }

    // This is a Method That display all List of Languages to the Spinner List. Return void. -----------------------------------------------------------------------------------
    public void LanguagesList() {

        // Row order here sets the position each name has in this adapter.
        List<String> list = new ArrayList<>();
        list.add(getResources().getString(R.string.arabic_saudi_arabia_name));
        list.add(getResources().getString(R.string.arabic_kuwait_name));
        list.add(getResources().getString(R.string.arabic_qatar_name));
        list.add(getResources().getString(R.string.arabic_uae_name));
        list.add(getResources().getString(R.string.arabic_morocco_name));
        list.add(getResources().getString(R.string.arabic_algeria_name));
        list.add(getResources().getString(R.string.arabic_egypt_name));
        list.add(getResources().getString(R.string.afrikaans_name));
        list.add(getResources().getString(R.string.basque_name));
        list.add(getResources().getString(R.string.bulgarian_name));
        list.add(getResources().getString(R.string.catalan_name));
        list.add(getResources().getString(R.string.czech_name));
        list.add(getResources().getString(R.string.dutch_name));
        list.add(getResources().getString(R.string.english_australia_name));
        list.add(getResources().getString(R.string.english_india_name));
        list.add(getResources().getString(R.string.english_new_zealand_name));
        list.add(getResources().getString(R.string.english_south_frica_name));
        list.add(getResources().getString(R.string.english_uk_name));
        list.add(getResources().getString(R.string.english_us_name));
        list.add(getResources().getString(R.string.finnish_name));
        list.add(getResources().getString(R.string.french_name));
        list.add(getResources().getString(R.string.galician_name));
        list.add(getResources().getString(R.string.german_name));
        list.add(getResources().getString(R.string.hindi_name));
        list.add(getResources().getString(R.string.hebrew_name));
        list.add(getResources().getString(R.string.hungarian_name));
        list.add(getResources().getString(R.string.icelandic_name));
        list.add(getResources().getString(R.string.italian_name));
        list.add(getResources().getString(R.string.indonesian_name));
        list.add(getResources().getString(R.string.japanese_name));
        list.add(getResources().getString(R.string.korean_name));
        list.add(getResources().getString(R.string.latin_name));
        list.add(getResources().getString(R.string.mandarin_chinese_name));
        list.add(getResources().getString(R.string.malaysian_name));
        list.add(getResources().getString(R.string.norwegian_name));
        list.add(getResources().getString(R.string.polish_name));
        list.add(getResources().getString(R.string.portuguese_name));
        list.add(getResources().getString(R.string.romanian_name));
        list.add(getResources().getString(R.string.russian_name));
        list.add(getResources().getString(R.string.serbian_name));
        list.add(getResources().getString(R.string.slovak_name));
        list.add(getResources().getString(R.string.spanish_spain_name));
        list.add(getResources().getString(R.string.spanish_us_name));
        list.add(getResources().getString(R.string.spanish_argentina_name));
        list.add(getResources().getString(R.string.spanish_bolivia_name));
        list.add(getResources().getString(R.string.spanish_domi_repub_name));
        list.add(getResources().getString(R.string.spanish_ecuador_name));
        list.add(getResources().getString(R.string.spanish_el_salvador_name));
        list.add(getResources().getString(R.string.spanish_guatemala_name));
        list.add(getResources().getString(R.string.spanish_honduras_name));
        list.add(getResources().getString(R.string.spanish_mexico_name));
        list.add(getResources().getString(R.string.spanish_nicaragua_name));
        list.add(getResources().getString(R.string.spanish_panama_name));
        list.add(getResources().getString(R.string.spanish_paraguay_name));
        list.add(getResources().getString(R.string.spanish_peru_name));
        list.add(getResources().getString(R.string.spanish_puerto_rico_name));
        list.add(getResources().getString(R.string.spanish_uruguay_name));
        list.add(getResources().getString(R.string.spanish_venezuela_name));


        list.add(getResources().getString(R.string.swedish_name));
        list.add(getResources().getString(R.string.simplified_hong_kong_name));
        list.add(getResources().getString(R.string.tamil_name));
        list.add(getResources().getString(R.string.traditional_taiwan_name));
        list.add(getResources().getString(R.string.turkish_name));
        list.add(getResources().getString(R.string.yue_chinese_tradi_hk_name));
        list.add(getResources().getString(R.string.zulu_name));

        // spinner_item draws the closed spinner and the platform layout draws the open list.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Replaces whatever adapter the spinner had, including the CustomDropDownAdapter set in
        // onCreate.
        SpinnerLan.setAdapter(adapter);
    }


    /**
     * Compares LangName with each localized name resource by exact string equality and copies the
     * matching code resource into LangCode. For example, if LangName equals the text of
     * french_name, LangCode becomes the text of french_code. With no match LangCode is unchanged;
     * a null LangName throws on the first equals, which the catch logs.
     */
    public String getLangCode() {
        try {
            if (LangName.equals(getResources().getString(R.string.afrikaans_name))) {
                LangCode = getResources().getString(R.string.afrikaans_code);
            } else if (LangName.equals(getResources().getString(R.string.hindi_name))) {
                LangCode = getResources().getString(R.string.hindi);
            } else if (LangName.equals(getResources().getString(R.string.tamil_name))) {
                LangCode = getResources().getString(R.string.tamil);
            } else if (LangName.equals(getResources().getString(R.string.basque_name))) {
                LangCode = getResources().getString(R.string.basque_code);
            } else if (LangName.equals(getResources().getString(R.string.bulgarian_name))) {
                LangCode = getResources().getString(R.string.bulgarian_code);
            } else if (LangName.equals(getResources().getString(R.string.catalan_name))) {
                LangCode = getResources().getString(R.string.catalan_code);
            } else if (LangName.equals(getResources().getString(R.string.arabic_egypt_name))) {
                LangCode = getResources().getString(R.string.arabic_egypt_code);
            } else if (LangName.equals(getResources().getString(R.string.arabic_kuwait_name))) {
                LangCode = getResources().getString(R.string.arabic_kuwait_code);
            } else if (LangName.equals(getResources().getString(R.string.arabic_qatar_name))) {
                LangCode = getResources().getString(R.string.arabic_qatar_code);
            } else if (LangName.equals(getResources().getString(R.string.arabic_uae_name))) {
                LangCode = getResources().getString(R.string.arabic_uae_code);
            } else if (LangName.equals(getResources().getString(R.string.arabic_morocco_name))) {
                LangCode = getResources().getString(R.string.arabic_morocco_code);
            } else if (LangName.equals(getResources().getString(R.string.arabic_algeria_name))) {
                LangCode = getResources().getString(R.string.arabic_algeria_code);
            } else if (LangName.equals(getResources().getString(R.string.arabic_saudi_arabia_name))) {
                LangCode = getResources().getString(R.string.arabic_saudi_arabia_code);
            } else if (LangName.equals(getResources().getString(R.string.czech_name))) {
                LangCode = getResources().getString(R.string.czech_code);
            } else if (LangName.equals(getResources().getString(R.string.dutch_name))) {
                LangCode = getResources().getString(R.string.dutch_code);
            } else if (LangName.equals(getResources().getString(R.string.english_australia_name))) {
                LangCode = getResources().getString(R.string.english_australia_code);
            } else if (LangName.equals(getResources().getString(R.string.english_india_name))) {
                LangCode = getResources().getString(R.string.english_india_code);
            } else if (LangName.equals(getResources().getString(R.string.english_new_zealand_name))) {
                LangCode = getResources().getString(R.string.english_new_zealand_code);
            } else if (LangName.equals(getResources().getString(R.string.english_south_frica_name))) {
                LangCode = getResources().getString(R.string.english_south_frica_code);
            } else if (LangName.equals(getResources().getString(R.string.english_uk_name))) {
                LangCode = getResources().getString(R.string.english_uk_code);
            } else if (LangName.equals(getResources().getString(R.string.english_us_name))) {
                LangCode = getResources().getString(R.string.english_us_code);
            } else if (LangName.equals(getResources().getString(R.string.finnish_name))) {
                LangCode = getResources().getString(R.string.finnish_code);
            } else if (LangName.equals(getResources().getString(R.string.french_name))) {
                LangCode = getResources().getString(R.string.french_code);
            } else if (LangName.equals(getResources().getString(R.string.galician_name))) {
                LangCode = getResources().getString(R.string.galician_code);
            } else if (LangName.equals(getResources().getString(R.string.german_name))) {
                LangCode = getResources().getString(R.string.german_code);
            } else if (LangName.equals(getResources().getString(R.string.hebrew_name))) {
                LangCode = getResources().getString(R.string.hebrew_code);
            } else if (LangName.equals(getResources().getString(R.string.hungarian_name))) {
                LangCode = getResources().getString(R.string.hungarian_code);
            } else if (LangName.equals(getResources().getString(R.string.icelandic_name))) {
                LangCode = getResources().getString(R.string.icelandic_code);
            } else if (LangName.equals(getResources().getString(R.string.italian_name))) {
                LangCode = getResources().getString(R.string.italian_code);
            } else if (LangName.equals(getResources().getString(R.string.indonesian_name))) {
                LangCode = getResources().getString(R.string.indonesian_code);
            } else if (LangName.equals(getResources().getString(R.string.japanese_name))) {
                LangCode = getResources().getString(R.string.japanese_code);
            } else if (LangName.equals(getResources().getString(R.string.korean_name))) {
                LangCode = getResources().getString(R.string.korean_code);
            } else if (LangName.equals(getResources().getString(R.string.latin_name))) {
                LangCode = getResources().getString(R.string.latin_code);
            } else if (LangName.equals(getResources().getString(R.string.mandarin_chinese_name))) {
                LangCode = getResources().getString(R.string.mandarin_chinese_code);
            } else if (LangName.equals(getResources().getString(R.string.traditional_taiwan_name))) {
                LangCode = getResources().getString(R.string.traditional_taiwan_code);
            } else if (LangName.equals(getResources().getString(R.string.simplified_hong_kong_name))) {
                LangCode = getResources().getString(R.string.simplified_hong_kong_code);
            } else if (LangName.equals(getResources().getString(R.string.yue_chinese_tradi_hk_name))) {
                LangCode = getResources().getString(R.string.yue_chinese_tradi_hk_code);
            } else if (LangName.equals(getResources().getString(R.string.malaysian_name))) {
                LangCode = getResources().getString(R.string.malaysian_code);
            } else if (LangName.equals(getResources().getString(R.string.norwegian_name))) {
                LangCode = getResources().getString(R.string.norwegian_code);
            } else if (LangName.equals(getResources().getString(R.string.polish_name))) {
                LangCode = getResources().getString(R.string.polish_code);
            } else if (LangName.equals(getResources().getString(R.string.portuguese_name))) {
                LangCode = getResources().getString(R.string.portuguese_code);
            } else if (LangName.equals(getResources().getString(R.string.romanian_name))) {
                LangCode = getResources().getString(R.string.romanian_code);
            } else if (LangName.equals(getResources().getString(R.string.russian_name))) {
                LangCode = getResources().getString(R.string.russian_code);
            } else if (LangName.equals(getResources().getString(R.string.serbian_name))) {
                LangCode = getResources().getString(R.string.serbian_code);
            } else if (LangName.equals(getResources().getString(R.string.slovak_name))) {
                LangCode = getResources().getString(R.string.slovak_code);
            } else if (LangName.equals(getResources().getString(R.string.turkish_name))) {
                LangCode = getResources().getString(R.string.turkish_code);
            } else if (LangName.equals(getResources().getString(R.string.spanish_spain_name))) {
                LangCode = getResources().getString(R.string.spanish_spain_code);
            } else if (LangName.equals(getResources().getString(R.string.spanish_us_name))) {
                LangCode = getResources().getString(R.string.spanish_us_code);
            } else if (LangName.equals(getResources().getString(R.string.spanish_argentina_name))) {
                LangCode = getResources().getString(R.string.spanish_argentina_code);
            } else if (LangName.equals(getResources().getString(R.string.spanish_bolivia_name))) {
                LangCode = getResources().getString(R.string.spanish_bolivia_code);
            } else if (LangName.equals(getResources().getString(R.string.spanish_domi_repub_name))) {
                LangCode = getResources().getString(R.string.spanish_domi_repub_code);
            } else if (LangName.equals(getResources().getString(R.string.spanish_ecuador_name))) {
                LangCode = getResources().getString(R.string.spanish_ecuador_code);
            } else if (LangName.equals(getResources().getString(R.string.spanish_el_salvador_name))) {
                LangCode = getResources().getString(R.string.spanish_el_salvador_code);
            } else if (LangName.equals(getResources().getString(R.string.spanish_guatemala_name))) {
                LangCode = getResources().getString(R.string.spanish_guatemala_code);
            } else if (LangName.equals(getResources().getString(R.string.spanish_honduras_name))) {
                LangCode = getResources().getString(R.string.spanish_honduras_code);
            } else if (LangName.equals(getResources().getString(R.string.spanish_mexico_name))) {
                LangCode = getResources().getString(R.string.spanish_mexico_code);
            } else if (LangName.equals(getResources().getString(R.string.spanish_nicaragua_name))) {
                LangCode = getResources().getString(R.string.spanish_nicaragua_code);
            } else if (LangName.equals(getResources().getString(R.string.spanish_panama_name))) {
                LangCode = getResources().getString(R.string.spanish_panama_code);
            } else if (LangName.equals(getResources().getString(R.string.spanish_paraguay_name))) {
                LangCode = getResources().getString(R.string.spanish_paraguay_code);
            } else if (LangName.equals(getResources().getString(R.string.spanish_peru_name))) {
                LangCode = getResources().getString(R.string.spanish_peru_code);
            } else if (LangName.equals(getResources().getString(R.string.spanish_puerto_rico_name))) {
                LangCode = getResources().getString(R.string.spanish_puerto_rico_code);
            } else if (LangName.equals(getResources().getString(R.string.spanish_uruguay_name))) {
                LangCode = getResources().getString(R.string.spanish_uruguay_code);
            } else if (LangName.equals(getResources().getString(R.string.spanish_venezuela_name))) {
                LangCode = getResources().getString(R.string.spanish_venezuela_code);
            } else if (LangName.equals(getResources().getString(R.string.swedish_name))) {
                LangCode = getResources().getString(R.string.swedish_code);
            } else if (LangName.equals(getResources().getString(R.string.zulu_name))) {
                LangCode = getResources().getString(R.string.zulu_code);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the updated LangCode, or the earlier value when nothing matched or an exception
        // was caught.
        return LangCode;
    }


    /**
     * Both cleanups have their own try, so a failure to remove the callbacks still lets the
     * recognizer be destroyed.
     */
    public void onDestroy() {
        // The framework must see super.onDestroy called; the cleanup after it does not depend on
        // that order.
        super.onDestroy();
        try {
            // Both loops repost themselves, so without these calls they would keep running on the
            // main looper after the activity is gone.
            timerHandler.removeCallbacks(timerRunnable);
            handler.removeCallbacks(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mSpeechRecognizer.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //------------- Get Suggetions From the given URL...
    public void goForOnlineSuggetions(String param) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // Parsing happens only after a complete download; on failure the text box is left
        // unchanged.
        if (downloadFile(param)) {
            String jsonText = readTxtFile();
            try {

                JSONArray mJSONArray = new JSONArray(jsonText);
                // An empty top-level array leaves the text box unchanged; a missing element 1
                // throws a JSONException, which the catch logs.
                if (mJSONArray.length() > 0) {

                    JSONArray mRESULT = mJSONArray.getJSONArray(1);
                    JSONArray Jarray = mRESULT.getJSONArray(0);
                    for (int i = 0; i < Jarray.length(); i++) {
                        // Index 0 is read, but nothing keeps the result.
                        if (i == 0) {
                            Jarray.getString(i);
                            mRESULT.get(0).toString();

                        } else if (i == 1) {

                            String OutPUT = Jarray.getString(i);
                            OutPUT = OutPUT.replaceAll("\\[", "");
                            OutPUT = OutPUT.replaceAll("\\]", "");
                            OutPUT = OutPUT.replaceAll("\"", "");
                            // Stripping the brackets and quotes leaves the suggestions
                            // comma-separated, so split yields one piece per suggestion.
                            String temp[] = OutPUT.split(",");
                            for (int s = 0; s < temp.length; s++) {

                                String Target = "";
                                // Only the first piece is used.
                                if (s == 0) {
                                    Target = temp[s];
                                    Log.e("TargetWord", i + "=" + Target);
                                    // Replaces the whole text, unlike the speech results, which
                                    // append.
                                    ContentText.setText(Target);
                                }
                            }

                        } else {
                            // The loop stops at index 2, so later elements are never read.
                            return;
                        }
                    }


                }

            } catch (JSONException e) {
                e.printStackTrace();

            }
        }

    }

    /**
     * Download a file from a url into the app's private "filesdir" directory as text.txt
     *
     * @param url
     * @return true if the file was saved
     */
    public boolean downloadFile(String url) {
        boolean isSaved = false;
        try {
            URL connectURL = new URL(url);
            URLConnection conn = connectURL.openConnection();
            // Reads time out after 5 s and connecting after 10 s, and either one throws into the
            // catch, which returns false.
            conn.setReadTimeout(5000);
            conn.setConnectTimeout(10000);
            InputStream my_is = conn.getInputStream();
            BufferedInputStream my_bis = new BufferedInputStream(my_is, 5 * 1024);
            // Same fixed path that readTxtFile reads, inside the app's private "filesdir"
            // directory.
            File f = new File(getDir("filesdir", MODE_PRIVATE) + "/" + "text" + ".txt");
            // Deleting and creating the file again ensures a shorter download never keeps bytes
            // from an earlier, longer one.
            if (f.exists()) {
                f.delete();
            }
            f.createNewFile();
            FileOutputStream my_fos = new FileOutputStream(f);
            int one;
            byte[] buffer = new byte[5 * 1024];

            // Copies in 5 KB chunks; one holds the byte count actually read, so only that many
            // bytes are written each time.
            while ((one = my_bis.read(buffer)) != -1) {
                my_fos.write(buffer, 0, one);
            }

            my_fos.flush();
            my_fos.close();
            my_bis.close();
            // Set only after every chunk is written and both streams are closed; any exception
            // before this returns false.
            isSaved = true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("exce", e.toString());
        }
        return isSaved;
    }

    /**
     * Joins every line of text.txt without separators, so line breaks are dropped; JSON parses the
     * same without them.
     */
    public String readTxtFile() {
        //Get the text file
        BufferedReader reader = null;
        try {

            reader = new BufferedReader(new FileReader(new File(getDir("filesdir", MODE_PRIVATE) + "/" + "text" + ".txt")));
        } catch (FileNotFoundException e) {
            e.printStackTrace();

        }

        // Read text from file
        StringBuilder text = new StringBuilder();
        String line;

        try {
            while ((line = reader.readLine()) != null) {
                text.append(line);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns whatever text was read before an IOException, or an empty string if nothing was
        // read.
        return text.toString();

    }
    /**
     * Returns true only when all four permissions are granted; one missing permission makes
     * onClick request all four again.
     */
    private boolean checkPermission() {
        int INTERNET = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.INTERNET);
        int Record_Audio = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECORD_AUDIO);
        int read = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int write = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return (INTERNET == PackageManager.PERMISSION_GRANTED) && (Record_Audio == PackageManager.PERMISSION_GRANTED) && (read == PackageManager.PERMISSION_GRANTED) && (write == PackageManager.PERMISSION_GRANTED);
    }

    private static final int PERMISSION_REQUEST_CODE = 200;

    private void requestPermission() {
        // The answer arrives in onRequestPermissionsResult under code 200, with results in this
        // same order.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.INTERNET, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    /**
     * Dispatches on the clicked view's id; Intialize_Views registers this activity as the listener
     * for all four buttons.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.SpeakButton:

                analyticsClass.sendEventAnalytics("Speak_button_clicked", "Tapped");
                // Speak Button Work Here...
                // Fetch the Spoken Text from the Current Language.
                SpeakButton.setClickable(true);

                // Without the permissions the prompt waits for onRequestPermissionsResult, which
                // calls goToSpeechPrompt after a grant.
                if (!checkPermission()) {
                    requestPermission();
                } else {
                    goToSpeechPrompt();
                }

                break;

            case R.id.btn_copy:

                analyticsClass.sendEventAnalytics("copy_button_clicked", "Tapped");
                // Copy, delete and share each stop the 5-second restart loop by removing its
                // pending post.
                handler.removeCallbacks(runnable);

                // Text that is empty or only whitespace counts as empty and gives a toast instead
                // of a copy.
                if (ContentText.getText().toString().trim().equals("")) {
                    Toast.makeText(SpeechToTextActivity.this, "No Text Found", Toast.LENGTH_SHORT).show();
                } else {
                    // The full untrimmed text is copied, spaces included.
                    setClipboard(SpeechToTextActivity.this, ContentText.getText().toString());
                }
                break;

            case R.id.btn_delete:

                analyticsClass.sendEventAnalytics("Delete_button_clicked", "Tapped");
                handler.removeCallbacks(runnable);

                if (ContentText.getText().toString().trim().equals("")) {
                    Toast.makeText(SpeechToTextActivity.this, "No text found", Toast.LENGTH_SHORT).show();

                } else {
                    // clear empties the existing Editable in place instead of setting a new text
                    // object.
                    ContentText.getText().clear();
                }
                break;

            case R.id.btn_share:

                analyticsClass.sendEventAnalytics("Share_button_clicked", "Tapped");
                handler.removeCallbacks(runnable);

                if (ContentText.getText().toString().trim().equals("")) {
                    Toast.makeText(SpeechToTextActivity.this, "No text found", Toast.LENGTH_SHORT).show();

                } else {
                    try {
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, ContentText.getText().toString());
                        sendIntent.setType("text/plain");
                        // The chooser lets the user pick the target app; any exception from
                        // starting it is only logged.
                        startActivity(Intent.createChooser(sendIntent, "Share text to.."));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0) {
                    boolean INTERNET = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean Record_Audio = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    if (INTERNET && Record_Audio) {
                        goToSpeechPrompt();
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // The explanation dialog appears only when the system says a rationale
                            // for WRITE_EXTERNAL_STORAGE should be shown; otherwise a denial ends
                            // silently.
                            if (shouldShowRequestPermissionRationale(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                showMessageOKCancel("You need to allow  permissions",
                                        (dialog, which) -> {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                // The order here differs from requestPermission's,
                                                // but indices 0 and 1 are still INTERNET and
                                                // RECORD_AUDIO, so the check above reads them
                                                // correctly when the answer returns here.
                                                requestPermissions(new String[]{android.Manifest.permission.INTERNET, Manifest.permission.RECORD_AUDIO, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
                                            }
                                        });
                                return;
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * OK runs okListener; Cancel has no listener and only dismisses the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }


    /**
     * With no connection the recognizer screen is never launched and only a toast appears.
     */
    private void goToSpeechPrompt() {
        if (isInternetOn()) {
            promptSpeachInput();
        } else {
            Toast.makeText(SpeechToTextActivity.this, "No Internet connected", Toast.LENGTH_SHORT).show();
        }
    }

    public void promptSpeachInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // Free-form model, with the language taken from the static inputLanguageCode set by the
        // spinner.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, inputLanguageCode);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));

        try {
            // The result returns through onActivityResult under REQ_CODE_SPEECH_INPUT.
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);

        } catch (Exception a) {
            // Any failure to start the recognizer screen, such as no app handling the intent,
            // shows the not-supported message.
            Toast.makeText(SpeechToTextActivity.this, getText(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Static, so the count survives recreation of the activity within the same process and is
     * shared by all instances.
     */
    private static int counter = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                // A cancelled result or missing data changes nothing, and the counter does not
                // advance.
                if (resultCode == RESULT_OK && null != data) {
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    try {
                        // Appends the top match after a single space, so the first result on an
                        // empty box starts with a space: "" + " " + "hello" gives " hello".
                        content = ContentText.getText().toString() + " " + result.get(0);
                        // The combined text is shown as typed, line breaks and markup characters
                        // included.
                        ContentText.setText(content);
                        // Moves the cursor to the end so the user sees the newly appended words.
                        ContentText.setSelection(ContentText.getText().length());

                        // Show an interstitial on every third result
                        if (counter == 2) {
                            // With counter at 0 and then 1 the first two results only increment
                            // it; the third sees 2, shows the ad and resets counter to 0.
                            ExFunsKt.showInterstitial(SpeechToTextActivity.this);
                            counter = 0;
                        } else counter++;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }

    }

    /**
     * Receives callbacks from mSpeechRecognizer; only four of them do anything, and together they
     * keep IsSttActive and the speak button's enabled state in step.
     */
    protected class SpeechRecognitionListener implements RecognitionListener {
        public void onBeginningOfSpeech() {
        }

        public void onBufferReceived(byte[] buffer) {
        }

        /**
         * Marks recognition as finished so the 5-second runnable may start listening again, and
         * re-enables the button.
         */
        public void onEndOfSpeech() {
            try {
                IsSttActive = false;
                SpeakButton.setEnabled(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Any error code has the same effect as the end of speech, so a failed session never
         * leaves the button disabled.
         */
        public void onError(int error) {
            try {
                SpeakButton.setEnabled(true);
                IsSttActive = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void onEvent(int eventType, Bundle params) {
        }

        public void onPartialResults(Bundle partialResults) {
        }

        /**
         * Disables the button and marks recognition active while the recognizer is listening,
         * which makes the runnable skip its start.
         */
        public void onReadyForSpeech(Bundle params) {
            try {
                SpeakButton.setEnabled(false);
                IsSttActive = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void onResults(Bundle results) {
            try {

                if (check == 2) {
                    Toast.makeText(SpeechToTextActivity.this, "Yesss", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(SpeechToTextActivity.this, "Check is =" + check, Toast.LENGTH_SHORT).show();
                }

                // Same append rule as onActivityResult, a space followed by the top match; missing
                // results throw and the catch logs them.
                content = ContentText.getText().toString() + " " + results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION).get(0);
                ContentText.setText(content);

                // Starts listening again at once, so each result leads straight into the next
                // session.
                mSpeechRecognizer.startListening(mSpeechRecognizerIntent);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void onRmsChanged(float rmsdB) {
        }

    }

//--------------------------- Copy TextS --------------------


    private void setClipboard(Context context, String text) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", text);
            clipboard.setPrimaryClip(clip);
        }
        // Both branches show the confirmation toast.
        Toast.makeText(SpeechToTextActivity.this, "Copy text", Toast.LENGTH_SHORT).show();
    }


    /**
     * Returns true only when there is an active network that reports itself both connected and
     * available; a null network gives false.
     */
    public boolean isInternetOn() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();
    }


    //--------------- Initailze VIEWS ----------------------
    public void Intialize_Views() {

        SpinnerLan = findViewById(R.id.SpinnerLan);
        ContentText = findViewById(R.id.ContentText);
        copy_click = findViewById(R.id.btn_copy);

        SpeakButton = findViewById(R.id.SpeakButton);
        delete_click = findViewById(R.id.btn_delete);
        share_click = findViewById(R.id.btn_share);
        // Click Listener here...
        copy_click.setOnClickListener(this);
        delete_click.setOnClickListener(this);
        share_click.setOnClickListener(this);
        SpeakButton.setOnClickListener(this);

        // Long clicks are turned off on the text box.
        ContentText.setLongClickable(false);
        // The animation is loaded here but not started in this method.
        zoom_in_and_out_fast = AnimationUtils.loadAnimation(this, R.anim.zoom_in_and_out_fast);

    }

    @Override
    public void onResume() {
        Log.e("DEBUG", "onResume of HomeFragment");
        super.onResume();

    }


    @Override
    public void onPause() {
        super.onPause();

    }


}
