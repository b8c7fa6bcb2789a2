/*
 * Receives page HTML from JavaScript in a WebView, collects every digit found in the result spans
 * into the result activity's shared type list, and then signals that activity's handler so it can
 * use the new list.
 */
package com.manager;

import android.webkit.JavascriptInterface;

import com.activity.EnneagramResultActivity;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class MyJavascriptInterface {

    @JavascriptInterface
    public void getResults(String contents){

        Document doc = Jsoup.parse(contents);
        Elements resultSpans = doc.select("p[id=q_result] span");

        ArrayList<Integer> typeList = EnneagramResultActivity._EnneagramResultActivity.getTypeNumbers();
        typeList.clear();

        for(Element e : resultSpans){
            String str = e.ownText();
            for(int i=0; i<str.length(); i++){
                char c = str.charAt(i);
                // Each digit becomes its own entry, so "4w5" adds 4 and 5.
                if(c >= '0' && c <= '9'){
                    typeList.add(c - '0');
                }
            }
        }
        // Message 0 is sent only after the list is filled, so the handler sees the complete
        // result.
        EnneagramResultActivity._EnneagramResultActivity.getResultHandler().sendEmptyMessage(0);
    }
}
