// Stand-in for the ad SDK's call bridge interface (outside SDK, no registry serves it).
package com.bykv.vk.openvk.api.proto;

public interface Bridge {
    <T> T call(int id, Object[] args, Class<T> type);
}
