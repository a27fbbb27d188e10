/*
 * Pairs a command string with a DataBean payload.
 */
package com.dorrivik.jtk.bean;

public class SocketBean  {

    public String command;
    public DataBean data;

}
