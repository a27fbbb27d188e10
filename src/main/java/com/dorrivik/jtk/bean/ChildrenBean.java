/*
 * Two-level node: id, image and name, with a list of ChildrenBean1 children.
 */
package com.dorrivik.jtk.bean;

import java.util.List;

public class ChildrenBean {

    public String id;
    public String image;
    public String name;
    public List<ChildrenBean1> children;
}
