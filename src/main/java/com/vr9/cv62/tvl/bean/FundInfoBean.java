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
    public String lastWeekGrowth;
    public String lastMonthGrowth;
    public String lastThreeMonthsGrowth;
    public String lastSixMonthsGrowth;
    public String lastYearGrowth;
    public String[][] netWorthData;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public String getFundScale() {
        return fundScale;
    }

    public void setFundScale(String fundScale) {
        this.fundScale = fundScale;
    }

    public String getLastWeekGrowth() {
        return lastWeekGrowth;
    }

    public void setLastWeekGrowth(String lastWeekGrowth) {
        this.lastWeekGrowth = lastWeekGrowth;
    }

    public String getLastMonthGrowth() {
        return lastMonthGrowth;
    }

    public void setLastMonthGrowth(String lastMonthGrowth) {
        this.lastMonthGrowth = lastMonthGrowth;
    }

    public String getLastThreeMonthsGrowth() {
        return lastThreeMonthsGrowth;
    }

    public void setLastThreeMonthsGrowth(String lastThreeMonthsGrowth) {
        this.lastThreeMonthsGrowth = lastThreeMonthsGrowth;
    }

    public String getLastSixMonthsGrowth() {
        return lastSixMonthsGrowth;
    }

    public void setLastSixMonthsGrowth(String lastSixMonthsGrowth) {
        this.lastSixMonthsGrowth = lastSixMonthsGrowth;
    }

    public String getLastYearGrowth() {
        return lastYearGrowth;
    }

    public void setLastYearGrowth(String lastYearGrowth) {
        this.lastYearGrowth = lastYearGrowth;
    }

    public String[][] getNetWorthData() {
        return netWorthData;
    }

    public void setNetWorthData(String[][] netWorthData) {
        this.netWorthData = netWorthData;
    }
}
