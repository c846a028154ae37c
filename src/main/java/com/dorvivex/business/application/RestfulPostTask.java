/*
 * Runs one POST off the main thread and hands the outcome back on it. doInBackground chooses the
 * body, sends it and parses the reply. Any exception along the way is logged and turned into null,
 * which onPostExecute delivers as callback.failure(). A parsed ResultVo goes to callback.success()
 * whatever its errorCode.
 */
package com.dorvivex.business.application;

import android.os.AsyncTask;
import android.util.Log;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.springframework.core.io.Resource;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * POSTs a Map as JSON, or a Resource's bytes, and reads the answer into a ResultVo.
 * Arguments: tag (the caller's class name), url, params, callback.
 */
public class RestfulPostTask extends AsyncTask<Object, Void, ResultVo> {
    /**
     * Extra fields in the reply are ignored instead of failing the parse.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private RestfulCallback<ResultVo> callback;

    @Override
    protected ResultVo doInBackground(Object... args) {
        // Stored in a field because onPostExecute receives only the result, not the arguments.
        callback = (RestfulCallback<ResultVo>) args[3];
        Log.i(String.valueOf(args[0]), "POST " + args[1]);
        try {
            byte[] body;
            String contentType;
            if (args[2] instanceof Resource) {
                body = readAll(((Resource) args[2]).getInputStream());
                contentType = "application/octet-stream";
            } else {
                body = MAPPER.writeValueAsBytes(args[2]);
                contentType = "application/json;charset=UTF-8";
            }
            HttpURLConnection connection = (HttpURLConnection) new URL((String) args[1]).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Waits up to 10 s to connect and 30 s between reads; hitting either limit throws and
            // ends in failure().
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Content-Type", contentType);
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            // HttpURLConnection throws from getInputStream for an HTTP status of 400 or above, so
            // only successful responses reach the parser.
            return MAPPER.readValue(readAll(connection.getInputStream()), ResultVo.class);
        } catch (Exception e) {
            Log.e(String.valueOf(args[0]), "request failed: " + args[1], e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(ResultVo resultVo) {
        if (resultVo == null) {
            callback.failure();
        } else {
            callback.success(resultVo);
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // Copies in 8192-byte chunks until read returns -1, then closes the stream.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
