/*
 * LitePal record of a recurring buy. Extending LitePalSupport lets it save, update and delete
 * itself, and its fields are stored as table columns, so renaming a field changes the stored
 * schema.
 */
package com.vr9.cv62.tvl.bean;

import org.litepal.crud.LitePalSupport;

/**
 * An auto-invest plan of a portfolio: the fund, the amount bought every period days from date, and autoNum, the runs already turned into buys.
 */
public class AutoBuyBean extends LitePalSupport {
    /**
     * Portfolio name, held in the same dataName field that the other portfolio records carry.
     */
    public String dataName;
    public String name;
    /**
     * Fund code as text. BuyData and SaleData keep the code as an int, which drops leading zeros,
     * so 000001 becomes 1 there.
     */
    public String code;
    public String date;
    public String typeDate;
    public int period;
    /**
     * Money spent on each run, not a share count.
     */
    public float buyMoney;
    public String type;
    public int autoNum;

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTypeDate(String typeDate) {
        this.typeDate = typeDate;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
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

    public int getAutoNum() {
        return autoNum;
    }

    public void setAutoNum(int autoNum) {
        this.autoNum = autoNum;
    }
}
