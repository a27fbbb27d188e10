package com.dorrivik.jtk.bean;

import java.util.List;

/**
 * One province of assets/city2.json: {"name": ..., "c": [{"name": city, "d": [{"name": district}]}]}.
 * A city without districts has no "d", so getD() can return null.
 */
public class Jsontwobean {

    private String name;
    private List<CBean> c;

    public String getName() {
        return name;
    }

    public List<CBean> getC() {
        return c;
    }

    public static class CBean {

        private String name;
        private List<DBean> d;

        public String getName() {
            return name;
        }

        public List<DBean> getD() {
            return d;
        }
    }

    public static class DBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
