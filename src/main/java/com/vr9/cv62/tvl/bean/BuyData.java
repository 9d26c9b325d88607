/*
 * LitePal record of a buy that waits for its date's net worth. Extending LitePalSupport gives it
 * save and delete, and its fields are stored as table columns.
 */
package com.vr9.cv62.tvl.bean;

import org.litepal.crud.LitePalSupport;

/**
 * A pending buy of a portfolio, priced at its buy date's net worth; type is its unique key.
 */
public class BuyData extends LitePalSupport {
    public String dataName;
    public String buyDate;
    /**
     * Fund code as an int, so leading zeros are lost; for example, 000001 is stored as 1.
     */
    public int code;
    public String name;
    /**
     * Money, not shares: at a net worth of 1.25, a buy of 1000 comes to 800 shares.
     */
    public float buyMoney;
    public String type;
    public boolean auto;

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public String getBuyDate() {
        return buyDate;
    }

    public void setBuyDate(String buyDate) {
        this.buyDate = buyDate;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getBuyMoney() {
        return buyMoney;
    }

    public void setBuyMoney(float buyMoney) {
        this.buyMoney = buyMoney;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isAuto() {
        return auto;
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }
}
