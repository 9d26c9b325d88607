/*
 * Gson fills these fields by matching JSON keys to field names, so renaming a field stops that key
 * from being read. netWorth is parsed as a double, while the growth and expected values stay
 * strings.
 */
package com.vr9.cv62.tvl.bean;

/**
 * One fund quote of the fund server's /v1/fund answer, filled by Gson.
 */
public class Data {
    public String code;
    public String name;
    public String type;
    public double netWorth;
    public String netWorthDate;
    public String dayGrowth;
    public String expectWorth;
    public String expectGrowth;
    public String expectWorthDate;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public double getNetWorth() {
        return netWorth;
    }

    public String getNetWorthDate() {
        return netWorthDate;
    }

    public String getDayGrowth() {
        return dayGrowth;
    }

    public String getExpectGrowth() {
        return expectGrowth;
    }
}
