/*
 * Carries a save request for how strings attach to an inverter: the inverter sn, an int save type,
 * and a list of binding entries, each linking a string id and name to a route number and a strand
 * number. Accessors pass values through, and the list is held by reference.
 */
package com.selsalio.cloudview.singlestationmonitor.bean;

import java.util.List;

/**
 * 保存光伏接入
 */
public class EditPvAccessRequestBean {

    private String sn;//逆变器sn
    /**
     * Defaults to 0 when unset; this class gives no meaning to any particular value.
     */
    private int save_type;//保存类型
    private List<BindDataBean> bind_data;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getSave_type() {
        return save_type;
    }

    public void setSave_type(int save_type) {
        this.save_type = save_type;
    }

    public List<BindDataBean> getBind_data() {
        return bind_data;
    }

    public void setBind_data(List<BindDataBean> bind_data) {
        this.bind_data = bind_data;
    }

    public static class BindDataBean {

        private String pstring_id;//组串id
        /**
         * Route and strand are both ints that default to 0, so an entry whose numbers were never
         * set reads as route 0, strand 0.
         */
        private int route;//路数
        private int strand;//串数
        private String istr_name;//组串名称

        public String getPstring_id() {
            return pstring_id;
        }

        public void setPstring_id(String pstring_id) {
            this.pstring_id = pstring_id;
        }

        public int getRoute() {
            return route;
        }

        public void setRoute(int route) {
            this.route = route;
        }

        public int getStrand() {
            return strand;
        }

        public void setStrand(int strand) {
            this.strand = strand;
        }

        public String getIstr_name() {
            return istr_name;
        }

        public void setIstr_name(String istr_name) {
            this.istr_name = istr_name;
        }
    }
}
