/*
 * Turns numeric weather condition codes into localized description text and into drawable icons.
 * The text comes from two parallel arrays matched by position. Icons are found by building a
 * drawable resource name from a prefix and the code and resolving it through the application's
 * resources. When that lookup throws, the code-999 icon is used instead. Both paths depend on
 * MyApplication.getContext() being usable.
 */
package com.selsalio.utils;

import android.graphics.drawable.Drawable;

import com.selsalio.cloudview.R;

public class WeatherImageUtil {
    /**
     * 小尺寸
     */
    public static final int IMAGE_SIZE_SMALL = 58;
    /**
     * 中尺寸
     */
    public static final int IMAGE_SIZE_MEDIUM = 64;
    /**
     * 大尺寸
     */
    public static final int IMAGE_SIZE_BIG = 104;

    /**
     * codeWeather and cloudStr are parallel arrays: index i in both describes the same condition.
     * The codes are not sorted (399 sits before 350, and 499 before 456), and lookup is a linear
     * scan, so order matters only for keeping the two arrays aligned. A new code must be inserted
     * at the same position in both.
     */
    public static final int[] codeWeather = {100, 101, 102, 103, 104, 150, 153, 154, 300, 301,
            302, 303, 304, 305, 306, 307, 308, 309, 310, 311, 312,
            313, 314, 315, 316, 317, 318, 399, 350, 351, 400, 401,
            402, 403, 404, 405, 406, 407, 408, 409, 410, 499, 456,
            457, 500, 501, 502, 503, 504, 507, 508, 509, 510, 511,
            512, 513, 514, 515, 900, 901, 999};

    /**
     * These strings are resolved once, when the class is first loaded, through the static
     * initializer. The text therefore stays in the locale active at that moment, and the
     * application context must already be available then. The trailing comment on each entry gives
     * the code it pairs with.
     */
    public static final String[] cloudStr = {
            MyApplication.getContext().getString(R.string.Sunny),//100
            MyApplication.getContext().getString(R.string.Cloudy),//101
            MyApplication.getContext().getString(R.string.FewClouds),//102
            MyApplication.getContext().getString(R.string.PartlyCloudy),//103
            MyApplication.getContext().getString(R.string.Overcast),//104
            MyApplication.getContext().getString(R.string.Clear),//150
            MyApplication.getContext().getString(R.string.PartlyCloudy1),//153
            MyApplication.getContext().getString(R.string.Overcast1),//154
            MyApplication.getContext().getString(R.string.ShowerRain),//300
            MyApplication.getContext().getString(R.string.HeavyShowerRain),//301
            MyApplication.getContext().getString(R.string.Thundershower),//302
            MyApplication.getContext().getString(R.string.HeavyThunderstorm),//303
            MyApplication.getContext().getString(R.string.Thundershowerwithhail), //304
            MyApplication.getContext().getString(R.string.LightRain),//305
            MyApplication.getContext().getString(R.string.ModerateRain),//306
            MyApplication.getContext().getString(R.string.HeavyRain),//307
            MyApplication.getContext().getString(R.string.ExtremeRain),//308
            MyApplication.getContext().getString(R.string.DrizzleRain),//309
            MyApplication.getContext().getString(R.string.Storm), //310
            MyApplication.getContext().getString(R.string.HeavyStorm),//311
            MyApplication.getContext().getString(R.string.SevereStorm),//312
            MyApplication.getContext().getString(R.string.FreezingRain),//313
            MyApplication.getContext().getString(R.string.Lighttomoderaterain),//314
            MyApplication.getContext().getString(R.string.Moderatetoheavyrain),//315
            MyApplication.getContext().getString(R.string.Heavyraintostorm),//316
            MyApplication.getContext().getString(R.string.Stormtoheavystorm),//317
            MyApplication.getContext().getString(R.string.Heavytoseverestorm),//318
            MyApplication.getContext().getString(R.string.Rain),//399
            MyApplication.getContext().getString(R.string.ShowerRain1),//350
            MyApplication.getContext().getString(R.string.HeavyShowerRain1),//351
            MyApplication.getContext().getString(R.string.LightSnow),//400
            MyApplication.getContext().getString(R.string.ModerateSnow),//401
            MyApplication.getContext().getString(R.string.HeavySnow),//402
            MyApplication.getContext().getString(R.string.Snowstorm),//403
            MyApplication.getContext().getString(R.string.Sleet),//404
            MyApplication.getContext().getString(R.string.RainAndSnow),//405
            MyApplication.getContext().getString(R.string.ShowerSnow),//406
            MyApplication.getContext().getString(R.string.SnowFlurry),//407
            MyApplication.getContext().getString(R.string.Lighttomoderatesnow),//408
            MyApplication.getContext().getString(R.string.Moderatetoheavysnow),//409
            MyApplication.getContext().getString(R.string.Heavysnowtosnowstorm),//410
            MyApplication.getContext().getString(R.string.Snow),//499
            MyApplication.getContext().getString(R.string.ShowerSnow1),//456
            MyApplication.getContext().getString(R.string.SnowFlurry1),//457
            MyApplication.getContext().getString(R.string.Mist),//500
            MyApplication.getContext().getString(R.string.Foggy),//501
            MyApplication.getContext().getString(R.string.Haze),//502
            MyApplication.getContext().getString(R.string.Sand),//503
            MyApplication.getContext().getString(R.string.Dust),//504
            MyApplication.getContext().getString(R.string.Duststorm),//507
            MyApplication.getContext().getString(R.string.Sandstorm),//508
            MyApplication.getContext().getString(R.string.Densefog),//509
            MyApplication.getContext().getString(R.string.Strongfog),//510
            MyApplication.getContext().getString(R.string.Moderatehaze),//511
            MyApplication.getContext().getString(R.string.Heavyhaze),//512
            MyApplication.getContext().getString(R.string.Severehaze),//513
            MyApplication.getContext().getString(R.string.Heavyfog),//514
            MyApplication.getContext().getString(R.string.Extraheavyfog),//515
            MyApplication.getContext().getString(R.string.Hot),//900
            MyApplication.getContext().getString(R.string.Cold),//901
            MyApplication.getContext().getString(R.string.Unknown)};//999

    /*
     * 按尺寸获取天气的图标
     * */
    public static Drawable getWeatherImage(int IndexIcon, int size) {
        // The drawable name is a prefix plus the code: min_ for IMAGE_SIZE_SMALL, l_ for
        // IMAGE_SIZE_MEDIUM and max_ for any other size, IMAGE_SIZE_BIG included.
        // getIdentifier returns 0 when no drawable has the name.
        String mImageName;
        // The try covers both the resource lookup and UiUtils.getDrawable, so an exception from
        // either is handled by the catch below.
        try {
            if (size == IMAGE_SIZE_SMALL) {
                mImageName = "min_" + IndexIcon;
                return UiUtils.getDrawable(MyApplication.getContext().getResources().getIdentifier(mImageName, "drawable", MyApplication.getContext().getPackageName()));
            } else if (size == IMAGE_SIZE_MEDIUM) {
                mImageName = "l_" + IndexIcon;
                return UiUtils.getDrawable(MyApplication.getContext().getResources().getIdentifier(mImageName, "drawable", MyApplication.getContext().getPackageName()));
            } else {
                mImageName = "max_" + IndexIcon;
                return UiUtils.getDrawable(MyApplication.getContext().getResources().getIdentifier(mImageName, "drawable", MyApplication.getContext().getPackageName()));
            }
        } catch (Exception e) {
            // The fallback always uses the medium prefix and code 999, whatever size was
            // requested. It sits outside any try, so an exception here reaches the caller.
            mImageName = "l_" + 999;
            return UiUtils.getDrawable(MyApplication.getContext().getResources().getIdentifier(mImageName, "drawable", MyApplication.getContext().getPackageName()));
        }
    }

    /**
     * This overload has no size choice. It always builds a "plant_" name, so code 101 looks up
     * "plant_101".
     */
    public static Drawable getWeatherImage(int IndexIcon) {
        String mImageName;
        try {
            mImageName = "plant_" + IndexIcon;
            return UiUtils.getDrawable(MyApplication.getContext().getResources().getIdentifier(mImageName, "drawable", MyApplication.getContext().getPackageName()));
        } catch (Exception e) {
            // The fallback uses "plant_999" and, like the sized variant, is not guarded.
            mImageName = "plant_" + 999;
            return UiUtils.getDrawable(MyApplication.getContext().getResources().getIdentifier(mImageName, "drawable", MyApplication.getContext().getPackageName()));
        }
    }

    /**
     * The loop returns the text at the first index whose code matches. Code 999 is in the table,
     * so it returns the Unknown text, not the not_get_weather text.
     */
    public static String getWeatherCloud(int code) {
        try {
            for (int i = 0; i < codeWeather.length; i++) {
                if (code == codeWeather[i]) {
                    return cloudStr[i];
                }
            }
            // Reached for any code absent from codeWeather.
            return MyApplication.getContext().getString(R.string.not_get_weather);
        } catch (Exception e) {
            // This also covers an index error, if cloudStr ever holds fewer entries than
            // codeWeather, returning the same text as an unknown code.
            return MyApplication.getContext().getString(R.string.not_get_weather);
        }

    }

}
