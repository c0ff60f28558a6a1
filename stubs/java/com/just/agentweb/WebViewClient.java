// Stand-in for AgentWeb 4.1.x (not served): the page client the app subclasses.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
