package com.vr9.cv62.tvl.bean;

/**
 * One day of a fund's net worth history; progress is the growth shown on the chart.
 */
public class FundItemData {
    public String date;
    public String value;
    public String progress;
    public String growth;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getGrowth() {
        return growth;
    }

    public void setGrowth(String growth) {
        this.growth = growth;
    }
}
