/*
 * Plain holder of one chat message, keeping its text both as plain text and as styled spans.
 */
package com.vr9.cv62.tvl.bean;

import android.text.SpannableStringBuilder;

/**
 * One message of the assistant chat; charCodeS are the fund codes that a tap on it analyses.
 */
public class GuideChat {
    public boolean send;
    public String content;
    /**
     * The setter stores the builder itself, and a SpannableStringBuilder is mutable, so later
     * edits to the one passed in change this message too.
     */
    public SpannableStringBuilder contentColor;
    /**
     * Stored as given, so changing the array afterwards changes the codes that a tap analyses.
     */
    public String[] charCodeS;

    public boolean isSend() {
        return send;
    }

    public void setSend(boolean send) {
        this.send = send;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public SpannableStringBuilder getContentColor() {
        return contentColor;
    }

    public void setContentColor(SpannableStringBuilder contentColor) {
        this.contentColor = contentColor;
    }

    public String[] getCharCodeS() {
        return charCodeS;
    }

    public void setCharCodeS(String[] charCodeS) {
        this.charCodeS = charCodeS;
    }
}
