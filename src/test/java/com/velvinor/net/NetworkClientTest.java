package com.velvinor.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.belderix.iyd.TestHost;
import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.net.FileDownloadCallback;
import com.sun.net.httpserver.HttpServer;
import com.velvinor.net.config.ClientConfig;
import com.velvinor.net.handler.FileResponseHandler;
import com.velvinor.net.handler.StringResponseHandler;

import java.io.File;
import java.nio.file.Files;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkClientTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    private HttpServer server;
    private String lastQuery;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hello", exchange -> {
            lastQuery = exchange.getRequestURI().getRawQuery();
            byte[] body = "hello from the stand-in".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/tail", exchange -> {
            // length 0: the body goes chunked, so the client sees no content length
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("tail".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void getDeliversBodyAndRunsCallbacksOnMainLooper() throws Exception {
        // Built as NetClient builds its API client.
        ClientConfig config = new ClientConfig(RuntimeEnvironment.getApplication());
        config.setPoolSize(10);
        config.setRetryEnabled(true);
        NetworkClient client = new NetworkClient(config);

        final CountDownLatch bodyArrived = new CountDownLatch(1);
        final String[] body = new String[1];
        final int[] status = new int[1];
        final Thread[] startThread = new Thread[1];
        final Thread[] finishThread = new Thread[1];
        StringResponseHandler handler = new StringResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Headers headers, String responseBody) {
                status[0] = statusCode;
                body[0] = responseBody;
                bodyArrived.countDown();
            }

            @Override
            public void onFailure(int statusCode, Headers headers, Throwable throwable) {
                bodyArrived.countDown();
            }

            @Override
            public void onStart() {
                startThread[0] = Thread.currentThread();
            }

            @Override
            public void onFinish() {
                finishThread[0] = Thread.currentThread();
            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("book", "42");
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/hello";
        client.get(url, params, new HashMap<String, String>(), handler);

        assertTrue("no response", bodyArrived.await(10, TimeUnit.SECONDS));
        // onStart and onFinish are posted to the main looper; run it until finish has come.
        long deadline = System.currentTimeMillis() + 10000;
        while (finishThread[0] == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals(200, status[0]);
        assertEquals("hello from the stand-in", body[0]);
        assertEquals("book=42", lastQuery);
        assertEquals(Looper.getMainLooper().getThread(), startThread[0]);
        assertEquals(Looper.getMainLooper().getThread(), finishThread[0]);
    }

    @Test
    public void downloadOfUnknownLengthIsAppendedToTheFile() throws Exception {
        NetworkClient client = new NetworkClient(new ClientConfig(RuntimeEnvironment.getApplication()));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "part.txt");
        Files.write(file.toPath(), "head-".getBytes(StandardCharsets.UTF_8));
        final CountDownLatch done = new CountDownLatch(1);
        final boolean[] ok = new boolean[1];
        client.get("http://127.0.0.1:" + server.getAddress().getPort() + "/tail", null, null, new FileResponseHandler(file, true) {
            @Override
            public void onSuccess(int statusCode, Headers headers, File f) {
                ok[0] = true;
                done.countDown();
            }

            @Override
            public void onFailure(int statusCode, Headers headers, Throwable throwable, File f) {
                done.countDown();
            }
        });
        long deadline = System.currentTimeMillis() + 10000;
        while (done.getCount() > 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("the download succeeds", ok[0]);
        assertEquals("head-tail", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    /** The app's NetClient moves the finished download onto the caller's path; where a folder with files stands, the move fails and the caller hears so. */
    @Test
    @Config(application = IydVenusApp.class)
    public void downloadThatCannotBeMovedOntoItsPathIsReportedAsAFailure() throws Exception {
        IydBaseApplication.isOpenNetwork = true;
        File folder = new File(TestHost.app().getCacheDir(), "taken");
        folder.mkdirs();
        Files.write(new File(folder, "kept.txt").toPath(), "kept".getBytes(StandardCharsets.UTF_8));
        final String[] heard = new String[1];
        TestHost.app().getSettingsManager().download("http://127.0.0.1:" + server.getAddress().getPort() + "/hello", NetworkClientTest.class,
                "taken", null, false, new FileDownloadCallback(folder.getPath()) {
                    @Override
                    public void onSuccess(int statusCode, Headers response, File file) {
                        heard[0] = "success";
                    }

                    @Override
                    public void onFailure(int statusCode, String reasonPhrase, Throwable throwable) {
                        heard[0] = "failure";
                    }
                });
        assertTrue("the download ends", TestHost.waitFor(() -> heard[0] != null));
        assertEquals("the move onto the folder fails", "failure", heard[0]);
        assertTrue("the folder keeps its file", new File(folder, "kept.txt").isFile());
    }
}
