// Stand-in for the Kuaishou conversion SDK's OAID provider interface (outside SDK, no registry serves it).
package com.kwai.monitor.log;

public interface OAIDProxy {
    String getOAID();
}
