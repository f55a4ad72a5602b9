/*
 * Carries a response made of an int code, a String msg and a list of DataBean entries; each entry
 * may hold one nested PstringDataBean. All three levels implement Serializable, so a whole result
 * can go through Java serialization provided the List instance stored in data is itself
 * serializable. None declares serialVersionUID, so the runtime derives one from the class shape,
 * and changing fields or methods makes previously serialized copies fail to load. Only DataBean
 * has field initializers; every other value is stored and returned unchanged.
 */
package com.selsalio.cloudview.singlestationmonitor.bean;

import java.io.Serializable;
import java.util.List;

public class PvStringResultBean implements Serializable {

    private int code;
    private String msg;
    /**
     * Null until setData runs, and getData hands back the same list instance, so edits through it
     * change this result.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One list entry holding ints route and strand, the String identifiers, an optional
     * PstringDataBean and three fields with explicit starting values.
     */
    public static class DataBean implements Serializable {

        private int route;
        private String relation_id;
        private String name;
        private String istr_name;
        private int strand;
        /**
         * Null unless set, so readers must check it before reaching the nested String values.
         */
        private PstringDataBean pstring_data;
        /**
         * The is-prefixed field names differ from their JavaBeans property names: isUpDown() and
         * setUpDown expose upDown, and the same applies to showDialog. Tools that read fields see
         * one name, while tools that use accessors see the other.
         */
        private boolean isUpDown = false;
        /**
         * The only field that starts as true; a new entry reports true until setShowDialog(false)
         * is called.
         */
        private boolean isShowDialog = true;
        /**
         * Starts at 0, the same as the int default, so an explicit 0 and an unset value look
         * alike.
         */
        private int save_type = 0;

        public boolean isShowDialog() {
            return isShowDialog;
        }

        /**
         * The assignment needs no this. because the parameter name differs from the field.
         */
        public void setShowDialog(boolean showDialog) {
            isShowDialog = showDialog;
        }

        public int getSave_type() {
            return save_type;
        }

        public void setSave_type(int save_type) {
            this.save_type = save_type;
        }

        public boolean isUpDown() {
            return isUpDown;
        }

        public void setUpDown(boolean upDown) {
            isUpDown = upDown;
        }

        public String getRelation_id() {
            return relation_id;
        }

        public void setRelation_id(String relation_id) {
            this.relation_id = relation_id;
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public PstringDataBean getPstring_data() {
            return pstring_data;
        }

        public void setPstring_data(PstringDataBean pstring_data) {
            this.pstring_data = pstring_data;
        }

        /**
         * Seventeen fields, all Strings except the int amount. Every carto_ and rated_ value is
         * therefore text, and any arithmetic on it must parse first and cope with null or empty
         * strings.
         */
        public static class PstringDataBean implements Serializable {
            private String pstring_name;
            private String pstring_id;
            private int amount;
            private String brand;
            private String model;
            private String carto_pmax;
            private String carto_tolerance;
            private String carto_vmpp;
            private String carto_impp;
            private String carto_voc;
            private String carto_isc;
            private String carto_rate;
            private String rated_pmax;
            private String rated_vmpp;
            private String rated_impp;
            private String rated_voc;
            private String rated_isc;

            public String getPstring_name() {
                return pstring_name;
            }

            public void setPstring_name(String pstring_name) {
                this.pstring_name = pstring_name;
            }

            public String getPstring_id() {
                return pstring_id;
            }

            public void setPstring_id(String pstring_id) {
                this.pstring_id = pstring_id;
            }

            /**
             * Returns 0 when never set, which cannot be told apart from an amount of zero.
             */
            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public String getCarto_pmax() {
                return carto_pmax;
            }

            public void setCarto_pmax(String carto_pmax) {
                this.carto_pmax = carto_pmax;
            }

            public String getCarto_tolerance() {
                return carto_tolerance;
            }

            public void setCarto_tolerance(String carto_tolerance) {
                this.carto_tolerance = carto_tolerance;
            }

            public String getCarto_vmpp() {
                return carto_vmpp;
            }

            public void setCarto_vmpp(String carto_vmpp) {
                this.carto_vmpp = carto_vmpp;
            }

            public String getCarto_impp() {
                return carto_impp;
            }

            public void setCarto_impp(String carto_impp) {
                this.carto_impp = carto_impp;
            }

            public String getCarto_voc() {
                return carto_voc;
            }

            public void setCarto_voc(String carto_voc) {
                this.carto_voc = carto_voc;
            }

            public String getCarto_isc() {
                return carto_isc;
            }

            public void setCarto_isc(String carto_isc) {
                this.carto_isc = carto_isc;
            }

            public String getCarto_rate() {
                return carto_rate;
            }

            public void setCarto_rate(String carto_rate) {
                this.carto_rate = carto_rate;
            }

            public String getRated_pmax() {
                return rated_pmax;
            }

            public void setRated_pmax(String rated_pmax) {
                this.rated_pmax = rated_pmax;
            }

            public String getRated_vmpp() {
                return rated_vmpp;
            }

            public void setRated_vmpp(String rated_vmpp) {
                this.rated_vmpp = rated_vmpp;
            }

            public String getRated_impp() {
                return rated_impp;
            }

            public void setRated_impp(String rated_impp) {
                this.rated_impp = rated_impp;
            }

            public String getRated_voc() {
                return rated_voc;
            }

            public void setRated_voc(String rated_voc) {
                this.rated_voc = rated_voc;
            }

            public String getRated_isc() {
                return rated_isc;
            }

            public void setRated_isc(String rated_isc) {
                this.rated_isc = rated_isc;
            }
        }
    }
}
