/*
 * BaseBean result whose dataList is a plain list of strings.
 */
package com.dorrivik.jtk.bean;

import java.util.List;

public class UploadImageBean extends BaseBean{

    public List<String> dataList;

}
