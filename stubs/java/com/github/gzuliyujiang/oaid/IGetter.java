// Stand-in for the Android-OAID library's result callback (outside SDK, no registry serves it).
package com.github.gzuliyujiang.oaid;

public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
