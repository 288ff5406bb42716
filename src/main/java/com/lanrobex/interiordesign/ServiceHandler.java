/*
 * Builds a URL from a base and optional name-value pairs and fetches it over HttpURLConnection
 * with 15-second connect and read timeouts. The whole body comes back as text.
 */
package com.lanrobex.interiordesign;

import android.util.Log;

import org.apache.http.NameValuePair;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Makes one HTTP call and returns the response body, or null when the call fails.
 */
public class ServiceHandler {

    /**
     * The only method constant; any other method value sends the bare URL and drops the params.
     */
    public final static int GET = 1;

    public String makeServiceCall(String url, int method) {
        // Passes null params, which leaves the URL unchanged.
        return makeServiceCall(url, method, null);
    }

    /**
     * For a GET (the only method used) the params are appended to the query string.
     */
    public String makeServiceCall(String url, int method, List<NameValuePair> params) {
        HttpURLConnection connection = null;
        try {
            StringBuilder query = new StringBuilder();
            if (params != null) {
                for (NameValuePair pair : params) {
                    if (query.length() > 0)
                        query.append('&');
                    // Both sides are form-encoded: name q with value a b becomes q=a+b, and pairs
                    // are joined with &.
                    query.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(pair.getValue(), "UTF-8"));
                }
            }
            if (method == GET && query.length() > 0)
                url += (url.contains("?") ? "&" : "?") + query;
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // getResponseCode opens the connection; any status other than 200 gives null without
            // the body being read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                return null;
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder response = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null)
                response.append(line).append('\n');
            reader.close();
            return response.toString();
        } catch (Exception e) {
            Log.e("ServiceHandler", "" + e);
            return null;
        } finally {
            // Runs on every exit, including the early null return.
            if (connection != null)
                connection.disconnect();
        }
    }
}
