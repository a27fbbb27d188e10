package com.dorrivik.jtk.bean;

/**
 * One entry of CityModel.cities.
 */
public class City {

    public String name;
}
