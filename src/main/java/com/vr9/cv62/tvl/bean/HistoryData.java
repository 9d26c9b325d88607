package com.vr9.cv62.tvl.bean;

import org.litepal.crud.LitePalSupport;

/**
 * A fund name picked in the fund search, shown as search history.
 */
public class HistoryData extends LitePalSupport {
    public String searchName;

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }
}
