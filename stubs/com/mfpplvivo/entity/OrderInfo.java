package com.mfpplvivo.entity;

/** Stand-in for the channel SDK (not rebuilt): an order handed to Payment.pay. */
public class OrderInfo {
    private String cpOrderID;
    private String goodsName;
    private String goodsID;
    private String goodsDesc;
    private String extrasParams;
    private int count;
    private double amount;

    public String getCpOrderID() {
        return cpOrderID;
    }

    public void setCpOrderID(String cpOrderID) {
        this.cpOrderID = cpOrderID;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getExtrasParams() {
        return extrasParams;
    }

    public void setExtrasParams(String extrasParams) {
        this.extrasParams = extrasParams;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
