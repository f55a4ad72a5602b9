// Stand-in for the Highcharts Android library: a colour, kept as the CSS text Highcharts would get
// (or a linear gradient with its stops).
package com.highsoft.highcharts.Common;

import java.util.List;

public class HIColor {
    private final String value;
    private HIGradient gradient;
    private List<HIStop> stops;

    private HIColor(String value) {
        this.value = value;
    }

    public static HIColor initWithHexValue(String hex) {
        return new HIColor("#" + hex);
    }

    public static HIColor initWithName(String name) {
        return new HIColor(name);
    }

    public static HIColor initWithRGB(int red, int green, int blue) {
        return new HIColor("rgb(" + red + "," + green + "," + blue + ")");
    }

    public static HIColor initWithRGBA(int red, int green, int blue, double alpha) {
        return new HIColor("rgba(" + red + "," + green + "," + blue + "," + alpha + ")");
    }

    public static HIColor initWithLinearGradient(HIGradient gradient, List<HIStop> stops) {
        HIColor color = new HIColor(null);
        color.gradient = gradient;
        color.stops = stops;
        return color;
    }
}
