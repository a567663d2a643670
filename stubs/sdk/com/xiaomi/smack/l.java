// Stand-in for the Xiaomi push SDK's push connection (com.xiaomi.smack.l): a connection to a host
// that tells its listeners when it connects, closes or fails.
package com.xiaomi.smack;

import java.util.ArrayList;
import java.util.List;

public class l {
    private final String host;
    private final List<e> listeners = new ArrayList<>();

    public l(String host) {
        this.host = host;
    }

    public void a(e listener) {
        listeners.add(listener);
    }

    /** The host this connection goes to. */
    public String e() {
        return host;
    }

    public void connect() {
        for (e listener : new ArrayList<>(listeners)) {
            listener.a(this);
        }
    }

    public void close(int reason, Exception cause) {
        for (e listener : new ArrayList<>(listeners)) {
            listener.a(this, reason, cause);
        }
    }

    public void fail(Exception cause) {
        for (e listener : new ArrayList<>(listeners)) {
            listener.a(this, cause);
        }
    }
}
