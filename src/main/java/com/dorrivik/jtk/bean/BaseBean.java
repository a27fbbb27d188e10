package com.dorrivik.jtk.bean;

import java.io.Serializable;

/**
 * Envelope every answer shares: result "0" is success, resultNote a text for the user.
 */
public class BaseBean implements Serializable {

    public String result;
    public String resultNote;

    public String getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }
}
