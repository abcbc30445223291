// Plain stand-in for the AMap SDK: the keyword of an input tips request.
package com.amap.api.services.help;

public class InputtipsQuery {

    private final String keyword;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
    }

    public void setCityLimit(boolean cityLimit) {
    }

    public String getKeyword() {
        return keyword;
    }
}
