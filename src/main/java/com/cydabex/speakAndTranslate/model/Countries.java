/*
 * Values are fixed by the constructor and only read after that, through getters;
 * CustomDropDownAdapter takes the flag and name of each row from here.
 */
package com.cydabex.speakAndTranslate.model;

/**
 * One spinner entry: the language's flag drawable, name and code.
 */
public class Countries {

    /**
     * A drawable resource id, passed to setImageResource.
     */
    private int countryFlag;
    private String countryName;
    private String countryCode;

    public Countries(int countryFlag, String countryName, String countryCode) {
        this.countryFlag = countryFlag;
        this.countryName = countryName;
        this.countryCode = countryCode;
    }

    public int getCountryFlag() {
        return countryFlag;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
