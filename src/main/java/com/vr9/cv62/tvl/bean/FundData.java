/*
 * LitePal record of one fund held in a portfolio, stored as table columns through LitePalSupport.
 * The amounts are floats, so totals over many holdings carry rounding error.
 */
package com.vr9.cv62.tvl.bean;

import org.litepal.crud.LitePalSupport;

/**
 * A holding of a portfolio; fundName holds the fund code as a number, value the latest net worth.
 */
public class FundData extends LitePalSupport {
    public String dataName;
    /**
     * Int form of the code, so leading zeros are lost; for example, 000001 becomes 1.
     */
    public int fundName;
    public String name;
    public float fundShare;
    public float buyMoney;
    /**
     * Multiplied by fundShare it gives the holding's worth: 800 shares at 1.3 are worth 1040, a
     * gain of 40 against a buyMoney of 1000.
     */
    public float value;
    public float setLastDayGrowth;

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public int getFundName() {
        return fundName;
    }

    public void setFundName(int fundName) {
        this.fundName = fundName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getFundShare() {
        return fundShare;
    }

    public void setFundShare(float fundShare) {
        this.fundShare = fundShare;
    }

    public float getBuyMoney() {
        return buyMoney;
    }

    public void setBuyMoney(float buyMoney) {
        this.buyMoney = buyMoney;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public float getSetLastDayGrowth() {
        return setLastDayGrowth;
    }

    public void setSetLastDayGrowth(float setLastDayGrowth) {
        this.setLastDayGrowth = setLastDayGrowth;
    }
}
