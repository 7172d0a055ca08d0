package com.cydabex.speakAndTranslate.pojo;

/**
 * A language's display name and its translate code.
 */
public class Languages {

    private String name;
    private String code;

    public Languages(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }
}
