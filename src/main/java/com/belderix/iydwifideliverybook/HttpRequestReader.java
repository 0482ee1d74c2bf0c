/*
 * Reads the request line and headers from a socket stream, keeping only the request target and the
 * Content-Length, and leaves the stream at the start of the body for HttpRequestHandler.
 * parseHeaders must run before getUri or getContentLength return useful values.
 */
package com.belderix.iydwifideliverybook;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Http请求分析类,提取其中的Uri和Content-Length请求头的长度
 */
public class HttpRequestReader {
    private String uri;
    private long contentLength = 0;
    private InputStream inputStream;
    private static String encoding = "UTF-8";

    public HttpRequestReader(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    public String getUri() {
        return uri;
    }

    public void parseHeaders() {
        String line = null;
        // Reset so that a parse without a Content-Length header reports 0.
        contentLength = 0;
        do {
            try {
                line = readLine(inputStream);
            } catch (IOException e) {
                e.printStackTrace();
                line = null;
            } catch (OutOfMemoryError e) {
                line = null;
            }
            // A read failure or out-of-memory ends the loop, because continue in a do-while still
            // tests the condition and line is null.
            if (line == null) {
                continue;
            }
            // Takes the text after the first colon, e.g. "Content-Length: 5120" gives 5120. A
            // non-numeric value throws NumberFormatException to the caller.
            if (line.contains("Content-Length")) { // 取请求主体大小
                contentLength = Long.parseLong(line.split(":")[1].trim());
            } else if (line.contains("HTTP/")) { // 获取Url请求参数
                uri = parseUri(line);
            }
        } while (line != null && !line.equals("\r\n"));
        // The site root maps to the upload page asset.
        if (this.uri != null && this.uri.equals("/")) {
            this.uri = "/upload.html";
        }
    }

    /**
     * 解析Uri
     *
     * @param line Http请求头第一行
     * @return uri
     */
    private String parseUri(String line) {
        // Returns the second space-separated token, e.g. "GET /upload.html?a=1 HTTP/1.1" gives
        // "/upload.html?a=1", or null when there are fewer than two spaces.
        int firstSpacePosition = line.indexOf(' ');
        if (firstSpacePosition == -1)
            return null;
        int secondSpacePosition = line.indexOf(' ', firstSpacePosition + 1);
        if (secondSpacePosition <= firstSpacePosition)
            return null;
        return line.substring(firstSpacePosition + 1, secondSpacePosition);
    }

    /**
     * 对InputStream按照Utf8解析文档流,按行读取
     */
    public String readLine(InputStream inputStream) throws IOException {
        ArrayList<Byte> charArray = new ArrayList<Byte>();
        byte nextChar;
        do {
            // Reading byte by byte leaves the stream exactly at the end of each line. The returned
            // string includes the line ending, which is why parseHeaders compares against "\r\n".
            int read = inputStream.read();
            if (read == -1) {
                throw new IOException("Unexpected end of stream");
            }
            nextChar = (byte) read;
            charArray.add(nextChar);
        } while (nextChar != '\n');

        byte[] charBytes = new byte[charArray.size()];
        for (int i = 0; i < charArray.size(); i++) {
            charBytes[i] = charArray.get(i).byteValue();
        }

        return new String(charBytes, encoding);
    }

    /**
     * @return the contentLength
     */
    public long getContentLength() {
        return contentLength;
    }

}
