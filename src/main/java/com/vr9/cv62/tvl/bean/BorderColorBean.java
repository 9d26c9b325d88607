package com.vr9.cv62.tvl.bean;

/**
 * A colour choice of the notes screen: the drawable shown for it and its colour resource.
 */
public class BorderColorBean {
    public int res;
    public int color;
}
