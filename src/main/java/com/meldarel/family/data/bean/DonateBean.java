/*
 * Holds one donation amount as a double, set only by the constructor.
 */
package com.meldarel.family.data.bean;

/**
 * One donation amount cell; 0 is the custom amount.
 */
public class DonateBean {
    private double money;

    public DonateBean(double money) {
        this.money = money;
    }

    public double getMoney() {
        return money;
    }
}
