package com.example.usapennystocks.services;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends requests to the app's server through one Volley queue.
 */
public class VolleyClass {

    private RequestQueue requestQueue;

    public VolleyClass(Context context) {
        requestQueue = Volley.newRequestQueue(context);
    }

    /**
     * Posts params as form fields to url. Volley answers on the main thread, with the body or the
     * error.
     */
    public void doPost(String url, final HashMap<String, String> params, final VolleyListener listener) {
        requestQueue.add(new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                listener.response(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.failed(error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        });
    }
}
