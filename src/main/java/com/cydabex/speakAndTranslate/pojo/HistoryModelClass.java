/*
 * Room maps each private field to a column of the history table through its getter and setter
 * pair. The fields match ModelClass's, with favorite and favoriteID in place of historyId, so the
 * two tables can point at each other. FavoritesDao writes these two columns either by history id
 * or by favorite id.
 */
package com.cydabex.speakAndTranslate.pojo;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of the history table. favorite and favoriteID tell whether the translation is also a
 * favorite, and which favorites row it is.
 */
@Entity(tableName = "history")
public class HistoryModelClass {

    /**
     * A new object keeps id 0, which Room treats as unset, so insert assigns the next id; the
     * highest id is then the newest row, which getLastHistory relies on.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String translationFrom;
    private String translationTo;
    private String languageFrom;
    private String languageTo;
    private String inputLangCode;
    private String outputLangCode;
    private boolean state;
    private boolean favorite;
    /**
     * The id of the linked favorites row, 0 until one is set; several history rows may hold the
     * same value, and updateHistory changes all of them at once.
     */
    private int favoriteID;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTranslationFrom() {
        return translationFrom;
    }

    public void setTranslationFrom(String translationFrom) {
        this.translationFrom = translationFrom;
    }

    public String getTranslationTo() {
        return translationTo;
    }

    public void setTranslationTo(String translationTo) {
        this.translationTo = translationTo;
    }

    public String getLanguageFrom() {
        return languageFrom;
    }

    public void setLanguageFrom(String languageFrom) {
        this.languageFrom = languageFrom;
    }

    public String getLanguageTo() {
        return languageTo;
    }

    public void setLanguageTo(String languageTo) {
        this.languageTo = languageTo;
    }

    public String getInputLangCode() {
        return inputLangCode;
    }

    public void setInputLangCode(String inputLangCode) {
        this.inputLangCode = inputLangCode;
    }

    public String getOutputLangCode() {
        return outputLangCode;
    }

    public void setOutputLangCode(String outputLangCode) {
        this.outputLangCode = outputLangCode;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public int getFavoriteID() {
        return favoriteID;
    }

    public void setFavoriteID(int favoriteID) {
        this.favoriteID = favoriteID;
    }
}
