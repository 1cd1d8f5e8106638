// Stand-in for the ad SDK's constants (outside SDK, no registry serves it).
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 2;
}
