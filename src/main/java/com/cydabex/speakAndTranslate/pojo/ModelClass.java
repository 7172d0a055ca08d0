package com.cydabex.speakAndTranslate.pojo;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * One translation row of the list, and one row of the favorites table. state marks the ad row;
 * historyId links the row to its history entry.
 */
@Entity(tableName = "favorites")
public class ModelClass implements Serializable {

    @PrimaryKey(autoGenerate = true)
    private int id;
    private String translationFrom;
    private String translationTo;
    private String languageFrom;
    private String languageTo;
    private String inputLangCode;
    private String outputLangCode;
    private boolean state;
    private int historyId;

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

    public int getHistoryId() {
        return historyId;
    }

    public void setHistoryId(int historyId) {
        this.historyId = historyId;
    }

    /**
     * Two rows are equal when their source and translation texts match ignoring case, so a list
     * row is found among the stored favorites whatever its id.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ModelClass)) {
            return false;
        }
        ModelClass other = (ModelClass) o;
        return translationFrom.equalsIgnoreCase(other.translationFrom)
                && translationTo.equalsIgnoreCase(other.translationTo);
    }

    @Override
    public int hashCode() {
        return (translationFrom.toLowerCase() + "\n" + translationTo.toLowerCase()).hashCode();
    }
}
