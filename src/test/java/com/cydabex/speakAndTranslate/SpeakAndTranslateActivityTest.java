/*
 * Drives SpeakAndTranslateActivity under Robolectric, with TranslateEndpoint started before each
 * test, by typing or speaking text and then reading the RecyclerView rows, the favorites DAO,
 * toasts, dialogs and text-to-speech shadows. Translation work is queued on AsyncTask's serial
 * executor and reaches the list through the main looper. Every action is therefore followed by
 * idle(), which drains both in that order. Some tests build RecyclerViewAdapter and AdapterMenu on
 * bare RecyclerViews to check row types and menu backgrounds, and one calls Utility.parseResult
 * directly. Expected outputs follow the endpoint's reply shape, "[code] text", for example "[ar]
 * good morning" for English into Arabic.
 */
package com.cydabex.speakAndTranslate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydabex.customkeyboard.R;
import com.cydabex.speakAndTranslate.adapter.AdapterMenu;
import com.cydabex.speakAndTranslate.adapter.RecyclerViewAdapter;
import com.cydabex.speakAndTranslate.database.FavoritesDao;
import com.cydabex.speakAndTranslate.database.FavoritesDatabase;
import com.cydabex.speakAndTranslate.pojo.HistoryModelClass;
import com.cydabex.speakAndTranslate.pojo.MenuItemModel;
import com.cydabex.speakAndTranslate.pojo.ModelClass;
import com.cydabex.speakAndTranslate.preferences.PreferenceClass;
import com.cydabex.speakAndTranslate.utils.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import standin.TranslateEndpoint;

/** Job 9: the speak & translate screen on the translate stand-in. English in, Arabic out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // tall enough that every row of the list is laid out
public class SpeakAndTranslateActivityTest {
    private SpeakAndTranslateActivity activity;
    private RecyclerView list;
    /**
     * Fetched after the singleton reset and the activity's creation, so it reads the same database
     * the activity writes to.
     */
    private FavoritesDao dao;

    @Before
    public void setUp() {
        TranslateEndpoint.start();
        // Clears FavoritesDatabase's cached static instance so each test's activity opens its own
        // database rather than one holding rows or a context from an earlier test.
        ReflectionHelpers.setStaticField(FavoritesDatabase.class, "favoritesDatabase", null);
        activity = Robolectric.buildActivity(SpeakAndTranslateActivity.class).setup().get();
        // Lets any startup work on the executor and looper finish before the list and DAO are
        // looked up.
        idle();
        list = activity.findViewById(R.id.recycleView);
        dao = FavoritesDatabase.getFavoritesDatabase(activity).getFavoritesDao();
    }

    /** Runs the queued translations to their end, then the main thread's work. */
    private void idle() {
        finishTranslations();
        // Advancing 100 ms of looper time also runs main-thread messages posted with short delays,
        // not only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void finishTranslations() {
        // An empty task on the serial executor runs only after every task queued before it, so
        // waiting on it, for at most 10 seconds, waits out the pending translations; a timeout or
        // failure becomes an AssertionError.
        FutureTask<Void> done = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(done);
        try {
            done.get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void translate(String text) {
        ((EditText) activity.findViewById(R.id.ContentText)).setText(text);
        click(R.id.translate);
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so reading such
     * a row throws a NullPointerException here.
     */
    private View row(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    private void clickIn(int position, int id) {
        row(position).findViewById(id).performClick();
        idle();
    }

    /**
     * Compares images by the resource id Robolectric records for the drawable, not by pixels.
     */
    private int drawableOf(int position, int id) {
        return shadowOf(((ImageView) row(position).findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void typedTextIsTranslatedIntoARowAndAHistoryRow() {
        List<String> inserted = new ArrayList<>();
        // Records each insertion as "start+count" so the order and size of the adapter's
        // notifications can be checked.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.add(start + "+" + count);
            }
        });
        ((EditText) activity.findViewById(R.id.ContentText)).setText("good morning");
        activity.findViewById(R.id.translate).performClick();
        // Only the executor is drained here, not the looper, so the count below is read between
        // the background work and its delivery to the list.
        finishTranslations();
        assertEquals(0, list.getAdapter().getItemCount()); // the list changes on the main thread only
        idle();
        assertEquals(2, list.getAdapter().getItemCount()); // the row and the ad row after it
        assertEquals("good morning", text(0, R.id.tv_input));
        assertEquals("[ar] good morning", text(0, R.id.tv_output));
        assertEquals("English", text(0, R.id.tv_languageinput));
        assertEquals("Arabic", text(0, R.id.tv_languageoutput));
        assertEquals(R.drawable.english, drawableOf(0, R.id.iv_flag_input));
        assertEquals(R.drawable.arabic, drawableOf(0, R.id.iv_flag_output));
        HistoryModelClass history = dao.getLastHistory();
        assertEquals("good morning", history.getTranslationFrom());
        assertEquals("[ar] good morning", history.getTranslationTo());
        assertEquals("en", history.getInputLangCode());
        assertEquals("ar", history.getOutputLangCode());
        translate("good night");
        // The first translation inserts its row and the ad row together at 0 (count 2), and the
        // second adds one row at 2, so only the first result is followed by an ad row.
        assertEquals(List.of("0+2", "2+1"), inserted);
    }

    @Test
    public void emptyInputAsksForText() {
        // Input of blanks only counts as empty: it shows the toast and adds no row, so the
        // emptiness check must ignore surrounding whitespace.
        translate("   ");
        assertEquals("First write the text here", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void swapExchangesTheLanguagesAndTheRememberedPositions() {
        Spinner in = activity.findViewById(R.id.sp_input_language);
        Spinner out = activity.findViewById(R.id.sp_output_language);
        assertEquals("English", in.getSelectedItem());
        assertEquals("Arabic", out.getSelectedItem());
        // The swap exchanges the spinner selections and saves the new positions in
        // PreferenceClass. The next translation then goes from Arabic to English, which gives
        // "[en] marhaba".
        click(R.id.languageswap);
        assertEquals("Arabic", in.getSelectedItem());
        assertEquals("English", out.getSelectedItem());
        assertEquals(in.getSelectedItemPosition(), PreferenceClass.getInputLangPosition(activity));
        assertEquals(out.getSelectedItemPosition(), PreferenceClass.getOutputLangPosition(activity));
        translate("marhaba");
        assertEquals("[en] marhaba", text(0, R.id.tv_output));
    }

    @Test
    public void speechIntoTheOutputLanguageIsTranslatedBack() {
        // The output-side speaker starts recognition in the output language, ar, and the result is
        // translated into the input language, so the row shows Arabic as its input side.
        click(R.id.iv_output_speaker);
        Intent prompt = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, prompt.getAction());
        assertEquals("ar", prompt.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("marhaba")));
        // Delivers a RESULT_OK reply holding one recognized phrase, as the recognizer activity
        // would.
        shadowOf(activity).receiveResult(prompt, android.app.Activity.RESULT_OK, result);
        idle();
        assertEquals("marhaba", text(0, R.id.tv_input));
        assertEquals("[en] marhaba", text(0, R.id.tv_output));
        assertEquals("Arabic", text(0, R.id.tv_languageinput));
        assertEquals("English", text(0, R.id.tv_languageoutput));
    }

    @Test
    public void heartTogglesTheFavorite() {
        translate("thank you");
        // The first tap adds a favorite and links it to the last history entry through its
        // favorite id. The second tap removes the favorite and clears the history flag. The heart
        // icon follows each state.
        clickIn(0, R.id.btn_favorite);
        assertEquals(1, dao.getAllFavorites().size());
        assertEquals("[ar] thank you", dao.getAllFavorites().get(0).getTranslationTo());
        assertTrue(dao.getLastHistory().isFavorite());
        assertEquals(dao.getAllFavorites().get(0).getId(), dao.getLastHistory().getFavoriteID());
        assertEquals(R.drawable.heart_fill, drawableOf(0, R.id.btn_favorite));

        clickIn(0, R.id.btn_favorite);
        assertTrue(dao.getAllFavorites().isEmpty());
        assertFalse(dao.getLastHistory().isFavorite());
        assertEquals(R.drawable.heart_line, drawableOf(0, R.id.btn_favorite));
    }

    @Test
    public void readAloudSpeaksTheTranslationInItsLanguage() {
        translate("hello");
        // The swap comes after the translation, yet the row is spoken in Arabic, so reading aloud
        // uses the language stored with the row, not the spinner's current output.
        click(R.id.languageswap);
        clickIn(0, R.id.iv_mice);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Calling onInit with SUCCESS by hand marks the engine ready before the spoken text and
        // its language are read.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS); // the engine is up
        assertEquals("[ar] hello", shadowOf(tts).getLastSpokenText());
        assertEquals("ar", shadowOf(tts).getCurrentLanguage().getLanguage());
    }

    @Test
    public void rowTypeFollowsTheAdFlagAndANewListRebindsAll() {
        ModelClass ad = new ModelClass();
        // A ModelClass whose state is true is the ad entry, so rows 0 and 1 bind as MyViewHolder
        // and row 2 gets another holder type.
        ad.setState(true);
        RecyclerView rows = new RecyclerView(activity);
        rows.setLayoutManager(new LinearLayoutManager(activity));
        RecyclerViewAdapter adapter = new RecyclerViewAdapter(activity,
                new ArrayList<>(List.of(new ModelClass(), new ModelClass(), ad)), activity, new ArrayList<>());
        rows.setAdapter(adapter);
        layOut(rows);
        assertTrue(rows.findViewHolderForAdapterPosition(1) instanceof RecyclerViewAdapter.MyViewHolder);
        assertFalse(rows.findViewHolderForAdapterPosition(2) instanceof RecyclerViewAdapter.MyViewHolder);

        // Replacing the three items with one must leave a single child after a new layout, so the
        // adapter has to report the whole change and not only an append.
        adapter.setListContent(new ArrayList<>(List.of(new ModelClass())));
        layOut(rows);
        assertEquals(1, rows.getChildCount());
    }

    /**
     * These RecyclerViews are never attached to a window, so a fixed 480 by 20000 pixel measure
     * and layout is what creates their child rows.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 20000);
    }

    @Test
    public void editDialogSavesByTranslatingAgainAndDeletes() {
        translate("one");
        translate("two"); // rows: one, ad, two
        // Position 2 is the second text row, because the ad row sits at 1 after the first
        // translation.
        clickIn(2, R.id.btn_edit);
        // The edit dialog is a DialogFragment found by its "edit_dialog" tag, and its fields live
        // in the fragment's own Dialog.
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("edit_dialog")).getDialog();
        EditText content = dialog.findViewById(R.id.edit_content);
        assertEquals("two", content.getText().toString());
        content.setText("three, four");
        // Saving translates the edited text again and updates row 2 in place: the count stays 3,
        // and the row shows the new input and its "[ar]" output.
        dialog.findViewById(R.id.edit_save).performClick();
        idle();
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("three, four", text(2, R.id.tv_input));
        assertEquals("[ar] three, four", text(2, R.id.tv_output));

        clickIn(2, R.id.btn_edit);
        dialog = ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("edit_dialog")).getDialog();
        // Deleting row 2 leaves two items, the first row and its ad row, with the first row
        // unchanged.
        dialog.findViewById(R.id.edit_delete).performClick();
        idle();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("one", text(0, R.id.tv_input));
    }

    @Test
    public void clearAllEmptiesTheListAfterConfirmation() {
        translate("hello");
        // Clear-all only asks first; the list empties, is hidden and shows the toast only after
        // the positive button.
        click(R.id.delete_all);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("All records cleared successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkErrorGivesAToast() {
        // With the endpoint stopped the request fails, which gives the network toast and adds no
        // row.
        TranslateEndpoint.stop();
        translate("hello");
        assertEquals("There seems to be a network issue!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void parseResultJoinsSegmentsAndGivesEmptyForABrokenBody() {
        Utility utility = new Utility(activity);
        // The reply is a nested JSON array whose first element lists segments, and the first
        // string of each segment is joined into one result. A body that is not such JSON yields ""
        // instead of throwing.
        assertEquals("Hello. How are you?", utility.parseResult(
                "[[[\"Hello. \",\"Hallo. \",null,null,1],[\"How are you?\",\"Wie geht's?\",null,null,1]],null,\"de\"]"));
        assertEquals("", utility.parseResult("<html>Service unavailable</html>"));
    }

    @Test
    public void menuRowsGetTheirBackgroundsAndReportTheTappedIndex() {
        List<Integer> tapped = new ArrayList<>();
        RecyclerView menu = new RecyclerView(activity);
        menu.setLayoutManager(new LinearLayoutManager(activity));
        // With three items the first row gets the top background, the middle one the center
        // background and the last one the bottom background. A tap passes the row's index, here 2,
        // to the callback.
        menu.setAdapter(new AdapterMenu(Arrays.asList(new MenuItemModel("Home", R.drawable.english),
                new MenuItemModel("Share", R.drawable.arabic), new MenuItemModel("Rate", R.drawable.french)),
                tapped::add));
        layOut(menu);
        int[] backgrounds = {R.drawable.top_menu_bg, R.drawable.center_menu_bg, R.drawable.bottom_menu_bg};
        for (int i = 0; i < 3; i++) {
            assertEquals(backgrounds[i], shadowOf(menu.getChildAt(i).getBackground()).getCreatedFromResId());
        }
        menu.getChildAt(2).performClick();
        assertEquals(Arrays.asList(2), tapped);
    }
}
