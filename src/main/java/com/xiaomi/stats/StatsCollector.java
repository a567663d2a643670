/*
 * Buffers push-channel statistics and, while an upload window set by setUploadInterval is open,
 * drains them into size-limited Thrift batches. init must run first, because it creates the config
 * that createStat and buildBatch read and registers a listener holding this collector. addStat
 * queues records. takeUploadBatch checks the window through hasPendingStats, which may close an
 * expired window, then picks a byte limit from the network type and lets buildBatch serialize
 * records newest first until that limit is passed. The enabled, startTime and interval fields hold
 * the window state these calls share.
 */
package com.xiaomi.stats;

import com.xiaomi.channel.commonutils.stats.a$a;
import com.xiaomi.push.service.XMPushService;
import com.xiaomi.push.service.af;
import com.xiaomi.smack.l;
import com.xiaomi.smack.util.h;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TMemoryBuffer;

public class StatsCollector {
    /**
     * True only while an upload window is open; setUploadInterval sets it and checkExpired clears
     * it.
     */
    private boolean enabled = false;
    private d config;
    private com.xiaomi.channel.commonutils.stats.a buffer = com.xiaomi.channel.commonutils.stats.a.a();
    /**
     * Window length in milliseconds, never above the seven-day cap applied in setUploadInterval.
     */
    private int interval;
    /**
     * Start of the current window in epoch milliseconds; zero means no window is running.
     */
    private long startTime;
    private String host;

    /**
     * A type-0 entry already holds a Thrift record in c and passes through, or yields null if c is
     * another type. Any other type becomes a fresh counter record from createStat.
     */
    private com.xiaomi.push.thrift.b convertStat(a$a stat) {
        com.xiaomi.push.thrift.b converted = null;
        if(stat.a == 0) {
            if(stat.c instanceof com.xiaomi.push.thrift.b) {
                converted = (com.xiaomi.push.thrift.b) stat.c;
            }
        } else {
            converted = createStat();
            converted.a(com.xiaomi.push.thrift.a.CHANNEL_STATS_COUNTER.a());
            converted.c(stat.a);
            converted.c(stat.b);
        }

        return converted;
    }

    private static class SingletonHolder {
        static final StatsCollector instance = new StatsCollector();
    }

    public static StatsCollector getInstance() {
        return SingletonHolder.instance;
    }

    private com.xiaomi.push.thrift.c buildBatch(int maxSize) {
        List<com.xiaomi.push.thrift.b> stats = new ArrayList<>();
        com.xiaomi.push.thrift.c batch = new com.xiaomi.push.thrift.c(this.host, stats);
        if(!com.xiaomi.channel.commonutils.network.d.e(this.config.a_3)) {
            batch.a(com.xiaomi.push.service.f.d(this.config.a_3));
        }

        TMemoryBuffer out = new TMemoryBuffer(maxSize);
        TProtocol protocol = new TCompactProtocol.Factory().getProtocol(out);

        // The header is written first so its bytes count against the limit; a failed write just
        // leaves them out of the size.
        try {
            batch.b(protocol);
        } catch (TException ignored) {
        }

        LinkedList<a$a> statList = this.buffer.c();

        try {
            // take stats from the newest end until the serialized size exceeds the limit
            while(statList.size() > 0) {
                com.xiaomi.push.thrift.b stat = this.convertStat(statList.getLast());
                if(stat != null) {
                    stat.b(protocol);
                }

                // The record that pushes the total past maxSize was already written but is neither
                // added nor removed, so it stays in the list. With maxSize 750, a total of 700
                // after a record keeps it; 760 stops the loop.
                if(out.length() > maxSize) {
                    break;
                }

                if(stat != null) {
                    stats.add(stat);
                }

                // Entries that converted to null are removed here too, so they are dropped rather
                // than retried.
                statList.removeLast();
            }
        } catch (NoSuchElementException ignored) {
        } catch (TException ignored) {
        }

        com.xiaomi.channel.commonutils.logger.b.a("stat approximate size = " + out.length());
        return batch;
    }

    static d getConfig() {
        return SingletonHolder.instance.config;
    }

    private void markStart() {
        if(this.startTime == 0L) {
            this.startTime = System.currentTimeMillis();
        }

    }

    /**
     * When more than interval milliseconds have passed since startTime, closes the window and
     * zeroes startTime so the next setUploadInterval opens a fresh one.
     */
    private void checkExpired() {
        if(this.enabled && System.currentTimeMillis() - this.startTime > this.interval) {
            this.enabled = false;
            this.startTime = 0L;
        }

    }

    public void setUploadInterval(int seconds) {
        // Zero or negative values are ignored and leave any current window unchanged.
        if(seconds > 0) {
            this.enabled = true;
            // The long multiply keeps large inputs from overflowing, e.g. 3600 seconds becomes
            // 3,600,000 ms, well under the cap.
            long millis = seconds * 1000L;
            // capped at seven days
            millis = millis > 604800000?604800000:millis;
            this.interval = (int) millis;
            // A new window starts only when no window is already running.
            this.markStart();
        }

    }

    public synchronized void init(XMPushService context, l connection) {
        this.config = new d(context);
        this.host = "";
        if(connection != null) {
            connection.a(this.config);
        }

        af.a().a(new f(this));
    }

    synchronized void addStat(com.xiaomi.push.thrift.b stat) {
        this.buffer.a(stat);
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    boolean hasPendingStats() {
        // Expiry is checked on every call, so a lapsed window reports false even with records
        // buffered.
        this.checkExpired();
        return this.enabled && this.buffer.b() > 0;
    }

    /**
     * Returns null when the window is closed or the buffer is empty.
     */
    synchronized com.xiaomi.push.thrift.c takeUploadBatch() {
        if(this.hasPendingStats()) {
            boolean offWifi = !com.xiaomi.channel.commonutils.network.d.e(h.a());
            // The limit halves to 375 off Wi-Fi.
            return this.buildBatch(offWifi?375:750);
        } else {
            return null;
        }
    }

    /**
     * Needs init to have run, since it reads config; the timestamp is in whole epoch seconds.
     */
    com.xiaomi.push.thrift.b createStat() {
        com.xiaomi.push.thrift.b stat = new com.xiaomi.push.thrift.b();
        stat.a(com.xiaomi.channel.commonutils.network.d.f(this.config.a_3));
        stat.a_3 = 0;
        stat.c_3 = 1;
        stat.d((int)(System.currentTimeMillis() / 1000L));
        if(this.config.b != null) {
            stat.e(this.config.b.e());
        }

        return stat;
    }
}
