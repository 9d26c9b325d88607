/*
 * LitePal record of a sale waiting for its date's net worth, stored as table columns through
 * LitePalSupport.
 */
package com.vr9.cv62.tvl.bean;

import org.litepal.crud.LitePalSupport;

/**
 * A pending sale of a holding, priced at its sale date's net worth; type is its unique key.
 */
public class SaleData extends LitePalSupport {
    public String dataName;
    public int code;
    /**
     * Text here, whereas in FundData a field of this name holds the code as an int; in this class
     * the int code is the code field.
     */
    public String fundName;
    public String saleDate;
    /**
     * Shares, not money: 200 shares at a net worth of 1.5 bring 300.
     */
    public float saleShare;
    public String type;

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getFundName() {
        return fundName;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public String getSaleDate() {
        return saleDate;
    }

    public void setSaleDate(String saleDate) {
        this.saleDate = saleDate;
    }

    public float getSaleShare() {
        return saleShare;
    }

    public void setSaleShare(float saleShare) {
        this.saleShare = saleShare;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
