/*
 * Plain holder for one visitor's id, name and phone number, with the area code stored apart from
 * the local number; the outer class holds no fields and only groups DataBean.
 */
package com.selsalio.cloudview.app.bean;

/** Visitors of a station as the contact screens edit them. */
public class AddVisitorBean {

    public static class DataBean {
        private String visitor_id;
        private String name;
        /**
         * The area code is its own string beside phone_num, and both are text, so leading zeros or
         * a plus sign are kept as given.
         */
        private String area_code;
        private String phone_num;

        public String getVisitor_id() {
            return visitor_id;
        }

        public void setVisitor_id(String visitor_id) {
            this.visitor_id = visitor_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getArea_code() {
            return area_code;
        }

        public void setArea_code(String area_code) {
            this.area_code = area_code;
        }

        public String getPhone_num() {
            return phone_num;
        }

        public void setPhone_num(String phone_num) {
            this.phone_num = phone_num;
        }
    }
}
