/*
 * A message with title, content and creation time, read through getters; id has no getter. It is
 * Serializable, so it can go into an Intent.
 */
package com.talnevo.bus.model;

import java.io.Serializable;

public class MessageClassifyBean implements Serializable {

    private int id;
    private String title;
    private String content;
    private String creationTime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreationTime() {
        return creationTime;
    }
}
