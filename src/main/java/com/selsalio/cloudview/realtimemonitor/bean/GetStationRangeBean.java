/*
 * Mutable data holder with no logic of its own. The outer object carries a status made of
 * hasError, msg and code, plus a language string, an untyped function value and two nested
 * objects. DataBean holds a user id, an int type and four ownership flags, and ComponentsBean
 * holds para, api and two int settings. Each field is read and written only through its plain
 * getter and setter, with no validation or defaults. Unset object fields stay null, and unset
 * primitives stay false or 0.
 */
package com.selsalio.cloudview.realtimemonitor.bean;

public class GetStationRangeBean {

    private DataBean data;
    private String language;
    /**
     * Typed as Object, so a reader must check its runtime type before casting it to anything more
     * specific.
     */
    private Object function;
    private boolean hasError;
    private String msg;
    /**
     * Stored as a String here, while the other result beans in this package keep code as an int,
     * so comparisons must use equals rather than ==.
     */
    private String code;
    private ComponentsBean components;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public Object getFunction() {
        return function;
    }

    public void setFunction(Object function) {
        this.function = function;
    }

    public boolean isHasError() {
        return hasError;
    }

    public void setHasError(boolean hasError) {
        this.hasError = hasError;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public ComponentsBean getComponents() {
        return components;
    }

    public void setComponents(ComponentsBean components) {
        this.components = components;
    }

    /**
     * Static nested class, so it can be built and filled without an outer GetStationRangeBean
     * instance.
     */
    public static class DataBean {

        private String userId;
        /**
         * Accessor names are derived from this field name as spelled, so renaming the field also
         * renames getOwerType and setOwerType for every caller.
         */
        private int owerType;
        private boolean fullOwner;
        private boolean ownerLoan;
        private boolean selfInvestment;
        private boolean jointVentureWithOwners;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getOwerType() {
            return owerType;
        }

        public void setOwerType(int owerType) {
            this.owerType = owerType;
        }

        public boolean isFullOwner() {
            return fullOwner;
        }

        public void setFullOwner(boolean fullOwner) {
            this.fullOwner = fullOwner;
        }

        public boolean isOwnerLoan() {
            return ownerLoan;
        }

        public void setOwnerLoan(boolean ownerLoan) {
            this.ownerLoan = ownerLoan;
        }

        public boolean isSelfInvestment() {
            return selfInvestment;
        }

        public void setSelfInvestment(boolean selfInvestment) {
            this.selfInvestment = selfInvestment;
        }

        public boolean isJointVentureWithOwners() {
            return jointVentureWithOwners;
        }

        public void setJointVentureWithOwners(boolean jointVentureWithOwners) {
            this.jointVentureWithOwners = jointVentureWithOwners;
        }
    }

    public static class ComponentsBean {

        private String para;
        private int langVer;
        /**
         * Plain int, so a value that was never set reads as 0 and cannot be told apart from a real
         * zero.
         */
        private int timeSpan;
        private String api;

        public String getPara() {
            return para;
        }

        public void setPara(String para) {
            this.para = para;
        }

        public int getLangVer() {
            return langVer;
        }

        public void setLangVer(int langVer) {
            this.langVer = langVer;
        }

        public int getTimeSpan() {
            return timeSpan;
        }

        public void setTimeSpan(int timeSpan) {
            this.timeSpan = timeSpan;
        }

        public String getApi() {
            return api;
        }

        public void setApi(String api) {
            this.api = api;
        }
    }
}
