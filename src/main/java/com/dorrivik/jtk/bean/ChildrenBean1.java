/*
 * Leaf node with id, image and name, used as ChildrenBean's children.
 */
package com.dorrivik.jtk.bean;

public class ChildrenBean1 {

    public String id;
    public String image;
    public String name;
}
