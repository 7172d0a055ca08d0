/*
 * Displays saved translations in a RecyclerView and mixes in native ad rows: any item whose
 * isState() is true becomes an ad row, and every other item becomes a translation row. Translation
 * rows show both texts, the language names and flag images, plus a heart that is filled when the
 * item is in favoritesList. The constructor loads that list from the favorites database, and
 * setFavoritesList replaces it. Button taps in a row go to the ControlsAdapterlistener with the
 * row's current adapter position, and the listener does the actual work. The row list itself
 * changes through setListContent or removeAt.
 */
package com.cydabex.speakAndTranslate.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.cydabex.customkeyboard.R;
import com.cydabex.customkeyboard.ads.NativeAds;
import com.cydabex.speakAndTranslate.database.FavoritesDatabase;
import com.cydabex.speakAndTranslate.pojo.ModelClass;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Each adapter's clicks go to the listener it was constructed with.
     */
    private ControlsAdapterlistener onClickListener;
    private ArrayList<ModelClass> list_members;
    private Context context;
    /**
     * View-type values, set to 1 and 2 in the static block. They must stay distinct so
     * onCreateViewHolder can choose the right layout.
     */
    private static int SHOW_AD;
    private static int SHOW_DATA;
    private int currentPosition = -1;
    private FavoritesDatabase database;
    private List<ModelClass> favoritesList;
    private final LayoutInflater inflater;

    /**
     * Rebinds every row, because any row's heart may change with the new favorites.
     */
    public void setFavoritesList(List<ModelClass> favoritesList) {
        this.favoritesList = favoritesList;
        notifyDataSetChanged();
    }

    public RecyclerViewAdapter(Context mcontext, ArrayList<ModelClass> allmessages, ControlsAdapterlistener onClickListener1, List<ModelClass> list) {
        this.context = mcontext;
        this.database = FavoritesDatabase.getFavoritesDatabase(context);
        this.list_members = allmessages;
        this.onClickListener = onClickListener1;
        this.inflater = LayoutInflater.from(context);
        // The favorites are read here, on the thread that constructs the adapter.
        this.favoritesList = database.getFavoritesDao().getAllFavorites();
    }


    static {
        // Runs once when the class loads and enables AppCompat vector drawables from resources
        // before any row is inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        SHOW_AD = 1;
        SHOW_DATA = 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Any view type other than SHOW_AD gets a translation row.
        if (viewType == SHOW_AD) {
            View v = LayoutInflater.from(context).inflate(R.layout.nativead_small, parent, false);
            viewHolder = new AddViewHolder(v);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.child_item, parent, false);
            viewHolder = new MyViewHolder(v);
        }
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        Log.e("myPosition", "myPositin" + position);
        Log.e("myPoslistSize", "myPoslistSize" + list_members.size());
        Log.e("myPoslist_members", "list_members" + list_members.get(position).isState());
        // getItemViewType gives the ad holder exactly to the rows whose isState() is true.
        if (list_members.get(position).isState()) {
            // If an item's isState() changes without a notify call, a recycled holder of the other
            // type reaches this cast and throws ClassCastException.
            AddViewHolder addViewHolder = (AddViewHolder) holder;
            addViewHolder.setAdd(context, holder);
        } else {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            myViewHolder.bind(position);
        }

    }


    @Override
    public int getItemCount() {
        return list_members.size();
    }


    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when a row before it is removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The ad slot is the row whose state marks it, wherever it stands.
        if (list_members.get(position).isState())
            return SHOW_AD;
        return SHOW_DATA;
    }


    /**
     * Later rows shift up by one. The range call rebinds all remaining rows, e.g. 0–4 after
     * removing one of 6.
     */
    public void removeAt(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list, before any notify call
        // is made.
        list_members.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(0, list_members.size());
    }

    class AddViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private CardView nativeAdID;
        private ShimmerFrameLayout adFrame;

        private NativeAds nativeAd = new NativeAds();

        AddViewHolder(View adView) {
            super(adView);
            nativeAdID = adView.findViewById(com.arabic.voice.text.translator.keyboard.R.id.nativeAdCardSmall);
            adFrame = adView.findViewById(com.arabic.voice.text.translator.keyboard.R.id.shimmerEffectSmall);
        }

        /**
         * Starts loadNativeAd on every bind, passing the card and shimmer views, the small ad
         * layout and the native_banner string.
         */
        void setAdd(Context context, RecyclerView.ViewHolder holder) {
            nativeAd.loadNativeAd(context, nativeAdID, adFrame, R.layout.custom_ad_small, context.getString(R.string.native_banner));
        }

        @Override
        public void onClick(View v) {

        }
    }

    private void rightToLeftAnimate(View view) {
        // Moves the view left by its full width over 500 ms; for example, a 300 px view ends 300
        // px to the left. fillAfter keeps that offset after the animation ends.
        TranslateAnimation animate = new TranslateAnimation(0, -view.getWidth(), 0, 0);
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
        view.setVisibility(View.GONE);
    }

    public void slideUp(View view) {
        // Made visible first so the view is drawn while it rises from its own height below into
        // place; a 200 px view starts 200 px lower.
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(0, 0, view.getHeight(), 0);
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    public void slideDown(View view) {
        // Moves the view down by its own height without changing its visibility, and fillAfter
        // keeps it there.
        TranslateAnimation animate = new TranslateAnimation(0, 0, 0, view.getHeight());
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    private void leftToRightAnimate(View view) {

    }

    public void setListContent(ArrayList<ModelClass> list) {
        // Held by reference, so the caller's list and the adapter share one object.
        this.list_members = list;
        // The new list may differ in size, so every row is rebound.
        notifyDataSetChanged();

    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private AppCompatImageButton btnFavorite;
        private AppCompatImageButton ivMice;
        private ImageView iv_flaginput;
        private ImageView iv_flagoutput;
        private TextView tv_languageinput;
        private TextView tv_languageoutput;
        private TextView tv_input;

        private TextView tv_output;

        MyViewHolder(View v) {
            super(v);

            tv_input = v.findViewById(R.id.tv_input);
            tv_output = v.findViewById(R.id.tv_output);
            tv_languageinput = v.findViewById(R.id.tv_languageinput);
            tv_languageoutput = v.findViewById(R.id.tv_languageoutput);
            iv_flaginput = v.findViewById(R.id.iv_flag_input);
            iv_flagoutput = v.findViewById(R.id.iv_flag_output);
            AppCompatImageButton btnEdit = v.findViewById(R.id.btn_edit);
            btnFavorite = v.findViewById(R.id.btn_favorite);
            ivMice = v.findViewById(R.id.iv_mice);
            AppCompatImageButton ivCopy = v.findViewById(R.id.iv_copy);
            AppCompatImageButton ivShare = v.findViewById(R.id.iv_share);
            ViewGroup translatedTextContainer = v.findViewById(R.id.translated_text_container);

            // Taps on the translated text and on the edit button both report onCardTapped.
            translatedTextContainer.setOnClickListener(this);
            btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each listener reads getAdapterPosition at tap time, so the position reflects
                    // removals since bind and can be NO_POSITION (-1) for a row being removed.
                    onClickListener.onCardTapped(getAdapterPosition());
                }
            });
            btnFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.addToFavorites(getAdapterPosition());
                }
            });
            ivMice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    onClickListener.speakText(v, pos);
                }
            });
            ivCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.copyText(v, getAdapterPosition());
                }
            });
            ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.shareText(v, getAdapterPosition());
                }
            });

        }

        private void bind(final int pos) {
            try {
                final ModelClass mc = list_members.get(pos);
                tv_input.setText(mc.getTranslationFrom());
                tv_output.setText(mc.getTranslationTo());
                Resources resources = context.getResources();
                // Flags are found by drawable name: a language name "English" looks up the
                // drawable "english" in this package. A name with no matching drawable gives id 0,
                // so getDrawable throws. The catch then skips the rest of this method, leaving the
                // language labels and heart as they were before this bind.
                int inputResourceId = resources.getIdentifier(mc.getLanguageFrom().toLowerCase(), "drawable", context.getPackageName());
                int outputResourceId = resources.getIdentifier(mc.getLanguageTo().toLowerCase(), "drawable", context.getPackageName());
                iv_flaginput.setImageDrawable(resources.getDrawable(inputResourceId));
                iv_flagoutput.setImageDrawable(resources.getDrawable(outputResourceId));
                tv_languageinput.setText(mc.getLanguageFrom());
                tv_languageoutput.setText(mc.getLanguageTo());
                // contains matches using ModelClass.equals, so which items show a filled heart
                // depends on how that class defines equality.
                btnFavorite.setImageResource(favoritesList.contains(mc) ? R.drawable.heart_fill : R.drawable.heart_line);
            } catch (Exception ignored) {

            }
        }

        @Override
        public void onClick(View view) {
            onClickListener.onCardTapped(getAdapterPosition());

        }

    }

    /**
     * Positions passed in come from getAdapterPosition and index into the adapter's list, ad rows
     * included.
     */
    public interface ControlsAdapterlistener {

        void onCardTapped(int position);

        void addToFavorites(int position);

        void speakText(View view, int position);

        void copyText(View view, int position);

        void shareText(View view, int position);

        void deleteitem(View view, int position);

        void scrollToBottom(int position);
    }
}
