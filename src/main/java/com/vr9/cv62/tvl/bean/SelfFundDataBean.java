package com.vr9.cv62.tvl.bean;

/**
 * One quote of the self-selected list from the fund server's /v1/fund answer, filled by Gson.
 */
public class SelfFundDataBean {
    public String code;
    public String name;
    public String netWorth;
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

    public String getNetWorth() {
        return netWorth;
    }

    public String getNetWorthDate() {
        return netWorthDate;
    }

    public String getExpectGrowth() {
        return expectGrowth;
    }

    public String getExpectWorthDate() {
        return expectWorthDate;
    }
}
