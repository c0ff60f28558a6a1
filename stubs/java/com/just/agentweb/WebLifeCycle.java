// Stand-in for AgentWeb 4.1.x (not served).
package com.just.agentweb;

public interface WebLifeCycle {
    void onPause();

    void onResume();

    void onDestroy();
}
