/*
 * Turns weather text, air quality text, wind direction text and single digits into drawable
 * resource ids for the weather screens. The icon methods first try an exact match on the weather
 * phrase and then, for the two icon sets, fall back to keyword checks. Whether a day or night
 * picture is used comes from the caller's isDay flag for the icons, but from the current device
 * clock for backgrounds. getTempNumPic is the only method that sets the image on a view itself;
 * the others return an id.
 */
package com.brarevex.ge.utils;

import android.widget.ImageView;

import com.brarevex.ge.R;

import java.util.Calendar;

public class WeatherUtil {

    /**
     * Reads the device's local hour, so hours 6 through 18 inclusive count as day: 18:59 is day
     * and 19:00 is night.
     */
    public static boolean isDay(){
        int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (currentHour >= 6 && currentHour <= 18) return true;
        else return false;
    }

    /**
     * Maps a weather phrase to the standard icon set. A null phrase gets the no-weather icon, and
     * only sunny and cloudy look at isDay.
     */
    public static int getWeatherTypeImageID(String weatherType, boolean isDay) {
        if (weatherType == null) return R.drawable.ic_weather_no;
        // An exact phrase match wins first; a phrase that is not listed, such as a combined
        // forecast, falls through to the keyword checks below.
        switch (weatherType) {
            case "雷阵雨伴有冰雹":
            case "雷阵雨":
                return  R.drawable.ic_weather_thunder_shower;
            case "暴雨到大暴雨":
            case "暴雨":
            case "大暴雨":
            case "特大暴雨":
            case "大暴雨到特大暴雨":
                return R.drawable.ic_weather_storm;
            case "晴":
                return isDay ? R.drawable.ic_weather_sunny_day :
                        R.drawable.ic_weather_sunny_night;
            case "阴":
                return R.drawable.ic_weather_overcast;
            case "雾":
                return R.drawable.ic_weather_foggy;
            case "霾":
                return R.drawable.ic_weather_haze;
            case "中雨":
            case "中到大雨":
                return R.drawable.ic_weather_moderate_rain;
            case "中雪":
            case "中到大雪":
                return R.drawable.ic_weather_moderate_snow;
            case "冻雨":
                return R.drawable.ic_weather_ice_rain;
            case "多云":
                return isDay? R.drawable.ic_weather_cloudy_day:R.drawable.ic_weather_cloudy_night;
            case "大雨":
            case "大到暴雨":
                return  R.drawable.ic_weather_heavy_rain;
            case "大雪":
            case "大到暴雪":
                return R.drawable.ic_weather_heavy_snow;
            case "小雨":
            case "阵雨":
            case "小到中雨":
                return R.drawable.ic_weather_light_rain_or_shower;
            case "小雪":
            case "阵雪":
            case "小到中雪":
                return R.drawable.ic_weather_light_snow;
            case "扬沙":
            case "浮尘":
                return R.drawable.ic_weather_sand_or_dust;
            case "暴雪":
                return R.drawable.ic_weather_snowstrom;
            case "沙尘暴":
                return R.drawable.ic_weather_duststorm;
            case "雨夹雪":
                return R.drawable.ic_weather_sleet;
            case "强沙尘暴":
                return R.drawable.ic_weather_sandstorm;
            default:
                // The order of the keyword checks decides ties: dust or sand comes first, then fog
                // or haze, then rain, then snow or hail. So "小雨转中雨" gets the ice-rain icon, and a
                // phrase holding both rain and hail is treated as rain.
                if (weatherType.contains("尘") || weatherType.contains("沙")) return R.drawable.ic_weather_sand_or_dust;
                else if (weatherType.contains("雾") || weatherType.contains("霾")) return R.drawable.ic_weather_foggy;
                else if (weatherType.contains("雨")) return R.drawable.ic_weather_ice_rain;
                else if (weatherType.contains("雪") || weatherType.contains("冰雹")) return R.drawable.ic_weather_moderate_snow;
                else return R.drawable.ic_weather_no;
        }
    }


    /**
     * Same lookup as getWeatherTypeImageID but returns the suffixed home-screen icons. It differs
     * in that overcast here also depends on isDay, and light rain uses ic_little_rain.
     */
    public static int getWeatherTypeImageIdHome(String weatherType, boolean isDay) {
        if (weatherType == null) return R.drawable.ic_weather_no1;
        switch (weatherType) {
            case "雷阵雨伴有冰雹":
            case "雷阵雨":
                return  R.drawable.ic_weather_thunder_shower1;
            case "暴雨到大暴雨":
            case "暴雨":
            case "大暴雨":
            case "特大暴雨":
            case "大暴雨到特大暴雨":
                return R.drawable.ic_weather_storm1;
            case "晴":
                return isDay ? R.drawable.ic_weather_sunny_day1 :
                        R.drawable.ic_weather_sunny_night1;
            case "阴":
                // Overcast has day and night home icons, while the standard set uses one overcast
                // icon for both.
                return isDay ? R.drawable.ic_weather_overcast_day :R.drawable.ic_weather_overcast_night;
            case "雾":
                return R.drawable.ic_weather_foggy1;
            case "霾":
                return R.drawable.ic_weather_haze1;
            case "中雨":
            case "中到大雨":
                return R.drawable.ic_weather_moderate_rain1;
            case "中雪":
            case "中到大雪":
                return R.drawable.ic_weather_moderate_snow1;
            case "冻雨":
                return R.drawable.ic_weather_ice_rain1;
            case "多云":
                return isDay? R.drawable.ic_weather_cloudy_day1:R.drawable.ic_weather_cloudy_night1;
            case "大雨":
            case "大到暴雨":
                return  R.drawable.ic_weather_heavy_rain1;
            case "大雪":
            case "大到暴雪":
                return R.drawable.ic_weather_heavy_snow1;
            case "小雨":
            case "阵雨":
            case "小到中雨":
                return R.drawable.ic_little_rain;
            case "小雪":
            case "阵雪":
            case "小到中雪":
                return R.drawable.ic_weather_light_snow1;
            case "扬沙":
            case "浮尘":
                return R.drawable.ic_weather_sand_or_dust1;
            case "暴雪":
                return R.drawable.ic_weather_snowstrom1;
            case "沙尘暴":
                return R.drawable.ic_weather_duststorm1;
            case "雨夹雪":
                return R.drawable.ic_weather_sleet1;
            case "强沙尘暴":
                return R.drawable.ic_weather_sandstorm1;
            default:
                // The fallback order matches getWeatherTypeImageID, so a given phrase picks the
                // same kind of icon in both sets.
                if (weatherType.contains("尘") || weatherType.contains("沙")) return R.drawable.ic_weather_sand_or_dust1;
                else if (weatherType.contains("雾") || weatherType.contains("霾")) return R.drawable.ic_weather_foggy1;
                else if (weatherType.contains("雨")) return R.drawable.ic_weather_ice_rain1;
                else if (weatherType.contains("雪") || weatherType.contains("冰雹")) return R.drawable.ic_weather_moderate_snow1;
                else return R.drawable.ic_weather_no1;
        }
    }

    /**
     * Any unlisted quality text gets the same icon as the best grade. There is no null check, so a
     * null quality makes the string switch throw NullPointerException.
     */
    public static int getQualityImageId(String quality) {
        switch (quality) {
            case "优":
                return R.drawable.ic_quality_nice;
            case "良":
                return R.drawable.ic_quality_good;
            case "轻度污染":
                return R.drawable.ic_quality_little;
            case "中度污染":
                return R.drawable.ic_quality_medium;
            case "重度污染":
                return R.drawable.ic_quality_serious;
            case "严重污染":
                return R.drawable.ic_quality_terrible;
            default:
                return R.drawable.ic_quality_nice;
        }
    }

    /**
     * Maps the eight compass-direction phrases to the numbered wind drawables. Any other text,
     * such as a phrase with extra words, gets the same drawable as "西风"; a null argument throws
     * NullPointerException from the switch.
     */
    public static int getWindImageId(String directionType) {
        switch (directionType) {
            case "北风":
                return R.drawable.ic_wind_5;
            case "东北风":
                return R.drawable.ic_wind_6;
            case "东风":
                return R.drawable.ic_wind_7;
            case "东南风":
                return R.drawable.ic_wind_8;
            case "南风":
                return R.drawable.ic_wind_1;
            case "西南风":
                return R.drawable.ic_wind_2;
            case "西风":
                return R.drawable.ic_wind_3;
            case "西北风":
                return R.drawable.ic_wind_4;
            default:
                return R.drawable.ic_wind_3;
        }
    }

    /**
     * Expects one decimal digit and sets the matching numeral drawable directly on the given view,
     * so the caller has to split a multi-digit temperature into digits. Because it changes a View,
     * it has to run on the UI thread.
     */
    public static void getTempNumPic(int i, ImageView im) {
        switch (i) {
            case 0:
                im.setImageResource(R.drawable.number_0);
                break;
            case 1:
                im.setImageResource(R.drawable.number_1);
                break;
            case 2:
                im.setImageResource(R.drawable.number_2);
                break;
            case 3:
                im.setImageResource(R.drawable.number_3);
                break;
            case 4:
                im.setImageResource(R.drawable.number_4);
                break;
            case 5:
                im.setImageResource(R.drawable.number_5);
                break;
            case 6:
                im.setImageResource(R.drawable.number_6);
                break;
            case 7:
                im.setImageResource(R.drawable.number_7);
                break;
            case 8:
                im.setImageResource(R.drawable.number_8);
                break;
            case 9:
                im.setImageResource(R.drawable.number_9);
                break;
            // Any value outside 0 to 9, including negatives, shows the zero image; for example, 12
            // is drawn as 0.
            default:
                im.setImageResource(R.drawable.number_0);
                break;

        }

    }

    /**
     * Picks a full background from the weather phrase. Unlike the icon methods, it reads the clock
     * itself through isDay, so the same phrase can return a different id before and after 19:00.
     */
    public static int getWeatherTypeBackgroundID(String weatherType) {
        if (weatherType == null) return R.drawable.bg_08;
        switch (weatherType) {
            case "阴":
                return R.drawable.bg_04;
            case "雨":
            case "中雨":
            case "小雨":
            case "阵雨":
            case "零散阵雨":
            case "零散雷雨":
                // Rain phrases, including the scattered shower and scattered thunderstorm wording,
                // share one day and one night background. Thunder shower is handled separately and
                // has no night version.
                return isDay() ? R.drawable.bg_05 : R.drawable.bg_13;
            case "霾":
                return  R.drawable.bg_11;
            case "多云":
            case "少云":
                return isDay() ? R.drawable.bg_02 : R.drawable.bg_12;
            case "小雪":
            case "阵雪":
            case "雨夹雪":
                return isDay() ? R.drawable.bg_10 : R.drawable.bg_14;
            case "雷阵雨":
                return R.drawable.bg_07;
            // Unlisted phrases, including sunny and heavier rain or snow, get the same background
            // as a null phrase, and there is no keyword fallback here.
            default:
                return R.drawable.bg_08;
        }
    }
}
