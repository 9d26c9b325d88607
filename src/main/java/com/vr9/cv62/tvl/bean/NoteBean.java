/*
 * LitePal record of one note, stored as table columns through LitePalSupport. theme and color are
 * ints, and the reminder time is kept as text.
 */
package com.vr9.cv62.tvl.bean;

import org.litepal.crud.LitePalSupport;

/**
 * A note of the notes screen; type is its creation time and unique key.
 */
public class NoteBean extends LitePalSupport {
    public String name;
    /**
     * Kept as text, so times must be parsed before they can be ordered or compared.
     */
    public String time;
    public String timeRemind;
    public String note;
    public int theme;
    public int color;
    /**
     * lifetime, todayYear and year have setters but no getters here, so reads go through the
     * public fields.
     */
    public boolean lifetime;
    public boolean todayYear;
    public String year;
    /**
     * Unique key taken from the creation time, so two notes saved at the same clock reading would
     * share one key.
     */
    public long type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTimeRemind() {
        return timeRemind;
    }

    public void setTimeRemind(String timeRemind) {
        this.timeRemind = timeRemind;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getTheme() {
        return theme;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setLifetime(boolean lifetime) {
        this.lifetime = lifetime;
    }

    public void setTodayYear(boolean todayYear) {
        this.todayYear = todayYear;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }
}
