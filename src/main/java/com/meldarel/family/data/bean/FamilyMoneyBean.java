package com.meldarel.family.data.bean;

/**
 * A recharge option: family coins for money (yuan).
 */
public class FamilyMoneyBean {
    private int familyMoney;
    private double money;

    public FamilyMoneyBean(int familyMoney, double money) {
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
