/*
 * Holds a list of City values that starts empty rather than null.
 */
package com.dorrivik.jtk.bean;

import java.util.ArrayList;
import java.util.List;

public class CityModel {

    public List<City> cities = new ArrayList<>();

}
