/*
 * Plain holder for a station's name, qid and stationStationID. The qid field is reached through
 * getStationQid and setStationQid and is labeled stationQid in toString. Each field is null until
 * set and prints as 'null'.
 */
package com.selsalio.cloudview.intelligentgoodwe.bean;

public class StationBean {
    private String stationName;
    private String qid;
    private String stationStationID;

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getStationQid() {
        return qid;
    }

    public void setStationQid(String qid) {
        this.qid = qid;
    }

    public String getStationStationID() {
        return stationStationID;
    }

    public void setStationStationID(String stationStationID) {
        this.stationStationID = stationStationID;
    }

    @Override
    public String toString() {
        return "StationBean{" +
                "stationName='" + stationName + '\'' +
                ", stationQid='" + qid + '\'' +
                ", stationStationID='" + stationStationID + '\'' +
                '}';
    }

}
