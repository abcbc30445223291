/*
 * Serializable unread counters: a general count plus separate order, interaction and notice
 * counts.
 */
package com.talnevo.bus.model;

import java.io.Serializable;

public class UnreadNotifyInfo implements Serializable {

    public int count;
    public int orderCount;
    public int interactCount;
    public int noticeCount;

    public UnreadNotifyInfo() {
    }
}
