/*
 * Nests a page record count and a list of station rows under data, each with getters and setters.
 * Each row carries the station's id, name and owner as text, its mode of contribution as a display
 * label, and a check flag. List screens can set and read that flag without touching the other
 * fields.
 */
package com.selsalio.cloudview.discoverphotovoltaic.bean;

import java.util.List;

/** One page of stations with their mode of contribution. */
public class ContributionsListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Both stay null until they are set, so callers must check them before reading the count
         * or iterating the rows.
         */
        private PageBean page;
        private List<RowsBean> rows;

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class PageBean {
            /**
             * records is a plain int and reads 0 until it is set.
             */
            private int records;

            public int getRecords() {
                return records;
            }

            public void setRecords(int records) {
                this.records = records;
            }
        }

        /** One station; cheacked is its tick in the list, kept on the client. */
        public static class RowsBean {
            private String id;
            private String name;
            private String ownerName;
            /**
             * The mode is held here only as a text label. SetInvestBean sends a mode as an int,
             * and this class does no conversion between the two.
             */
            private String modeOfContributionLabel;
            /**
             * cheacked defaults to false, so every row starts unticked until setCheacked is
             * called.
             */
            private boolean cheacked;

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

            public String getOwnerName() {
                return ownerName;
            }

            public void setOwnerName(String ownerName) {
                this.ownerName = ownerName;
            }

            public String getModeOfContributionLabel() {
                return modeOfContributionLabel;
            }

            public void setModeOfContributionLabel(String modeOfContributionLabel) {
                this.modeOfContributionLabel = modeOfContributionLabel;
            }

            public boolean isCheacked() {
                return cheacked;
            }

            public void setCheacked(boolean cheacked) {
                this.cheacked = cheacked;
            }
        }
    }
}
