// Stand-in for AgentWeb 4.1.x (not served).
package com.just.agentweb;

public interface JsAccessEntrace {
    void quickCallJs(String method);
}
