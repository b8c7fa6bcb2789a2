/*
 * Volley GET request to a fixed server address that delivers the string response to the listener;
 * no error listener is attached.
 */
package com.rentarex;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class FlagRequest extends StringRequest {

    private static final String URL = "https://app-server.example/flags.php";

    public FlagRequest(Response.Listener<String> listener){
        super(Request.Method.GET, URL, listener, null);
    }
}
