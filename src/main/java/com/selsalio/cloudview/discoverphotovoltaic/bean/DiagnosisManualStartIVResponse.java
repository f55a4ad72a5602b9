/*
 * Response envelope with language, msg and code strings, an untyped function value, a hasError
 * flag, a boolean data result and a nested components block. It has the same shape as
 * DiagnosisHasIVCurveResponse, with its own nested ComponentsBean class, so the two types cannot
 * be swapped.
 */
package com.selsalio.cloudview.discoverphotovoltaic.bean;

public class DiagnosisManualStartIVResponse {

    private String language;
    private Object function;
    private boolean hasError;
    private String msg;
    private String code;
    /**
     * The payload is this single boolean, read through isData; it reads false when never set.
     */
    private boolean data;
    private ComponentsBean components;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String Language) {
        this.language = Language;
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

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }

    public ComponentsBean getComponents() {
        return components;
    }

    public void setComponents(ComponentsBean components) {
        this.components = components;
    }

    /**
     * Nested block with para and api strings and langVer and timeSpan ints, separate from the
     * class of the same name in DiagnosisHasIVCurveResponse.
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
