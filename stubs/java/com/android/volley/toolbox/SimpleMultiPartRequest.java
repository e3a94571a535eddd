/*
 * Stand-in for Volley's SimpleMultiPartRequest (not in any served Volley build): a POST request
 * that encodes its params and files as multipart/form-data, on top of com.mcxiaoke.volley.
 */
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import org.apache.http.HttpHost;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class SimpleMultiPartRequest extends Request<String> {

    public static final class MultiPartParam {
        public final String contentType;
        public final String value;

        public MultiPartParam(String contentType, String value) {
            this.contentType = contentType;
            this.value = value;
        }
    }

    private final Response.Listener<String> listener;
    private final Map<String, MultiPartParam> multipartParams = new HashMap<>();
    private final Map<String, String> filesToUpload = new HashMap<>();
    private final String boundary = "volley-" + Long.toHexString(System.nanoTime());

    public SimpleMultiPartRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
    }

    public Map<String, MultiPartParam> getMultipartParams() {
        return multipartParams;
    }

    public Map<String, String> getFilesToUpload() {
        return filesToUpload;
    }

    public HttpHost getProxy() {
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (Map.Entry<String, MultiPartParam> e : getMultipartParams().entrySet()) {
                write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                        + "\"\r\nContent-Type: " + e.getValue().contentType + "; charset=UTF-8\r\n\r\n"
                        + e.getValue().value + "\r\n");
            }
            for (Map.Entry<String, String> e : getFilesToUpload().entrySet()) {
                File file = new File(e.getValue());
                write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                        + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
                out.write(Files.readAllBytes(file.toPath()));
                write(out, "\r\n");
            }
            write(out, "--" + boundary + "--\r\n");
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes("UTF-8"));
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String body;
        try {
            body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            body = new String(response.data);
        }
        return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }
}
