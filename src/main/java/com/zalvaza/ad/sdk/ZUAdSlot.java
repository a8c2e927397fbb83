/*
 * Holds the parameters for one ad request as public mutable fields: unit id, interval, position,
 * size and user id. The constructor is private, so instances come from the nested Builder. Each
 * Builder owns one slot, and build() returns that same object, so setter calls made after build()
 * still change the built slot. clone() gives a field-by-field copy that can be changed without
 * touching the original.
 */
package com.zalvaza.ad.sdk;

public class ZUAdSlot implements Cloneable {

    public String adUnitId;
    /**
     * 间隔时间
     */
    public int intervals;


    public int top;
    public int left;
    public int width;
    public int height;


    public String userId;

    private ZUAdSlot() {

    }

    /**
     * The class implements Cloneable, so super.clone() succeeds. The null return applies only if
     * CloneNotSupportedException were thrown.
     */
    @Override
    public Object clone() {
        ZUAdSlot adSlot = null;
        try {
            adSlot = (ZUAdSlot) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return adSlot;
    }

    public static class Builder {
        /**
         * This is the single slot that every setter writes into and that build() returns without
         * copying.
         */
        private final ZUAdSlot adSlot;

        public Builder() {
            adSlot = new ZUAdSlot();
        }

        public Builder setAdUnitId(String adUnitId) {
            adSlot.adUnitId = adUnitId;
            return this;
        }

        public Builder setTop(int top) {
            adSlot.top = top;
            return this;
        }

        public Builder setLeft(int left) {
            adSlot.left = left;
            return this;
        }

        public Builder setWidth(int width) {
            adSlot.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            adSlot.height = height;
            return this;
        }

        public Builder setIntervals(int intervals) {
            adSlot.intervals = intervals;
            return this;
        }

        public Builder setUserId(String userId) {
            adSlot.userId = userId;
            return this;
        }

        public ZUAdSlot build() {
            return adSlot;
        }
    }
}
