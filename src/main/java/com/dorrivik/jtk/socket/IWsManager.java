/*
 * Declares the operations for managing one OkHttp WebSocket: connect and disconnect, read and set
 * an integer status, and send text or binary messages.
 */
package com.dorrivik.jtk.socket;

import okhttp3.WebSocket;

import okio.ByteString;

interface IWsManager {
    WebSocket getWebSocket();

    void startConnect();

    void stopConnect();

    boolean isWsConnected();

    int  getCurrentStatus();

    void setCurrentStatus(int currentStatus);

    boolean sendMessage(String msg);

    boolean sendMessage(ByteString byteString);
}
