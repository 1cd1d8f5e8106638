// Stand-in for the Tencent GDT conversion SDK's channel types (outside SDK, no registry serves it).
package com.qq.gdt.action;

public enum ChannelType {
    CHANNEL_TENCENT
}
