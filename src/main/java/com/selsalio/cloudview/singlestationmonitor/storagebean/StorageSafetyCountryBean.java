/*
 * A Serializable holder that pairs a safety code with a country name and an icon, each read and
 * written through a String getter and setter.
 */
package com.selsalio.cloudview.singlestationmonitor.storagebean;

import java.io.Serializable;

public class StorageSafetyCountryBean implements Serializable {


    /**
     * id : 1
     * saftycode : 0111
     * countryname :
     * countryicon :
     */

    private int id;
    /**
     * Kept as a String, so a code with leading zeros, such as the sample 0111, keeps all of its
     * digits.
     */
    private String saftycode;
    private String countryname;
    private String countryicon;

    public String getSaftycode() {
        return saftycode;
    }

    public void setSaftycode(String saftycode) {
        this.saftycode = saftycode;
    }

    public String getCountryname() {
        return countryname;
    }

    public void setCountryname(String countryname) {
        this.countryname = countryname;
    }


    public String getCountryicon() {
        return countryicon;
    }

    public void setCountryicon(String countryicon) {
        this.countryicon = countryicon;
    }

}
