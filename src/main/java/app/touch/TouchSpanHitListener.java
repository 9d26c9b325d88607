/*
 * Single-method callback that receives a boolean hit flag through setTouchSpanHit.
 */
package app.touch;

/**
 * 记录触摸是否命中 span
 */
public interface TouchSpanHitListener {

    void setTouchSpanHit(boolean isTouchSpanHit);
}
