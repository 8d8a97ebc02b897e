/*
 * Holds the weather text, temperature and location exactly as passed to the constructor, with no
 * parsing.
 */
package com.brarevex.ge.model.bean;

public class WeatherBean {
    public String location;
    public String temp;
    public String weather;

    public WeatherBean(String weather, String temp, String location) {
        this.weather = weather;
        this.temp = temp;
        this.location = location;
    }
}
