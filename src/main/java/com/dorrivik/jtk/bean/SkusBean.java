/*
 * One SKU with price, team price, inventory, image, spec names and a list of spec strings.
 */
package com.dorrivik.jtk.bean;

import java.util.List;

public class SkusBean {

    public String inventory;
    public String id;
    public String price;
    public String image;
    public String teamPrice;
    public String specNames;
    public List<String> specs;
}
