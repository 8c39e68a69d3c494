/*
 * Holds one recharge option, a whole number of family coins and a price as a double, set only by
 * the constructor.
 */
package com.meldarel.family.data.bean;

/**
 * A recharge option: family coins for money (yuan).
 */
public class FamilyMoneyBean {
    private int familyMoney;
    private double money;

    // Price first: the tiers (1, 1), (9, 10), (85, 100), (750, 1000) sell 10 coins for 9 yuan, as the server
    // credits them; read the other way round, 10 yuan bought 9 coins.
    public FamilyMoneyBean(double money, int familyMoney) {
        // An int price widens to double, so a call with the two whole numbers swapped still
        // compiles and silently exchanges coins and price.
        this.familyMoney = familyMoney;
        this.money = money;
    }

    public int getFamilyMoney() {
        return familyMoney;
    }

    public double getMoney() {
        return money;
    }
}
