package com.vr9.cv62.tvl.bean;

/**
 * One fund of the bundled fund list: its code as a number and as written, and its name.
 */
public class AllFundData {
    public int code;
    public String codeA;
    public String name;

    public void setCode(int code) {
        this.code = code;
    }

    public String getCodeA() {
        return codeA;
    }

    public void setCodeA(String codeA) {
        this.codeA = codeA;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
