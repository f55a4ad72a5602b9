/*
 * Holds a response envelope whose payload is a single int, alongside status fields (error flag,
 * message text, code) and a nested components record. Every member is a plain get or set with no
 * checks, so a field that was never set reads as null, false or 0.
 */
package com.selsalio.cloudview.messagecenter.bean;

public class ReadMessageBean {

    private String language;
    /**
     * Typed as Object, so any value can be stored here and callers must cast or test it before
     * use.
     */
    private Object function;
    private boolean hasError;
    private String msg;
    /**
     * The code is kept as a String, not a number, so checks against it need string equality.
     */
    private String code;
    private int data;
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

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }

    public ComponentsBean getComponents() {
        return components;
    }

    public void setComponents(ComponentsBean components) {
        this.components = components;
    }

    /**
     * Has the same four fields as the components records in the other response beans, but it is a
     * separate class, so instances cannot be assigned across them.
     */
    public static class ComponentsBean {

        private String para;
        private int langVer;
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
