/*
 * Volley GET request for a search results page, built by appending the caller's query to a fixed
 * base address and delivering the page body as a string.
 */
package com.rentarex;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class TodayFortuneRequest extends StringRequest {

    private static final String URL = "https://m.search.naver.com/search.naver?query=";

    public TodayFortuneRequest(String query, Response.Listener<String> listener){

        // The query is appended as-is; MainActivity.submit URL-encodes it beforehand.
        super(Method.GET, URL + query, listener, null);
    }

    /**
     * Returns a new header map on each call that adds a Content-Type header to the request.
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {

        return new HashMap<String, String>(){
            {
                put("Content-Type", "application/form-data");
            }
        };
    }
}
