/*
 * Simple holder of a country's name, its area code and a combined area-country label; country can
 * be set but has no getter, so only areaCode and areaCountry are read back.
 */
package com.selsalio.cloudview.app.bean;

/** One country with its telephone area code, for the area-code wheel. */
public class CountryAreaBean {
    private String country;
    private String areaCode;
    private String areaCountry;

    public void setCountry(String country) {
        this.country = country;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaCountry() {
        return areaCountry;
    }

    public void setAreaCountry(String areaCountry) {
        this.areaCountry = areaCountry;
    }
}
