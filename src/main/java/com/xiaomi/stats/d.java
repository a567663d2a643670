/*
 * Turns connection callbacks into stats: each callback picks an event type and a value, then goes
 * through add, which builds and queues a stat only while StatsCollector is enabled. A successful
 * connect also keeps the connection in b.
 */
package com.xiaomi.stats;

import com.xiaomi.push.service.XMPushService;
import com.xiaomi.smack.e;
import com.xiaomi.smack.l;

/**
 * Listens to the push connection and, while stats are enabled, records its events as stats.
 */
class d implements e {
    final XMPushService a_3;
    l b;

    d(XMPushService service) {
        this.a_3 = service;
    }

    public void a(l connection) {
        this.b = connection;
        // Success and failure are counted as 1, while a close records its reason code as the
        // value.
        this.add(com.xiaomi.push.thrift.a.CONN_SUCCESS, 1, null);
    }

    public void a(l connection, int reason, Exception cause) {
        this.add(com.xiaomi.push.thrift.a.CONN_CLOSE, reason, cause);
    }

    public void a(l connection, Exception cause) {
        this.add(com.xiaomi.push.thrift.a.CONN_FAIL, 1, cause);
    }

    private void add(com.xiaomi.push.thrift.a type, int value, Exception cause) {
        StatsCollector collector = StatsCollector.getInstance();
        if(!collector.isEnabled()) {
            return;
        }

        com.xiaomi.push.thrift.b stat = collector.createStat();
        stat.a(type.a());
        stat.c(value);
        if(cause != null) {
            stat.c(cause.toString());
        }

        collector.addStat(stat);
    }
}
