/*
 * Maps a station's advanced information from JSON into a tree under one DataBean: a corre_factor
 * string, a list of ModuleDataBean, a list of PstringDataBean and an OtherDataBean that groups
 * seven equipment lists. fastjson creates each static nested class through its implicit
 * no-argument constructor and fills it through the setters, whose names keep the underscores of
 * the JSON keys. Every class in the tree implements Serializable, so DataBean or any part of it
 * can be written into an extra; one non-serializable field type anywhere below would make that
 * write throw NotSerializableException. Absent keys leave fields at null, 0 or false.
 */
package com.selsalio.cloudview.singlestationmonitor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Advanced information of a station: modules, strings and other equipment (fastjson). DataBean and its
 * parts are passed through Intent extras.
 */
public class StationAdvancedInfoResultBean implements Serializable {

    /**
     * Null when the reply has no data key, so getData() can return null and any call chain that
     * starts here has to allow for it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * No class in this tree declares serialVersionUID, so Java computes one from each class's
     * structure. List is not itself Serializable, so serialization also needs each concrete list
     * object inside to be serializable, as java.util.ArrayList is. Any list passed in through a
     * setter must meet the same rule.
     */
    public static class DataBean implements Serializable {

        /**
         * Kept as text, not a number, so any arithmetic needs a parse first: Double.parseDouble
         * throws NumberFormatException on empty or non-numeric text and NullPointerException on
         * null.
         */
        private String corre_factor;
        /**
         * Each list keeps the order of its JSON array. Nothing here sorts entries, removes
         * duplicates or checks ids, so two entries with the same id both stay.
         */
        private List<ModuleDataBean> module_data;
        private List<PstringDataBean> pstring_data;
        /**
         * A single object, not a list. When its key is absent it stays null, and then none of its
         * seven lists can be reached.
         */
        private OtherDataBean other_data;

        public String getCorre_factor() {
            return corre_factor;
        }

        public void setCorre_factor(String corre_factor) {
            this.corre_factor = corre_factor;
        }

        public List<ModuleDataBean> getModule_data() {
            return module_data;
        }

        public void setModule_data(List<ModuleDataBean> module_data) {
            this.module_data = module_data;
        }

        public List<PstringDataBean> getPstring_data() {
            return pstring_data;
        }

        public void setPstring_data(List<PstringDataBean> pstring_data) {
            this.pstring_data = pstring_data;
        }

        public OtherDataBean getOther_data() {
            return other_data;
        }

        public void setOther_data(OtherDataBean other_data) {
            this.other_data = other_data;
        }

        /**
         * Only amount is numeric. The carto_ and rated_ values are held as text exactly as the
         * reply gives them, so any sum, comparison or unit change on them needs its own parse and
         * its own handling of null or empty text.
         */
        public static class ModuleDataBean implements Serializable {

            /**
             * Ids are strings, so compare them with equals; == compares references and can be
             * false for equal text.
             */
            private String id;
            private String name;
            private String brand;
            private String model;
            /**
             * An int, so a missing key leaves 0, which cannot be told apart from a real zero
             * count.
             */
            private int amount;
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
            /**
             * checked and upDown are plain booleans that default to false. Because they are
             * ordinary fields, their current values are serialized along with the rest of the
             * bean.
             */
            private boolean checked;
            private boolean upDown;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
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

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public boolean isUpDown() {
                return upDown;
            }

            public void setUpDown(boolean upDown) {
                this.upDown = upDown;
            }

        }

        /**
         * sel_module_name holds a name as text, not an id or an object reference, so nothing in
         * this bean ties it to an entry of module_data.
         */
        public static class PstringDataBean implements Serializable {

            private String id;
            private String name;
            private String sel_module_name;
            /**
             * model_amount and pstring_amount are ints that default to 0 when absent; neither is
             * checked against the amount in module_data.
             */
            private int model_amount;
            private int pstring_amount;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSel_module_name() {
                return sel_module_name;
            }

            public void setSel_module_name(String sel_module_name) {
                this.sel_module_name = sel_module_name;
            }

            public int getModel_amount() {
                return model_amount;
            }

            public void setModel_amount(int model_amount) {
                this.model_amount = model_amount;
            }

            public int getPstring_amount() {
                return pstring_amount;
            }

            public void setPstring_amount(int pstring_amount) {
                this.pstring_amount = pstring_amount;
            }

        }

        /**
         * Seven independent lists, each null when its own key is missing even if the others are
         * present, so each needs its own null check. Five of the element classes (bracket,
         * powerdb, transformer, dccable and accable) share the same six String fields but are
         * separate types, so a method written for one will not accept another.
         */
        public static class OtherDataBean implements Serializable {

            private List<BracketDataBean> bracket_data;
            private List<PowerdbDataBean> powerdb_data;
            private List<TransformerDataBean> transformer_data;
            private List<DccableDataBean> dccable_data;
            private List<AccableDataBean> accable_data;
            private List<InstallAngleDataBean> install_angle_data;
            /**
             * ot_data elements carry only id, name and memo, unlike the five equipment-shaped
             * lists above.
             */
            private List<OtDataBean> ot_data;

            public List<BracketDataBean> getBracket_data() {
                return bracket_data;
            }

            public void setBracket_data(List<BracketDataBean> bracket_data) {
                this.bracket_data = bracket_data;
            }

            public List<PowerdbDataBean> getPowerdb_data() {
                return powerdb_data;
            }

            public void setPowerdb_data(List<PowerdbDataBean> powerdb_data) {
                this.powerdb_data = powerdb_data;
            }

            public List<TransformerDataBean> getTransformer_data() {
                return transformer_data;
            }

            public void setTransformer_data(List<TransformerDataBean> transformer_data) {
                this.transformer_data = transformer_data;
            }

            public List<DccableDataBean> getDccable_data() {
                return dccable_data;
            }

            public void setDccable_data(List<DccableDataBean> dccable_data) {
                this.dccable_data = dccable_data;
            }

            public List<AccableDataBean> getAccable_data() {
                return accable_data;
            }

            public void setAccable_data(List<AccableDataBean> accable_data) {
                this.accable_data = accable_data;
            }

            public List<InstallAngleDataBean> getInstall_angle_data() {
                return install_angle_data;
            }

            public void setInstall_angle_data(List<InstallAngleDataBean> install_angle_data) {
                this.install_angle_data = install_angle_data;
            }

            public List<OtDataBean> getOt_data() {
                return ot_data;
            }

            public void setOt_data(List<OtDataBean> ot_data) {
                this.ot_data = ot_data;
            }

            /**
             * Here amount is a String, unlike the int amount in ModuleDataBean, so the same key
             * name gives text in this class and any count read from it needs parsing. specif is
             * free text as well.
             */
            public static class BracketDataBean implements Serializable {

                private String id;
                private String name;
                private String brand;
                private String model;
                private String specif;
                private String amount;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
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

                public String getSpecif() {
                    return specif;
                }

                public void setSpecif(String specif) {
                    this.specif = specif;
                }

                public String getAmount() {
                    return amount;
                }

                public void setAmount(String amount) {
                    this.amount = amount;
                }

            }

            /**
             * Same six text fields as BracketDataBean. These classes share no base class, so a
             * field added to one of the five has to be added to each of the others that should
             * read it.
             */
            public static class PowerdbDataBean implements Serializable {

                private String id;
                private String name;
                private String brand;
                private String model;
                private String specif;
                private String amount;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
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

                public String getSpecif() {
                    return specif;
                }

                public void setSpecif(String specif) {
                    this.specif = specif;
                }

                public String getAmount() {
                    return amount;
                }

                public void setAmount(String amount) {
                    this.amount = amount;
                }

            }

            /**
             * Shaped like BracketDataBean, with amount again held as text, so summing amounts
             * across entries means parsing each one and handling null for any entry whose key is
             * missing.
             */
            public static class TransformerDataBean implements Serializable {

                private String id;
                private String name;
                private String brand;
                private String model;
                private String specif;
                private String amount;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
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

                public String getSpecif() {
                    return specif;
                }

                public void setSpecif(String specif) {
                    this.specif = specif;
                }

                public String getAmount() {
                    return amount;
                }

                public void setAmount(String amount) {
                    this.amount = amount;
                }

            }

            /**
             * Same fields as the other equipment beans, all text, with no length, unit or format
             * rule enforced here.
             */
            public static class DccableDataBean implements Serializable {

                private String id;
                private String name;
                private String brand;
                private String model;
                private String specif;
                private String amount;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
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

                public String getSpecif() {
                    return specif;
                }

                public void setSpecif(String specif) {
                    this.specif = specif;
                }

                public String getAmount() {
                    return amount;
                }

                public void setAmount(String amount) {
                    this.amount = amount;
                }

            }

            /**
             * Same shape as DccableDataBean but a distinct class. fastjson fills it only from the
             * accable_data array through setAccable_data, never from dccable_data.
             */
            public static class AccableDataBean implements Serializable {

                private String id;
                private String name;
                private String brand;
                private String model;
                private String specif;
                private String amount;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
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

                public String getSpecif() {
                    return specif;
                }

                public void setSpecif(String specif) {
                    this.specif = specif;
                }

                public String getAmount() {
                    return amount;
                }

                public void setAmount(String amount) {
                    this.amount = amount;
                }

            }

            /**
             * orientation and inclination are strings rather than numbers, so their unit and
             * format are whatever the reply sends. Any angle calculation needs a parse first and
             * must handle null when the key is absent.
             */
            public static class InstallAngleDataBean implements Serializable {

                private String id;
                private String name;
                private String orientation;
                private String inclination;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getOrientation() {
                    return orientation;
                }

                public void setOrientation(String orientation) {
                    this.orientation = orientation;
                }

                public String getInclination() {
                    return inclination;
                }

                public void setInclination(String inclination) {
                    this.inclination = inclination;
                }

            }

            /**
             * memo is free text and is null when its key is absent; it is the only field here
             * besides id and name.
             */
            public static class OtDataBean implements Serializable {

                private String id;
                private String name;
                private String memo;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getMemo() {
                    return memo;
                }

                public void setMemo(String memo) {
                    this.memo = memo;
                }

            }
        }
    }
}
