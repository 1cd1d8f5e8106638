// Stand-in for the ad SDK's downloader status (outside SDK, no registry serves it): only passed through, nothing read.
package com.bytedance.sdk.openadsdk.eu.a.a;

public class eu {
}
