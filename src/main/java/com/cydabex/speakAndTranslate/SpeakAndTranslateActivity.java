/*
 * Runs a two-language translation screen. Typed or spoken text goes to a web translation endpoint
 * on a background task, and the parsed reply becomes both a history row in the local database and
 * a card in a RecyclerView list. Two spinners share one list of countries; their listeners set the
 * static language codes and names that every request and entry reads, and save the chosen
 * positions in preferences. isOutputLanguageSource picks the direction: true translates from the
 * input spinner's language to the output's, false the reverse. Cards can be spoken, copied,
 * shared, deleted, toggled as favorites or edited through a dialog whose save retranslates the
 * card in place.
 */
package com.cydabex.speakAndTranslate;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.JalvaBex.bengalivoicekeyboard.speakandtranslate.utils.LanguagesExtension;
import com.cydabex.customkeyboard.R;
import com.cydabex.customkeyboard.ads.NativeAds;
import com.cydabex.customkeyboard.utils.AnalyticsClass;
import com.cydabex.customkeyboard.utils.ExFunsKt;
import com.cydabex.speakAndTranslate.adapter.RecyclerViewAdapter;
import com.cydabex.speakAndTranslate.database.FavoritesDao;
import com.cydabex.speakAndTranslate.database.FavoritesDatabase;
import com.cydabex.speakAndTranslate.dialogs.EditItemDialogFragment;
import com.cydabex.speakAndTranslate.model.Countries;
import com.cydabex.speakAndTranslate.pojo.HistoryModelClass;
import com.cydabex.speakAndTranslate.pojo.Languages;
import com.cydabex.speakAndTranslate.pojo.ModelClass;
import com.cydabex.speakAndTranslate.preferences.PreferenceClass;
import com.cydabex.speakAndTranslate.utils.LanguagesHelper;
import com.cydabex.speakAndTranslate.utils.Utility;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.voicemessage.audioshare.hindi.translate.adapter.CustomDropDownAdapter;
import com.voicemessage.audioshare.hindi.translate.utils.ConstantsTranslation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the adapter's listener, so card buttons call back here with adapter positions into
 * listContentArr. It is also the TextToSpeech init listener, so onInit speaks once a newly created
 * engine is ready.
 */
public class SpeakAndTranslateActivity extends AppCompatActivity implements TextToSpeech.OnInitListener, RecyclerViewAdapter.ControlsAdapterlistener {
    private static final String TAG = "MainActivity";
    /**
     * Both speech prompts use this one request code, so onActivityResult cannot tell which button
     * started recognition. It relies instead on isOutputLanguageSource, which each button sets
     * before prompting.
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;
    /**
     * The adapter receives this list by reference, so every change here must be followed by a
     * matching notify call. After the first translation, index 1 holds a placeholder entry whose
     * state is true, and later entries follow it.
     */
    private ArrayList<ModelClass> listContentArr = new ArrayList<>();
    /**
     * Display names of the selected languages, set by the spinner listeners and stored in each
     * card and history row.
     */
    String languageInput = "";
    String languageOutput = "";
    /**
     * Direction flag set on the main thread before a request and read later on the worker thread
     * by callUrlAndParseResult and setupResponse.
     */
    boolean isOutputLanguageSource = false;
    List<String> languageList;
    List<Languages> languages;
    RecyclerView recyclerView;
    EditText etInputLang;
    RecyclerViewAdapter adapter;
    ImageButton btnTranslate;
    ImageView iv_input_speaker;
    ImageView iv_output_speaker;
    /**
     * Static language codes, so every instance of the activity shares them. The spinner listeners
     * set them, and swapSelection exchanges them.
     */
    public static String inputLanguageCode;
    public static String outputLanguageCode;
    public String inputString;
    public String outputString;
    /**
     * Language tag of the card being spoken. speakText sets it and onInit reads it.
     */
    private String speakLanguageCode;
    TextToSpeech tts;
    LanguagesHelper languagesHelper;
    Utility utility;
    /**
     * Saved spinner positions, read in initMembers and applied later by setupLanguages.
     */
    int inputSpinnerDefaultPosition;
    int outputSpinnerDefaultPosition;
    ImageView btnLanguagesSwap;
    ConstraintLayout nativeAdLayout;
    CardView nativeAdCard;
    ShimmerFrameLayout shimmerEffect;
    private FrameLayout bgchange;
    /**
     * Static, so it keeps counting across activity recreation. It counts successful speech results
     * so that an interstitial shows on every second one.
     */
    private static int counter = 1;
    private ConstraintLayout speechBackground, speechSetting;
    private AnalyticsClass analyticsHelper;
    private Spinner sp_inputLanguage, sp_outputLanguage;
    /**
     * A single buffer that both request methods write, reset to null at the start of each request.
     */
    private StringBuffer response;
    private AssetManager assetManager;
    SharedPreferences preferences;
    ImageView back_button, delete_all;
    private ConstraintLayout constraintLayout;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    private int rateUsCount;
    private FavoritesDatabase favoritesDatabase;
    /**
     * Snapshot of stored favorites. setupResponse uses it to mark new history rows, and
     * addToFavorites uses it to decide between adding and removing. It is reloaded after each
     * toggle and in onResume.
     */
    private List<ModelClass> favoritesList;

    TextView tvspiner;
    private DrawerLayout drawerLayout;
    private ImageView imgInputFlag;
    private FavoritesDao dataBase;
    /**
     * Filled by getFlagsData, with indexes matching spinner positions, so a spinner position maps
     * directly to a country code and name.
     */
    private ArrayList<Countries> countries = new ArrayList<>();
    private NavigationView navigationView;
    private List<String> list;
    public static Drawable inputDrawable;
    public static Drawable outputDrawable;
    private FrameLayout relative_banner, ad_container, adContainerView;
    private AdView adView;
    AdRequest adRequest;
    NativeAds nativeAds;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speak_and_translate);
        nativeAds = new NativeAds();
        // This must run before the two ad calls below, because they take the views that
        // initMembers looks up.
        initMembers();

        ExFunsKt.showBanner(this,ad_container, relative_banner);

        nativeAds.loadNativeAd(this, nativeAdCard,shimmerEffect,R.layout.custom_ad_main_splash,getString(R.string.native_banner));

        // Runs last because it needs the spinners and the saved positions loaded by initMembers.
        setupLanguages();


    }

    private void initMembers() {
        analyticsHelper = new AnalyticsClass(this);
        analyticsHelper.sendScreenAnalytics(this, "Index");
        dataBase = FavoritesDatabase.getFavoritesDatabase(this).getFavoritesDao();

        relative_banner = findViewById(com.arabic.voice.text.translator.keyboard.R.id.relative_banner);
        ad_container = findViewById(com.arabic.voice.text.translator.keyboard.R.id.ad_view_container);

        bgchange = findViewById(R.id.main_layout);
        speechBackground = findViewById(R.id.speechBackground);
        speechSetting = findViewById(R.id.speechSettings);
        SeekBar speechSeekbar = findViewById(R.id.speechSeekBar);
        SeekBar pitchSeekbar = findViewById(R.id.pitchSeekBar);
        delete_all = findViewById(R.id.delete_all);
        back_button = findViewById(R.id.back_button);
        constraintLayout = findViewById(R.id.maincolors);
        nativeAdCard = findViewById(com.arabic.voice.text.translator.keyboard.R.id.nativeAdCard);
        shimmerEffect = findViewById(com.arabic.voice.text.translator.keyboard.R.id.shimmerEffect);
        nativeAdLayout = findViewById(R.id.nativeAdSplash);





        // Hides the banner while the soft keyboard covers the lower screen. For example, on a 2000
        // px root view the threshold is 300 px. With the keyboard up, r.bottom of 1200 leaves 800
        // px, so the banner is hidden; with no keyboard, r.bottom of 1900 leaves 100 px, so it is
        // shown.
        constraintLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                constraintLayout.getWindowVisibleDisplayFrame(r);
                int screenHeight = constraintLayout.getRootView().getHeight();

                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                if ((screenHeight - r.bottom) > screenHeight * 0.15) {
                    relative_banner.setVisibility(View.GONE);
                } else {
                    relative_banner.setVisibility(View.VISIBLE);
                }
            }
        });
        // Stops any speech and then closes the screen. On API 21 and later, finishAndRemoveTask
        // also removes the task from the recent apps list.
        back_button.setOnClickListener(v -> {
            if (tts != null && tts.isSpeaking()) {
                tts.stop();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAndRemoveTask();
            } else {
                finish();
            }
        });
        favoritesDatabase = FavoritesDatabase.getFavoritesDatabase(this);
        // Loaded here, before the adapter is built, because the adapter takes this list as its
        // initial favorites.
        favoritesList = favoritesDatabase.getFavoritesDao().getAllFavorites();

        int width = Resources.getSystem().getDisplayMetrics().widthPixels / 3;

        FrameLayout.LayoutParams parameter = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        parameter.gravity = Gravity.CENTER;
        languageList = new ArrayList<>();
        sp_inputLanguage = findViewById(R.id.sp_input_language);
        sp_outputLanguage = findViewById(R.id.sp_output_language);
        btnLanguagesSwap = findViewById(R.id.languageswap);
        etInputLang = findViewById(R.id.ContentText);
        tvspiner = findViewById(R.id.tvspinner);

        utility = new Utility(this);
        iv_input_speaker = findViewById(R.id.iv_input_speaker);

        btnTranslate = findViewById(R.id.translate);
        iv_output_speaker = findViewById(R.id.iv_output_speaker);
        recyclerView = findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The adapter gets listContentArr itself, not a copy, together with this activity as its
        // callback listener.
        adapter = new RecyclerViewAdapter(getApplicationContext(), listContentArr, this, favoritesList);
        recyclerView.setAdapter(adapter);


        inputSpinnerDefaultPosition = PreferenceClass.getInputLangPosition(getApplicationContext());
        outputSpinnerDefaultPosition = PreferenceClass.getOutputLangPosition(getApplicationContext());


        // The input microphone sets the direction to input-to-output before prompting, so the
        // recognized text is translated from the input spinner's language.
        iv_input_speaker.setOnClickListener(v -> {
            if (tts != null && tts.isSpeaking()) {
                tts.stop();
            }
            isOutputLanguageSource = true;
            promptSpeechInput();

        });


        // The output microphone sets the reverse direction, so recognized speech in the output
        // language is translated back into the input language.
        iv_output_speaker.setOnClickListener(v -> {

            if (tts != null && tts.isSpeaking()) {
                tts.stop();
            }
            isOutputLanguageSource = false;
            promptSpeechOutput();
        });

        // Any of the search, next, done or go keyboard actions starts a translation. Returning
        // false leaves the action unconsumed, so the system's default handling for it still runs.
        etInputLang.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    translateCurrentText();
                } else if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    translateCurrentText();
                } else if (actionId == EditorInfo.IME_ACTION_DONE) {
                    translateCurrentText();
                } else if (actionId == EditorInfo.IME_ACTION_GO) {
                    translateCurrentText();
                }
                return false;
            }
        });

        btnTranslate.setOnClickListener(v -> {
            translateCurrentText();
        });

        // Setting a null listener still makes the panel clickable. Taps inside it are therefore
        // consumed and don't reach speechBackground, whose click hides both views.
        speechSetting.setOnClickListener(null);

        speechBackground.setOnClickListener(view -> {
            speechSetting.setVisibility(View.GONE);
            speechBackground.setVisibility(View.GONE);
        });

        // The confirmation dialog appears only when there are entries. Confirming clears only the
        // on-screen list, not the history rows in the database. It also shuts down the speech
        // engine, and speakText creates a new one on the next tap.
        delete_all.setOnClickListener(v -> {
            if (!listContentArr.isEmpty()) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setMessage("Are you sure you want to clear all your records?");
                alertDialogBuilder.setTitle("Clear All");
                alertDialogBuilder.setPositiveButton("YES",
                        (arg0, arg1) -> {
                            if (tts != null) {
                                tts.stop();
                                tts.shutdown();
                            }
                            if (adapter != null) {
                                listContentArr.clear();
                                adapter.notifyDataSetChanged();
                            }
                            Toast.makeText(SpeakAndTranslateActivity.this, "All records cleared successfully", Toast.LENGTH_SHORT).show();
                            arg0.dismiss();
                            recyclerView.setVisibility(View.GONE);
                            nativeAdLayout.setVisibility(View.VISIBLE);
                        });

                alertDialogBuilder.setNegativeButton("NO",
                        (arg0, arg1) -> arg0.dismiss());
                alertDialogBuilder.show();
            } else {
                ExFunsKt.showToast(this, "No record found.");
            }
        });

    }


    /**
     * Whitespace-only text is rejected, but a non-blank entry is sent untrimmed. inputString keeps
     * the text for setupResponse because the field is cleared right away while the request is
     * still running.
     */
    private void translateCurrentText() {
        if (etInputLang.getText().toString().trim().equals("")) {
            Toast.makeText(this, "First write the text here", Toast.LENGTH_SHORT).show();
        } else {
            // Typed text always translates from the input language to the output language, unlike
            // speech, where the tapped button decides.
            isOutputLanguageSource = true;
            inputString = etInputLang.getText().toString();
            TranslateAsynctask translateAsynctask = new TranslateAsynctask();
            translateAsynctask.execute(inputString);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            etInputLang.setText("");
        }
    }

    /**
     * Runs on the AsyncTask worker thread, so every message to the user is posted with
     * runOnUiThread. The direction flag decides the language pair: with input code en and output
     * code es, true sends sl=en&tl=es and false sends sl=es&tl=en.
     */
    private void callUrlAndParseResult(String inputString) {
        response = null;
        String url;
        // A raw "&" would end the q parameter early and a newline cannot sit inside a URL, so both
        // are swapped for placeholder tokens before the URL is built. The text is then
        // percent-encoded, so characters such as #, % and + reach the endpoint as typed.
        if (inputString.contains("&") || inputString.contains("\n")) {
            // For example, "a & b\nc" becomes "a ^~^ b\nc" after the first replace and "a ^~^
            // b~~c" after the second.
            inputString = inputString.trim().replace("&", "^~^").trim();
            inputString = inputString.trim().replace("\n", "~~");
        }
        if (isOutputLanguageSource) {
            url = "https://translate.googleapis.com/translate_a/single?client=gtx" + "&sl="
                    + (inputLanguageCode) + "&tl=" + outputLanguageCode + "&dt=t&q=" + Uri.encode(inputString.trim())
                    + "&ie=UTF-8&oe=UTF-8";
        } else {
            url = "https://translate.googleapis.com/translate_a/single?client=gtx" + "&sl="
                    + (outputLanguageCode) + "&tl=" + inputLanguageCode + "&dt=t&q=" + Uri.encode(inputString.trim())
                    + "&ie=UTF-8&oe=UTF-8";
        }
        try {
            URL obj = new URL(url);
            HttpURLConnection con = (HttpURLConnection) obj.openConnection();
            con.setRequestProperty("User-Agent", "Mozilla/5.0");
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(con.getInputStream()));
            String inputLine;
            response = new StringBuffer();

            // readLine strips line terminators, so the body is joined into one string with no
            // newlines.
            while ((inputLine = in.readLine()) != null) {
                response.append(inputLine);
            }
            in.close();


        } catch (MalformedURLException e) {
            e.printStackTrace();
            runOnUiThread(() -> Toast.makeText(this, "Oops. There was an error", Toast.LENGTH_LONG).show());
            return;
        } catch (IOException e) {
            e.printStackTrace();
            runOnUiThread(() -> Toast.makeText(this, "There seems to be a network issue!", Toast.LENGTH_LONG).show());
            return;
        }
        // show response on activity
        if (response == null) {
            runOnUiThread(() ->
                    Toast.makeText(this, "There seems to be a network issue!", Toast.LENGTH_LONG).show());
            return;
        }
        // The parsed translation goes into the outputString field, which speakText and onInit also
        // use. An empty result ends the request silently, with no card and no message.
        outputString = utility.parseResult(response.toString());
        if (outputString.isEmpty()) {
            return;
        }
        setupResponse(outputString);
    }

    /**
     * Still runs on the worker thread, including the database insert and read. When the direction
     * is false, the language names and codes are swapped so the card and history row record the
     * real source and target rather than the spinner roles.
     */
    private void setupResponse(String outputString) {
        Log.d(TAG, "setupResponse: " + outputString);
        ModelClass mc = new ModelClass();
        HistoryModelClass historyModelClass = new HistoryModelClass();
        if (isOutputLanguageSource) {
            mc.setTranslationFrom(inputString);
            mc.setTranslationTo(outputString);
            mc.setLanguageFrom(languageInput);
            mc.setLanguageTo(languageOutput);

            historyModelClass.setTranslationFrom(inputString);
            historyModelClass.setTranslationTo(outputString);
            historyModelClass.setLanguageFrom(languageInput);
            historyModelClass.setLanguageTo(languageOutput);

            mc.setState(false);
            mc.setInputLangCode(inputLanguageCode);
            mc.setOutputLangCode(outputLanguageCode);

            historyModelClass.setState(false);
            historyModelClass.setInputLangCode(inputLanguageCode);
            historyModelClass.setOutputLangCode(outputLanguageCode);

        } else {
            mc.setTranslationFrom(inputString);
            mc.setTranslationTo(outputString);
            mc.setLanguageFrom(languageOutput);
            mc.setLanguageTo(languageInput);

            historyModelClass.setTranslationFrom(inputString);
            historyModelClass.setTranslationTo(outputString);
            historyModelClass.setLanguageFrom(languageOutput);
            historyModelClass.setLanguageTo(languageInput);

            mc.setState(false);
            mc.setInputLangCode(outputLanguageCode);
            mc.setOutputLangCode(inputLanguageCode);

            historyModelClass.setState(false);
            historyModelClass.setInputLangCode(outputLanguageCode);
            historyModelClass.setOutputLangCode(inputLanguageCode);
        }

        // The match ignores case and needs both texts to agree; only the first match counts. For
        // example, a stored favorite "Hello" to "Hola" marks a new "hello" to "hola" row as
        // favorite and copies that favorite's id into it.
        for (ModelClass favorite : favoritesList) {
            if (favorite.getTranslationFrom().toLowerCase().equals(mc.getTranslationFrom().toLowerCase())
                    && favorite.getTranslationTo().toLowerCase().equals(mc.getTranslationTo().toLowerCase())) {
                historyModelClass.setFavorite(true);
                historyModelClass.setFavoriteID(favorite.getId());
                break;
            }
        }

        // Reading the last history row back is how the new row's id is obtained. The card keeps
        // that id so addToFavorites can later update this exact row.
        dataBase.insertHistory(historyModelClass);
        HistoryModelClass lastHistory = favoritesDatabase.getFavoritesDao().getLastHistory();
        Log.e("history_^", lastHistory.toString());
        mc.setHistoryId(lastHistory.getId());
        Log.e("history_", mc.toString());
        // The adapter's list is changed on the UI thread only, where the adapter reads it.
        runOnUiThread(() -> {
            int firstAdded = listContentArr.size();
            listContentArr.add(mc);
            // The first entry is followed by a placeholder at index 1. Adding the first entry goes
            // from size 0 to 2, so firstAdded is 0 and two items are notified. The next entry has
            // firstAdded 2 and notifies one item.
            if (listContentArr.size() == 1) {
                ModelClass mc1 = new ModelClass();
                mc1.setState(true);
                listContentArr.add(1, mc1);
            }
            if (listContentArr.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.GONE);
            }
            adapter.notifyItemRangeInserted(firstAdded, listContentArr.size() - firstAdded);
            // Scrolls so the newest card, at the end of the list, is visible.
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        });
    }

    /**
     * Takes one string, the text to translate. It has no onPostExecute; results reach the screen
     * through runOnUiThread inside callUrlAndParseResult.
     */
    public class TranslateAsynctask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... strings) {
            callUrlAndParseResult(strings[0]);
            return null;
        }
    }
    /**
     * Expects four strings in this order: new text, source code, target code and the card position
     * in decimal. parseInt throws if the fourth is not a number.
     */
    public class TranslateAsynctaskEdit extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... strings) {
            callUrlAndParseResultEdit(strings[0], strings[1], strings[2], Integer.parseInt(strings[3]));
            return null;
        }
    }
    /**
     * Both spinners share one adapter over countries, so a position means the same language in
     * either. Their listeners are attached before the first layout, so they also receive the
     * initial selection, and that is what first sets the language codes and names.
     */
    private void setupLanguages() {
        languagesHelper = new LanguagesHelper(this);
        languages = languagesHelper.getAndParseLanguaues();
        list = LanguagesExtension.Companion.getStringsArray(languages);


        // Passes the language list itself as the loop bound for getFlagsData.
        getFlagsData(ConstantsTranslation.Companion.getList_of_languages());

        CustomDropDownAdapter customDropDownAdapter = new CustomDropDownAdapter(this, countries);
        //setting adapter to spinner
        sp_inputLanguage.setAdapter(customDropDownAdapter);
        sp_outputLanguage.setAdapter(customDropDownAdapter);
        sp_inputLanguage.setSelection(inputSpinnerDefaultPosition);
        sp_outputLanguage.setSelection(outputSpinnerDefaultPosition);
        sp_outputLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Saved on every selection, including the initial one and the ones swapSelection
                // causes, so the next launch restores the last choice.
                PreferenceClass.setOutputLangPosition(getApplicationContext(), position);
                outputLanguageCode = countries.get(position).getCountryCode();
                languageOutput = countries.get(position).getCountryName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        sp_inputLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                PreferenceClass.setInputLangPosition(getApplicationContext(), position);
                inputLanguageCode = countries.get(position).getCountryCode();
                languageInput = countries.get(position).getCountryName();

                Log.e("LanguageCode", inputLanguageCode + "");

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        btnLanguagesSwap.setOnClickListener(view -> swapSelection());

    }

    /**
     * Rebuilds countries from scratch. The loop length comes from the argument, but each index
     * reads three constant arrays, so the flag, name and code arrays must be at least that long
     * and aligned by index.
     */
    private void getFlagsData(String[] languages) {
        countries = new ArrayList<>();
        for (int i = 0; i < languages.length; i++) {
                countries.add(new Countries(ConstantsTranslation.Companion.getFlags()[i],
                        ConstantsTranslation.Companion.getList_of_languages()[i],
                        ConstantsTranslation.Companion.getList_of_language_codes()[i]));
        }

    }

    /**
     * Exchanges the spinner positions, the static codes and the saved positions. The codes are
     * swapped at once so a request started right away uses the new direction. The language names
     * change only when the spinner listeners fire for the new selections.
     */
    private void swapSelection() {
        int inputPosition = sp_inputLanguage.getSelectedItemPosition();
        sp_inputLanguage.setSelection(sp_outputLanguage.getSelectedItemPosition());
        sp_outputLanguage.setSelection(inputPosition);

        String temp = inputLanguageCode;

        inputLanguageCode = outputLanguageCode;
        outputLanguageCode = temp;

        int tempPosition = PreferenceClass.getInputLangPosition(SpeakAndTranslateActivity.this);
        int tempPosition2 = PreferenceClass.getOutputLangPosition(SpeakAndTranslateActivity.this);
        PreferenceClass.setInputLangPosition(SpeakAndTranslateActivity.this, tempPosition2);
        PreferenceClass.setOutputLangPosition(SpeakAndTranslateActivity.this, tempPosition);


    }


    /**
     * Showing google speech input dialog
     */
    public void promptSpeechInput() {
        // Asks the recognizer for free-form speech in the input language. If no activity can
        // handle the intent, the exception is caught and a message is shown.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, inputLanguageCode);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (Exception e) {
            Toast.makeText(SpeakAndTranslateActivity.this,
                    getText(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same as promptSpeechInput but recognizes speech in the output language.
     */
    public void promptSpeechOutput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, outputLanguageCode);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (Exception a) {
            Toast.makeText(SpeakAndTranslateActivity.this,
                    getText(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                if (resultCode == RESULT_OK && null != data) {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    inputString = result.get(0);
                    if (!inputString.isEmpty()) {
                        new TranslateAsynctask().execute(inputString);
                        if (counter == 2) {
                            ExFunsKt.showInterstitial(this);
                            counter = 1;
                        } else {
                            counter++;
                        }
                        // Hides the native ad area once a spoken translation is under way;
                        // confirming delete-all shows it again.
                        nativeAdLayout.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(this, "Input String not found", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }

        }


    }


    /**
     * The engine calls this once it has started. It speaks outputString in speakLanguageCode, the
     * entry's target language, which speakText set before creating the engine. On API 21 and
     * later the code is parsed as a language tag; on older versions it is used as a plain
     * language name.
     */
    @Override
    public void onInit(int i) {
        if (i != TextToSpeech.ERROR) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                tts.setLanguage(Locale.forLanguageTag(speakLanguageCode));
            } else {
                tts.setLanguage(new Locale(speakLanguageCode));
            }
            tts.setPitch(Utility.pitch);
            tts.setSpeechRate(Utility.speed);
            // If the engine is already speaking, nothing new is queued. Otherwise QUEUE_ADD
            // appends outputString after anything already queued.
            if (!tts.isSpeaking()) {
                tts.speak(outputString, TextToSpeech.QUEUE_ADD, null);
            }
        }
    }

    private void setClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label is a description shown with the clip, not part of the copied text.
        ClipData clip = ClipData.newPlainText("Copied Text", text);
        clipboard.setPrimaryClip(clip);
    }


    /**
     * Runs on the worker thread with language codes taken from the card, not the spinners. The
     * list update is posted to the UI thread, so absolutePosition must still point at the same
     * card when that runnable runs. A deletion in between would shift it.
     */
    private void callUrlAndParseResultEdit(String inputString, String FromLang, String toLang, int absolutePosition) {
        response = null;

        String url;
        if (inputString.contains("&") || inputString.contains("\n")) {
            inputString = inputString.trim().replace("&", "^~^").trim();
            inputString = inputString.trim().replace("\n", "~~");
        }


        url = "https://translate.googleapis.com/translate_a/single?client=gtx" + "&sl="
                + FromLang + "&tl=" + toLang + "&dt=t&q=" + Uri.encode(inputString.trim())
                + "&ie=UTF-8&oe=UTF-8";

        try {
            URL obj = new URL(url);
            HttpURLConnection con = (HttpURLConnection) obj.openConnection();
            con.setRequestProperty("User-Agent", "Mozilla/5.0");
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(con.getInputStream()));
            String inputLine;
            response = new StringBuffer();

            while ((inputLine = in.readLine()) != null) {
                response.append(inputLine);
            }
            in.close();


        } catch (MalformedURLException e) {
            e.printStackTrace();
            runOnUiThread(() -> Toast.makeText(this, "Oops. There was an error", Toast.LENGTH_LONG).show());
            return;
        } catch (IOException e) {
            e.printStackTrace();
            runOnUiThread(() -> Toast.makeText(this, "There seems to be a network issue!", Toast.LENGTH_LONG).show());
            return;
        }
        // show response on activity
        if (response == null) {
            runOnUiThread(() ->
                    Toast.makeText(this, "There seems to be a network issue!", Toast.LENGTH_LONG).show());
            return;
        }

        // This request's own body: response is shared with any other request running meanwhile.
        final String body = response.toString();
        runOnUiThread(() -> {
            outputString = utility.parseResult(body);
            // Each segment of the body holds the translation first and the source text second.
            // For example, a body starting [[["Hola","Hello" gives Hola and Hello.
            String replycontentFrom = utility.parseResult(body, 1);

            ModelClass mc = listContentArr.get(absolutePosition);
            mc.setTranslationFrom(replycontentFrom);
            mc.setTranslationTo(outputString);
            // Removing and re-adding the same object at the same index leaves the list order
            // unchanged. notifyDataSetChanged then redraws every card.
            listContentArr.remove(absolutePosition);
            listContentArr.add(absolutePosition, mc);
            adapter.notifyDataSetChanged();
        });

        if (outputString.isEmpty()) {
            return;
        }

    }

    @Override
    public void shareText(View v, int position) {
        String outputstringshare = String.valueOf(listContentArr.get(position).getTranslationTo());
        utility.shareText(outputstringshare);
    }

    @Override
    public void copyText(View v, int position) {
        // Copies the translated text of the tapped card to the clipboard.
        String outputstring = String.valueOf(listContentArr.get(position).getTranslationTo());
        setClipboard(getApplicationContext(), outputstring);
        Toast.makeText(this, "Text copied", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void speakText(View v, int position) {
        // Each tap creates a new TextToSpeech, after releasing the previous one. Speaking happens
        // later in onInit, so outputString and speakLanguageCode must be assigned before the engine
        // is created.
        if (tts != null && listContentArr.size() == 0) {
            // An empty list with an existing engine only stops and releases it, and nothing is
            // spoken.
            tts.stop();
            tts.shutdown();
        } else {
            try {
                Log.e("SpeakText", "SpeakText" + listContentArr.get(position).getTranslationTo());
                outputString = listContentArr.get(position).getTranslationTo();
                speakLanguageCode = listContentArr.get(position).getOutputLangCode();
                if (tts != null) {
                    tts.shutdown();
                }
                tts = new TextToSpeech(getApplicationContext(), this);
                // These settings run before the engine reports ready; onInit applies the language,
                // pitch and rate again once it does.
                tts.setLanguage(new Locale(listContentArr.get(position).getOutputLangCode()));

                tts.setPitch(Utility.pitch);
                tts.setSpeechRate(Utility.speed);

            } catch (Exception e) {
                Log.e("Error", "Error" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    @Override
    public void deleteitem(View v, int position) {
        listContentArr.remove(position);
        adapter.notifyItemRemoved(position);

    }

    @Override
    public void scrollToBottom(int dy) {
        recyclerView.scrollBy(0, dy);
    }

    @Override
    public void onCardTapped(int position) {
        ModelClass mc = listContentArr.get(position);
        editItem(mc, position);
    }

    @Override
    public void addToFavorites(int position) {
        ModelClass mc = listContentArr.get(position);
        if (favoritesList.contains(mc)) {
            ModelClass toDelete = favoritesList.get(favoritesList.indexOf(mc));
            favoritesDatabase.getFavoritesDao().deleteFavorites(toDelete);
            favoritesDatabase.getFavoritesDao().updateHistory(false, toDelete.getId());
        } else {
            favoritesDatabase.getFavoritesDao().insertFavorites(mc);
            ModelClass lastModelClass = favoritesDatabase.getFavoritesDao().getLastFavorite();
            favoritesDatabase.getFavoritesDao().updateHistoryByHistoryID(true, lastModelClass.getId(), listContentArr.get(position).getHistoryId());

        }

        // Reloads from the database after either branch so the adapter's favorite marks match
        // stored state.
        favoritesList = favoritesDatabase.getFavoritesDao().getAllFavorites();
        adapter.setFavoritesList(favoritesList);
    }

    /**
     * The dialog receives the card and its position as arguments. Its callbacks act on
     * listContentArr by position, so a position must still be valid when a callback runs.
     */
    private void editItem(final ModelClass selectedItem, final int absolutePosition) {
        final EditItemDialogFragment dialogFragment = new EditItemDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("item", selectedItem);
        args.putSerializable("position", absolutePosition);
        dialogFragment.setArguments(args);

        dialogFragment.setListener(new EditItemDialogFragment.ItemActionsListener() {
            @Override
            public void copyContent(String value) {
                setClipboard(getApplicationContext(), value);
                Toast.makeText(SpeakAndTranslateActivity.this, "Text copied", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void saveItem(int itemSelectedPosition, String currentContent) {
                // Non-empty text starts an edit request with the card's stored language pair. The
                // dialog is dismissed either way, including after the empty-text message.
                if (!currentContent.isEmpty()) {
                    String FromLang = listContentArr.get(itemSelectedPosition).getInputLangCode();
                    String toLang = listContentArr.get(itemSelectedPosition).getOutputLangCode();
                    new TranslateAsynctaskEdit().execute(currentContent, FromLang, toLang, "" + itemSelectedPosition);
                } else {
                    Toast.makeText(SpeakAndTranslateActivity.this, "Text Cannot be empty.", Toast.LENGTH_SHORT).show();
                }
                dialogFragment.dismiss();
            }

            @Override
            public void deleteItem(int itemSelectedPosition) {
                // Deleting the first card clears the whole list, including the placeholder at
                // index 1 and every later card. Any other position removes only that card.
                if (itemSelectedPosition == 0) {
                    if (adapter != null) {
                        listContentArr.clear();
                        adapter.notifyDataSetChanged();
                        recyclerView.setVisibility(View.GONE);
                    }

                } else {
                    listContentArr.remove(itemSelectedPosition);
                    adapter.notifyItemRemoved(itemSelectedPosition);
                }

            }

            @Override
            public void shareContent(int position) {
                String outputstringshare = listContentArr.get(position).getTranslationTo();
                utility.shareText(outputstringshare);

            }
        });
        FragmentManager fm = getSupportFragmentManager();
        dialogFragment.show(fm, "edit_dialog");
    }



    @Override
    public void onBackPressed() {
        if (tts != null && tts.isSpeaking()) {
            tts.stop();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        } else {
            finish();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (favoritesList != null) {
            favoritesList = favoritesDatabase.getFavoritesDao().getAllFavorites();
            adapter.setFavoritesList(favoritesList);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (tts != null && tts.isSpeaking()) {
            tts.stop();
        }
    }

    @Override
    protected void onDestroy() {

        // Releases the speech engine before the activity is torn down.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();

    }

}
