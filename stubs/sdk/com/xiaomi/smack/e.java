// Stand-in for the Xiaomi push SDK's connection listener: told of a connection's events.
package com.xiaomi.smack;

public interface e {
    /** The connection is up. */
    void a(l connection);

    /** The connection closed for the reason given. */
    void a(l connection, int reason, Exception cause);

    /** The connection failed. */
    void a(l connection, Exception cause);
}
