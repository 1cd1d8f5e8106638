// Stand-in for the ad SDK's positional argument builder for Bridge calls (outside SDK, no registry serves it).
package com.bykv.ad.ad.ad.ad;

import com.bykv.vk.openvk.api.proto.Bridge;

public class a_2 {
    // A bridge that does nothing, used where none is given.
    public static final Bridge a = new Bridge() {
        @Override
        public <T> T call(int id, Object[] args, Class<T> type) {
            return null;
        }
    };

    private final Object[] args;

    private a_2(int size) {
        args = new Object[size];
    }

    public static a_2 ad(int size) {
        return new a_2(size);
    }

    public a_2 ad(int slot, Object value) {
        args[slot] = value;
        return this;
    }

    public Object[] a() {
        return args;
    }
}
