/*
 * Gson fills the fields by name from the JSON keys, and a key that is absent leaves its field
 * null. Every figure here is a string and must be parsed before any arithmetic.
 */
package com.vr9.cv62.tvl.bean;

/**
 * A fund's details from the fund server's /v1/fund/detail answer, filled by Gson; netWorthData rows are [date, net worth, growth], oldest first.
 */
public class FundInfoBean {
    public String code;
    public String name;
    public String type;
    public String netWorth;
    public String netWorthDate;
    public String dayGrowth;
    public String manager;
    public String fundScale;
    /**
     * These period growths are separate strings that this class does not derive from netWorthData.
     */
    public String lastWeekGrowth;
    public String lastMonthGrowth;
    public String lastThreeMonthsGrowth;
    public String lastSixMonthsGrowth;
    public String lastYearGrowth;
    /**
     * Each row is indexed [0] date, [1] net worth, [2] growth. Because rows run oldest first, the
     * latest is the last row, for example index 249 of 250 rows.
     */
    public String[][] netWorthData;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getNetWorth() {
        return netWorth;
    }

    public String getNetWorthDate() {
        return netWorthDate;
    }

    public String getDayGrowth() {
        return dayGrowth;
    }

    public String getManager() {
        return manager;
    }

    public String getFundScale() {
        return fundScale;
    }

    public String getLastWeekGrowth() {
        return lastWeekGrowth;
    }

    public String getLastMonthGrowth() {
        return lastMonthGrowth;
    }

    public String getLastThreeMonthsGrowth() {
        return lastThreeMonthsGrowth;
    }

    public String getLastSixMonthsGrowth() {
        return lastSixMonthsGrowth;
    }

    public String getLastYearGrowth() {
        return lastYearGrowth;
    }

    public String[][] getNetWorthData() {
        return netWorthData;
    }
}
