package com.vr9.cv62.tvl.bean;

import org.litepal.crud.LitePalSupport;

/**
 * A fund of the self-selected list, with the date and net worth when it was added.
 */
public class SelfFundBean extends LitePalSupport {
    public String code;
    public String name;
    public String addDate;
    public String addWorth;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public void setAddWorth(String addWorth) {
        this.addWorth = addWorth;
    }
}
