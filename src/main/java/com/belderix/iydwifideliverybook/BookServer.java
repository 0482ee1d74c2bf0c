/*
 * Runs a blocking TCP accept loop on port 23456 and hands each accepted connection to a
 * RequestTask on its own thread, together with the listener and activity. listen blocks its caller
 * until the server socket is closed, so it must run off the main thread. stop closes the sockets
 * from another thread, which ends the loop, and then tells the listener.
 */
package com.belderix.iydwifideliverybook;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

public class BookServer {

    private ServerSocket serverSocket = null;
    private Socket clientSocket = null;
    private DeliveryListener listener;
    private WifiDeliveryBookActivity activity;

    public BookServer(WifiDeliveryBookActivity activity) {
        this.activity = activity;
    }

    public void listen(DeliveryListener listener) {
        this.listener = listener;
        try {
            serverSocket = new ServerSocket(23456);
            serverSocket.setReuseAddress(true);

            listener.start();

            // accept throws once stop closes the socket; the exception is caught below and this
            // closed check then ends the loop.
            while (!serverSocket.isClosed()) {
                try {
                    // wait for a client connection
                    clientSocket = serverSocket.accept();

                    // create a new thread to run the request
                    new Thread(new RequestTask(clientSocket, listener, activity)).start();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        try {

            // close the server socket
            if (serverSocket != null) {
                serverSocket.close();
            }

            // close the client socket
            if (clientSocket != null) {
                clientSocket.close();
            }

            // notify the listener
            listener.stop();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
