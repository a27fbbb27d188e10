/*
 * Plain holder of public String fields that stay null until set; SpecsBean keeps a list of these
 * as its attributes.
 */
package com.dorrivik.jtk.bean;

public class AttributesBean {

    public String remarks;
    public String updateDate;
    public String createBy;
    public String updateBy;
    public String id;
    public String name;
    public String createDate;
    public String beginCreateDate;
    public String endCreateDate;
    public String image;
    public String sort;
    public String shop;
}
