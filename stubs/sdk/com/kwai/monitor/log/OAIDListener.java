// Stand-in for Kwai monitor (com.kwai.monitor.log): OAID listener.
package com.kwai.monitor.log;

public interface OAIDListener {
    void OnOAIDValid(String oaid);
}
