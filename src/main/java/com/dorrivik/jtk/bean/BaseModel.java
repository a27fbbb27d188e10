/*
 * Empty interface declaring no methods, usable only as a type marker.
 */
package com.dorrivik.jtk.bean;

public interface BaseModel {
}
