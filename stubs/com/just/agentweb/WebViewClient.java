// Stand-in for AgentWeb's WebViewClient (the library is not served): the plain Android one, for the app to subclass.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
