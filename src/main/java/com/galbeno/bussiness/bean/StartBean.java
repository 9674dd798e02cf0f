/*
 * Serializable value object holding six settings: latest version strings and download links for
 * two mobile platforms, a page size and a contact string. It has no logic; every getter returns
 * its field unchanged and every setter overwrites it. Accessor names follow the underscored field
 * names exactly.
 */
package com.galbeno.bussiness.bean;

import java.io.Serializable;

public class StartBean implements Serializable {
    private String seller_android_latest_version;
    private String seller_ios_latest_version;
    /**
     * Primitive int, so an instance whose page size was never set reports 0 rather than null; code
     * dividing by it must handle zero.
     */
    private int page_size;
    private String seller_android_download_url;
    private String seller_ios_download_url;
    private String contact_us;

    public String getSeller_android_latest_version() {
        return seller_android_latest_version;
    }

    public void setSeller_android_latest_version(String seller_android_latest_version) {
        this.seller_android_latest_version = seller_android_latest_version;
    }

    public String getSeller_ios_latest_version() {
        return seller_ios_latest_version;
    }

    public void setSeller_ios_latest_version(String seller_ios_latest_version) {
        this.seller_ios_latest_version = seller_ios_latest_version;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public String getSeller_android_download_url() {
        return seller_android_download_url;
    }

    public void setSeller_android_download_url(String seller_android_download_url) {
        this.seller_android_download_url = seller_android_download_url;
    }

    public String getSeller_ios_download_url() {
        return seller_ios_download_url;
    }

    public void setSeller_ios_download_url(String seller_ios_download_url) {
        this.seller_ios_download_url = seller_ios_download_url;
    }

    public String getContact_us() {
        return contact_us;
    }

    public void setContact_us(String contact_us) {
        this.contact_us = contact_us;
    }
}
