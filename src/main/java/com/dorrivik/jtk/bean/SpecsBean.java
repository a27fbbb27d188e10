/*
 * Named spec group holding its list of AttributesBean entries.
 */
package com.dorrivik.jtk.bean;

import java.util.List;

public class SpecsBean {

    public String id;
    public String name;
    public List<AttributesBean> attributes;
}
