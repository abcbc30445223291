/*
 * One post as shown in the chat list: its author's nickname, its text and its raw creation time.
 */
package com.talnevo.bus.ui.real.chat;

public class ChatInfo {

    public String id;
    public String nickName;
    public String content;
    public String creationTime;
}
