/* Stand-in for the VasSDK channel SDK (a sign-in and billing service that can't be had here). */
package com.vas.vassdk.bean;

public class VasOrderInfo {
    private String cpOrderId;
    private String goodsName;
    private int count;
    private int amount;
    private String goodsId;
    private String goodsDesc;
    private String extrasParams;
    private String callbackUrl;

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setExtrasParams(String extrasParams) {
        this.extrasParams = extrasParams;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    @Override
    public String toString() {
        return "cpOrderId=" + cpOrderId + " goodsId=" + goodsId + " goodsName=" + goodsName + " count=" + count
                + " amount=" + amount + " goodsDesc=" + goodsDesc + " extrasParams=" + extrasParams
                + " callbackUrl=" + callbackUrl;
    }
}
