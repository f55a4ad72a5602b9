// Stand-in for wheelview's WheelData: one text row of a SimpleWheelAdapter.
package com.wx.wheelview.common;

public class WheelData {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
