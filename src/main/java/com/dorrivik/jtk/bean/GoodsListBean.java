/*
 * Goods line with ids, name, image, price, count, amount and spec text, all Strings.
 */
package com.dorrivik.jtk.bean;

public class GoodsListBean {

    public String amount;
    public String gid;
    public String price;
    public String id;
    public String name;
    public String image;
    public String count;
    public String goodsSkuSpecs;
}
