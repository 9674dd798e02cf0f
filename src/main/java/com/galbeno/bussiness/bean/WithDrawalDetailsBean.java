package com.galbeno.bussiness.bean;

/**
 * 提现详情. Gson binds each field to the JSON key of the same name.
 */
public class WithDrawalDetailsBean {
    private String id;
    private String expected_at; // 预计到账时间
    private String account_type; // 1:支付宝 2:微信
    private String amount; // 提现金额

    public String getId() {
        return id;
    }

    public String getExpected_at() {
        return expected_at;
    }

    public String getAccount_type() {
        return account_type;
    }

    public String getAmount() {
        return amount;
    }
}
