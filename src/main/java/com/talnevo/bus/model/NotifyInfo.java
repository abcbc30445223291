/*
 * A notice with numeric id, title, content and creation time string.
 */
package com.talnevo.bus.model;

public class NotifyInfo {

    public int id;
    public String title;
    public String content;
    public String creationTime;
}
