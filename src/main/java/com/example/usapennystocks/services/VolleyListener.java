package com.example.usapennystocks.services;

import com.android.volley.VolleyError;

/**
 * The answer to a VolleyClass request, on the main thread.
 */
public interface VolleyListener {

    void response(String response);

    void failed(VolleyError error);
}
