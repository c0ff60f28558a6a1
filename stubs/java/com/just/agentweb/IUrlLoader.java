// Stand-in for AgentWeb 4.1.x (not served).
package com.just.agentweb;

public interface IUrlLoader {
    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);
}
