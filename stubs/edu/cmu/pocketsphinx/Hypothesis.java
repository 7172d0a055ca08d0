// Stand-in for PocketSphinx's Hypothesis: the text of a spotted keyphrase.
package edu.cmu.pocketsphinx;

public class Hypothesis {

    private final String hypstr;

    Hypothesis(String hypstr) {
        this.hypstr = hypstr;
    }

    public String getHypstr() {
        return hypstr;
    }
}
