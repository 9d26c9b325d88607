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

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNetWorth() {
        return netWorth;
    }

    public void setNetWorth(String netWorth) {
        this.netWorth = netWorth;
    }

    public String getNetWorthDate() {
        return netWorthDate;
    }

    public void setNetWorthDate(String netWorthDate) {
        this.netWorthDate = netWorthDate;
    }

    public String getDayGrowth() {
        return dayGrowth;
    }

    public void setDayGrowth(String dayGrowth) {
        this.dayGrowth = dayGrowth;
    }

    public String getExpectWorth() {
        return expectWorth;
    }

    public void setExpectWorth(String expectWorth) {
        this.expectWorth = expectWorth;
    }

    public String getExpectGrowth() {
        return expectGrowth;
    }

    public void setExpectGrowth(String expectGrowth) {
        this.expectGrowth = expectGrowth;
    }

    public String getExpectWorthDate() {
        return expectWorthDate;
    }

    public void setExpectWorthDate(String expectWorthDate) {
        this.expectWorthDate = expectWorthDate;
    }
}
