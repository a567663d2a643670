// Stand-in for the Xiaomi push SDK's thrift enum of stats types (com.xiaomi.push.thrift.a); a() is
// the type's number.
package com.xiaomi.push.thrift;

public enum a {
    CONN_SUCCESS(1),
    CONN_CLOSE(2),
    CONN_FAIL(3),
    CHANNEL_STATS_COUNTER(8000);

    private final int value;

    a(int value) {
        this.value = value;
    }

    public int a() {
        return value;
    }
}
