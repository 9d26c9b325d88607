/*
 * LitePal record of one portfolio. dataName is the name the other portfolio records repeat, sum is
 * a whole number, and money is a float, so idle money can hold fractions.
 */
package com.vr9.cv62.tvl.bean;

import org.litepal.crud.LitePalSupport;

/**
 * A simulated portfolio: its starting sum and its idle money.
 */
public class SaveData extends LitePalSupport {
    public String dataName;
    public int sum;
    public float money;

    public String getDataName() {
        return dataName;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }
}
