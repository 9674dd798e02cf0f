/*
 * Serializable record of one user's account, store and earnings details plus several link strings,
 * with a getter and setter per field and no other logic. Nearly all values, including counts,
 * times and money amounts, are kept as String, so any comparison or arithmetic needs parsing by
 * the caller. Only cash_flage is numeric.
 */
package com.galbeno.bussiness.bean;

import java.io.Serializable;

public class UserInFo implements Serializable {
    private String id;
    private String username;
    private String type;
    private String relation_id;
    private String last_login_time;
    private String login_times;
    private String create_time;
    /**
     * Commission and red-envelope amounts (total, now, today, week) are stored as text exactly as
     * given; no rounding or validation happens here.
     */
    private String total_commission;
    private String now_commission;
    private String total_red_envelope;
    private String now_red_envelope;
    private String user_type;
    private String store_name;
    private String store_img;
    private String qr_code;
    /**
     * Primitive int: defaults to 0 until set, so a flag that was never set cannot be told apart
     * from an explicit 0.
     */
    private int cash_flage;
    private String instructions;
    private String tips;
    private String today_commission;
    private String pay_password_status;
    private String week_commission;
    private String code_img;
    private String red_records_url;
    private String cash_records_url;
    private String service_records_url;
    private String card_sales_url;
    /**
     * The field is spelled abount_us_url while its accessors use the property name about_us_url;
     * anything reading fields directly by name, such as Gson's default field mapping, sees
     * abount_us_url, whereas getter-based lookup sees about_us_url.
     */
    private String abount_us_url;

    /**
     * Writes the abount_us_url field; because the property name and the field name differ,
     * renaming one without the other changes which name external mappings use.
     */
    public void setAbout_us_url(String about_us_url) {
        this.abount_us_url = about_us_url;
    }

    public String getAbout_us_url() {
        return abount_us_url;
    }

    /**
     * Setters for the link fields just store the reference; null is accepted and later returned
     * as-is by the matching getter.
     */
    public void setCash_records_url(String cash_records_url) {
        this.cash_records_url = cash_records_url;
    }
    public void setService_records_url(String service_records_url) {
        this.service_records_url = service_records_url;
    }
    public void setCard_sales_url(String card_sales_url) {
        this.card_sales_url = card_sales_url;
    }
    public void setRed_records_url(String red_records_url) {
        this.red_records_url = red_records_url;
    }

    public String getCash_records_url() {
        return cash_records_url;
    }

    public String getService_records_url() {
        return service_records_url;
    }

    public String getCard_sales_url() {
        return card_sales_url;
    }

    public String getRed_records_url() {
        return red_records_url;
    }

    /**
     * id is a String, so identifiers must be compared with equals, not ==.
     */
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getUsername() {
        return username;
    }
    public void setUsername(String username) {
        this.username = username;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getRelation_id() {
        return relation_id;
    }
    public void setRelation_id(String relation_id) {
        this.relation_id = relation_id;
    }
    /**
     * Login and creation times are plain strings; this class imposes no date format, so parsing
     * depends on whatever wrote them.
     */
    public String getLast_login_time() {
        return last_login_time;
    }
    public void setLast_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
    }
    /**
     * login_times is a count held as text; parse it before incrementing or comparing.
     */
    public String getLogin_times() {
        return login_times;
    }
    public void setLogin_times(String login_times) {
        this.login_times = login_times;
    }
    public String getCreate_time() {
        return create_time;
    }
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
    public String getTotal_commission() {
        return total_commission;
    }
    public void setTotal_commission(String total_commission) {
        this.total_commission = total_commission;
    }
    public String getNow_commission() {
        return now_commission;
    }
    public void setNow_commission(String now_commission) {
        this.now_commission = now_commission;
    }
    public String getTotal_red_envelope() {
        return total_red_envelope;
    }
    public void setTotal_red_envelope(String total_red_envelope) {
        this.total_red_envelope = total_red_envelope;
    }
    public String getNow_red_envelope() {
        return now_red_envelope;
    }
    public void setNow_red_envelope(String now_red_envelope) {
        this.now_red_envelope = now_red_envelope;
    }
    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_img() {
        return store_img;
    }

    public void setStore_img(String store_img) {
        this.store_img = store_img;
    }

    public String getQr_code() {
        return qr_code;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }

    public int getCash_flage() {
        return cash_flage;
    }

    /**
     * Any int is accepted; no range is enforced for this flag.
     */
    public void setCash_flage(int cash_flage) {
        this.cash_flage = cash_flage;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getToday_commission() {
        return today_commission;
    }

    public void setToday_commission(String today_commission) {
        this.today_commission = today_commission;
    }

    /**
     * Pay password status is a String rather than a boolean, so callers must compare against
     * whatever text values are stored.
     */
    public String getPay_password_status() {
        return pay_password_status;
    }

    public void setPay_password_status(String pay_password_status) {
        this.pay_password_status = pay_password_status;
    }

    public String getWeek_commission() {
        return week_commission;
    }

    public void setWeek_commission(String week_commission) {
        this.week_commission = week_commission;
    }

    /**
     * Returns the stored image reference unchanged; it is separate from qr_code, and each has its
     * own setter.
     */
    public String getCode_img() {
        return code_img;
    }

    public void setCode_img(String code_img) {
        this.code_img = code_img;
    }
}
