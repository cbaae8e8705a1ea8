package com.MelvaRex.async;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Runs the HttpParamObject given to execute off the main thread and reports to the listener with
 * the task code. Any failure (network, a non-2xx status, a body that does not parse) goes to
 * onError, with the error body as the response when there is one.
 */
public class AsyncManager extends AsyncTask<Object, Void, Object> {

    private static final int TIMEOUT_MS = 30000;

    public interface AsyncListener {
        void onPreExecute(int taskCode);

        void onPostExecute(Object response, int taskCode);

        void onError(Object response, int taskCode, Exception e);
    }

    private final int taskCode;
    private final AsyncListener listener;
    private Exception error;

    public AsyncManager(int taskCode, AsyncListener listener, Context context) {
        this.taskCode = taskCode;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.onPreExecute(taskCode);
    }

    @Override
    protected Object doInBackground(Object... params) {
        HttpParamObject request = (HttpParamObject) params[0];
        String body = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            try {
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                connection.setRequestMethod(request.isPost() ? "POST" : "GET");
                for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                if (request.isPost() && request.getJson() != null) {
                    connection.setDoOutput(true);
                    OutputStream out = connection.getOutputStream();
                    out.write(request.getJson().getBytes("UTF-8"));
                    out.close();
                }
                int status = connection.getResponseCode();
                boolean ok = status >= 200 && status < 300;
                body = read(ok ? connection.getInputStream() : connection.getErrorStream());
                if (!ok) {
                    throw new IOException("HTTP " + status + " from " + request.getUrl());
                }
            } finally {
                connection.disconnect();
            }
            if (request.getClassType() == null) {
                return body;
            }
            Object result = new Gson().fromJson(body, request.getClassType());
            if (result == null) {
                throw new IOException("Empty response from " + request.getUrl());
            }
            return result;
        } catch (Exception e) {
            error = e;
            return body;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (error != null) {
            listener.onError(result, taskCode, error);
        } else {
            listener.onPostExecute(result, taskCode);
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
