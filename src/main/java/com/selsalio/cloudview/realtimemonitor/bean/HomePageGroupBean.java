/*
 * Holds the home page reply as one data object. It carries a notice, a current weather block, a
 * list of forecast days, the tool bar entries and the news items. Values are kept exactly as
 * received, mostly as strings, so any number or date must be parsed by the reader. Absent objects
 * and lists stay null, and absent booleans stay false. After parsing, only a tool bar entry's name
 * and imagerUrl and a news item's title and thumdImgUrl can be changed, through their setters.
 */
package com.selsalio.cloudview.realtimemonitor.bean;

import java.util.List;

/** The home page: notice, weather, tool bar and news. */
public class HomePageGroupBean {
    /**
     * Null when the reply carries no data object, so check it before calling into it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A primitive boolean, so a missing key reads as false. Its getter is isIsWheatherAddress,
         * which keeps the whole field name after the is prefix.
         */
        private boolean isWheatherAddress;
        private boolean wheatherSet;
        private NoticeBean notice;
        private WeatherBean weather;
        /**
         * Forecast entries in the order received. The list is null, not empty, when the key is
         * absent.
         */
        private List<WeatherListBean> weatherList;
        private List<ToolBarListBean> toolBarList;
        private List<NewsMaterialListBean> newsMaterialList;

        public boolean isIsWheatherAddress() {
            return isWheatherAddress;
        }

        public boolean isWheatherSet() {
            return wheatherSet;
        }

        public NoticeBean getNotice() {
            return notice;
        }

        public WeatherBean getWeather() {
            return weather;
        }

        public List<WeatherListBean> getWeatherList() {
            return weatherList;
        }

        public List<ToolBarListBean> getToolBarList() {
            return toolBarList;
        }

        public List<NewsMaterialListBean> getNewsMaterialList() {
            return newsMaterialList;
        }

        /**
         * The notice block. The isNotice flag and noticeContent are independent fields, and
         * nothing here ties the flag to whether any content is present.
         */
        public static class NoticeBean {
            private String noticeId;
            private boolean isNotice;
            private String noticeContent;

            public String getNoticeId() {
                return noticeId;
            }

            public boolean isIsNotice() {
                return isNotice;
            }

            public String getNoticeContent() {
                return noticeContent;
            }
        }

        public static class WeatherBean {
            private String weatherId;
            private String weatherImageUrl;
            private String weatherCond;
            /**
             * Both weatherHige and weatherLow are text, not numbers, so comparing them or doing
             * arithmetic needs parsing first.
             */
            private String weatherHige;
            private String weatherLow;

            public String getWeatherId() {
                return weatherId;
            }

            public String getWeatherImageUrl() {
                return weatherImageUrl;
            }

            public String getWeatherCond() {
                return weatherCond;
            }

            public String getWeatherHige() {
                return weatherHige;
            }

            public String getWeatherLow() {
                return weatherLow;
            }
        }

        /**
         * One day of the forecast list. Its condition code and temperatures are strings, and the
         * date is not parsed here.
         */
        public static class WeatherListBean {
            private String date;
            private String cond_code_d;
            private String tmp_max;
            private String tmp_min;

            public String getDate() {
                return date;
            }

            public String getCond_code_d() {
                return cond_code_d;
            }

            public String getTmp_max() {
                return tmp_max;
            }

            public String getTmp_min() {
                return tmp_min;
            }
        }

        /**
         * Has the same four fields as MoreToolsBean.OtherToolBean but is a separate type, so a
         * helper written for one does not accept the other.
         */
        public static class ToolBarListBean {
            private String name;
            private String imagerUrl;
            private String h5;
            private String site;

            public String getName() {
                return name;
            }

            /**
             * Lets the client replace the received label after parsing. h5 and site have no
             * setters.
             */
            public void setName(String name) {
                this.name = name;
            }

            public String getImagerUrl() {
                return imagerUrl;
            }

            public void setImagerUrl(String imagerUrl) {
                this.imagerUrl = imagerUrl;
            }

            public String getH5() {
                return h5;
            }

            public String getSite() {
                return site;
            }
        }

        public static class NewsMaterialListBean {
            private String mediaId;
            private String title;
            private String digest;
            private String thumdImgUrl;
            private String url;
            private String updateTime;

            public String getMediaId() {
                return mediaId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDigest() {
                return digest;
            }

            public String getThumdImgUrl() {
                return thumdImgUrl;
            }

            public void setThumdImgUrl(String thumdImgUrl) {
                this.thumdImgUrl = thumdImgUrl;
            }

            public String getUrl() {
                return url;
            }

            public String getUpdateTime() {
                return updateTime;
            }
        }
    }
}
