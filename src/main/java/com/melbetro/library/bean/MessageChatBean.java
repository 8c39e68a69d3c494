/*
 * Immutable holder for one chat line: the constructor sets all five values and only getters
 * follow. The four strings carry the same fields as a MessageBase.Message, and number holds its
 * raw state value.
 */
package com.melbetro.library.bean;

/**
 * One memorial-hall chat line; number is the MessageBase.Message state (0 comment, 3 entered the
 * room).
 */
public class MessageChatBean {

    private String anniId;
    private String content;
    private String genId;
    private String name;
    private int number;

    public MessageChatBean(String anniId, String content, String genId, String name, int number) {
        this.anniId = anniId;
        this.content = content;
        this.genId = genId;
        this.name = name;
        this.number = number;
    }

    public String getAnniId() {
        return anniId;
    }

    public String getContent() {
        return content;
    }

    public String getGenId() {
        return genId;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }
}
