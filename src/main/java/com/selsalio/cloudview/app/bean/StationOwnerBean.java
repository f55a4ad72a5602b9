/*
 * Holds one station's data as a mutable, serializable set of fields, each with a plain getter and
 * setter, plus three nested element types for its attachment, owner and district lists. Nothing
 * here validates, converts or derives values. Every setter stores its argument as given, and every
 * getter returns the stored value or the field's default (null, false or 0) if it was never set.
 * Lists are held by reference, so a caller that changes a list after passing it in also changes
 * this object.
 */
package com.selsalio.cloudview.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization only works if every object reachable through the fields is serializable,
 * which is why each nested element class also implements Serializable. No serialVersionUID is
 * declared, so Java derives one from the class shape; adding, removing or retyping a field can
 * stop previously serialized instances from being read back.
 */
public class StationOwnerBean implements Serializable {

    private String id;
    private String pw_name;
    private String conn_date;
    /**
     * Capacity, longitude, latitude, yield rate and inverter count are held as text, not numbers.
     * A caller that needs arithmetic must parse them itself and handle null or unparsable values.
     */
    private String pw_capacity;
    private String pw_type;
    private String pw_selarea;
    private String pw_towncn;
    private String pw_address;
    private String pw_areacode;
    private String pw_longitude;
    private String pw_latitude;
    private String org_code;
    private String pw_yieldrate;
    private String pw_inventersnum;
    /**
     * Two getters expose this field, getPw_synopsishide and isPw_synopsishide, and both return
     * this same String.
     */
    private String pw_synopsishide;
    private String pw_synopsis;
    /**
     * Primitive flags default to false, so an unset flag reads the same as an explicit false.
     */
    private boolean pw_changeorgcode;
    /**
     * A single String, not a List like list_pwowner or list_dist; nothing in this class splits or
     * parses it.
     */
    private String list_camera;
    private String param_err;
    private boolean pw_isnoticemsg;
    /**
     * Stored apart from the is_first_owner flag on each ListPwownerBean. Nothing in this class
     * keeps the two consistent, so whoever fills the object must set both.
     */
    private boolean user_is_first_owner;
    private String current_user_id;
    /**
     * List fields stay null until set, so callers must check for null before iterating. An unset
     * list and an empty list are different states.
     */
    private List<ListPwownerBean> list_pwowner;
    private List<ListDistBean> list_dist;

    public String getPw_coutrycode() {
        return pw_coutrycode;
    }

    public void setPw_coutrycode(String pw_coutrycode) {
        this.pw_coutrycode = pw_coutrycode;
    }



    private String pw_coutrycode;

    public int getRange_type() {
        return range_type;
    }

    public void setRange_type(int range_type) {
        this.range_type = range_type;
    }

    /**
     * An int with default 0, so an unset range type cannot be told apart from an explicit 0.
     */
    private int range_type;



    private String master_contact;
    private String installer_contact;

    public String getPw_synopsishide() {
        return pw_synopsishide;
    }

    public String getBattery_capacity() {
        return battery_capacity;
    }

    public void setBattery_capacity(String battery_capacity) {
        this.battery_capacity = battery_capacity;
    }

    /**
     * Also text rather than a number, like the other capacity values.
     */
    private String battery_capacity;

    public String getMaster_contact() {
        return master_contact;
    }

    public void setMaster_contact(String master_contact) {
        this.master_contact = master_contact;
    }

    public String getInstaller_contact() {
        return installer_contact;
    }

    public void setInstaller_contact(String installer_contact) {
        this.installer_contact = installer_contact;
    }


    /**
     * Each element holds a base64 String next to its file name. Whatever is stored there is
     * serialized along with this object, so large attachment content makes the whole object large.
     */
    private List<ListAttachmentBean> list_attachment;

    public int getInverter_condition() {
        return inverter_condition;
    }

    public void setInverter_condition(int inverter_condition) {
        this.inverter_condition = inverter_condition;
    }

    /**
     * Defaults to 0 like range_type, so unset and 0 look the same.
     */
    private int inverter_condition;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPw_name() {
        return pw_name;
    }

    public void setPw_name(String pw_name) {
        this.pw_name = pw_name;
    }

    public String getConn_date() {
        return conn_date;
    }

    public void setConn_date(String conn_date) {
        this.conn_date = conn_date;
    }

    public String getPw_capacity() {
        return pw_capacity;
    }

    public void setPw_capacity(String pw_capacity) {
        this.pw_capacity = pw_capacity;
    }

    public String getPw_type() {
        return pw_type;
    }

    public void setPw_type(String pw_type) {
        this.pw_type = pw_type;
    }

    public String getPw_selarea() {
        return pw_selarea;
    }

    public void setPw_selarea(String pw_selarea) {
        this.pw_selarea = pw_selarea;
    }

    public String getPw_towncn() {
        return pw_towncn;
    }

    public void setPw_towncn(String pw_towncn) {
        this.pw_towncn = pw_towncn;
    }

    public String getPw_address() {
        return pw_address;
    }

    public void setPw_address(String pw_address) {
        this.pw_address = pw_address;
    }

    public String getPw_areacode() {
        return pw_areacode;
    }

    public void setPw_areacode(String pw_areacode) {
        this.pw_areacode = pw_areacode;
    }

    public String getPw_longitude() {
        return pw_longitude;
    }

    public void setPw_longitude(String pw_longitude) {
        this.pw_longitude = pw_longitude;
    }

    public String getPw_latitude() {
        return pw_latitude;
    }

    public void setPw_latitude(String pw_latitude) {
        this.pw_latitude = pw_latitude;
    }

    public String getOrg_code() {
        return org_code;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }

    public String getPw_yieldrate() {
        return pw_yieldrate;
    }

    public void setPw_yieldrate(String pw_yieldrate) {
        this.pw_yieldrate = pw_yieldrate;
    }

    public String getPw_inventersnum() {
        return pw_inventersnum;
    }

    public void setPw_inventersnum(String pw_inventersnum) {
        this.pw_inventersnum = pw_inventersnum;
    }

    public String isPw_synopsishide() {
        return pw_synopsishide;
    }

    public void setPw_synopsishide(String pw_synopsishide) {
        this.pw_synopsishide = pw_synopsishide;
    }

    public String getPw_synopsis() {
        return pw_synopsis;
    }

    public void setPw_synopsis(String pw_synopsis) {
        this.pw_synopsis = pw_synopsis;
    }

    public boolean isPw_changeorgcode() {
        return pw_changeorgcode;
    }

    public void setPw_changeorgcode(boolean pw_changeorgcode) {
        this.pw_changeorgcode = pw_changeorgcode;
    }

    public String getList_camera() {
        return list_camera;
    }

    public void setList_camera(String list_camera) {
        this.list_camera = list_camera;
    }

    public String getParam_err() {
        return param_err;
    }

    public void setParam_err(String param_err) {
        this.param_err = param_err;
    }

    public boolean isPw_isnoticemsg() {
        return pw_isnoticemsg;
    }

    public void setPw_isnoticemsg(boolean pw_isnoticemsg) {
        this.pw_isnoticemsg = pw_isnoticemsg;
    }

    public boolean isUser_is_first_owner() {
        return user_is_first_owner;
    }

    public void setUser_is_first_owner(boolean user_is_first_owner) {
        this.user_is_first_owner = user_is_first_owner;
    }

    public String getCurrent_user_id() {
        return current_user_id;
    }

    public void setCurrent_user_id(String current_user_id) {
        this.current_user_id = current_user_id;
    }

    public List<ListAttachmentBean> getList_attachment() {
        return list_attachment;
    }

    public void setList_attachment(List<ListAttachmentBean> list_attachment) {
        this.list_attachment = list_attachment;
    }

    public List<ListPwownerBean> getList_pwowner() {
        return list_pwowner;
    }

    public void setList_pwowner(List<ListPwownerBean> list_pwowner) {
        this.list_pwowner = list_pwowner;
    }

    public List<ListDistBean> getList_dist() {
        return list_dist;
    }

    public void setList_dist(List<ListDistBean> list_dist) {
        this.list_dist = list_dist;
    }

    /**
     * One attachment entry. file_type is an int left at 0 when unset, and nothing here decodes or
     * checks the base64 text or links object_id to any other field.
     */
    public static class ListAttachmentBean implements Serializable{

        private String id;
        private String file_name;
        private String base64;
        private int file_type;
        private String object_id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFile_name() {
            return file_name;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }

        public String getBase64() {
            return base64;
        }

        public void setBase64(String base64) {
            this.base64 = base64;
        }

        public int getFile_type() {
            return file_type;
        }

        public void setFile_type(int file_type) {
            this.file_type = file_type;
        }

        public String getObject_id() {
            return object_id;
        }

        public void setObject_id(String object_id) {
            this.object_id = object_id;
        }
    }

    /**
     * One owner entry. The phone number and its phone code are kept in separate fields, so
     * anything that needs the full number must join them itself.
     */
    public static class ListPwownerBean implements Serializable {

        private String owner_id;
        private String owner_acname;
        private String owner_name;
        private String owner_phone;
        private String owner_phone_code;
        /**
         * Nothing in these classes filters entries on this flag; code that reads list_pwowner must
         * check it itself.
         */
        private boolean is_delete;
        private boolean is_first_owner;
        private String user_id;
        /**
         * Kept as text; no date parsing or ordering happens here.
         */
        private String create_time;

        public String getOwner_id() {
            return owner_id;
        }

        public void setOwner_id(String owner_id) {
            this.owner_id = owner_id;
        }

        public String getOwner_acname() {
            return owner_acname;
        }

        public void setOwner_acname(String owner_acname) {
            this.owner_acname = owner_acname;
        }

        public String getOwner_name() {
            return owner_name;
        }

        public void setOwner_name(String owner_name) {
            this.owner_name = owner_name;
        }

        public String getOwner_phone() {
            return owner_phone;
        }

        public void setOwner_phone(String owner_phone) {
            this.owner_phone = owner_phone;
        }

        public String getOwner_phone_code() {
            return owner_phone_code;
        }

        public void setOwner_phone_code(String owner_phone_code) {
            this.owner_phone_code = owner_phone_code;
        }

        public boolean isIs_delete() {
            return is_delete;
        }

        public void setIs_delete(boolean is_delete) {
            this.is_delete = is_delete;
        }

        public boolean isIs_first_owner() {
            return is_first_owner;
        }

        public void setIs_first_owner(boolean is_first_owner) {
            this.is_first_owner = is_first_owner;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }

    /**
     * One district entry whose four values are all plain Strings. center is a single String, so
     * anything that needs its parts must parse it.
     */
    public static class ListDistBean implements Serializable {

        private String adcode;
        private String name;
        private String level;
        private String center;

        public String getAdcode() {
            return adcode;
        }

        public void setAdcode(String adcode) {
            this.adcode = adcode;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getCenter() {
            return center;
        }

        public void setCenter(String center) {
            this.center = center;
        }
    }
}
