/*
 * Handles one accepted client connection on its own thread. It reads the headers, passes the
 * parsed reader to a new HttpRequestHandler, runs it and closes the socket.
 */
package com.belderix.iydwifideliverybook;

import java.io.InputStream;
import java.net.Socket;

public class RequestTask implements Runnable {

    Socket socket;

    WifiDeliveryBookActivity activity;

    DeliveryListener callback;

    public RequestTask(Socket client, DeliveryListener callback, WifiDeliveryBookActivity activity) {
        super();
        this.socket = client;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (socket != null && socket.isConnected()) {
                InputStream instream = socket.getInputStream();
                HttpRequestReader parser = new HttpRequestReader(instream);
                // Headers must be consumed first, because handle routes on the URI and reads the
                // body from the same stream.
                parser.parseHeaders();
                HttpRequestHandler handler = new HttpRequestHandler(socket, callback, activity);
                handler.setParser(parser);
                handler.handle();
                socket.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
