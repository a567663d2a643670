package com.xiaomi.stats;

/**
 * Job run by the push service: while stats are pending, hands them to the service in upload
 * batches.
 */
class f implements Runnable {
    private final StatsCollector collector;

    f(StatsCollector collector) {
        this.collector = collector;
    }

    public void run() {
        while(this.collector.hasPendingStats()) {
            com.xiaomi.push.thrift.c batch = this.collector.takeUploadBatch();
            // A stat too big for any batch stays pending; stop rather than spin on it.
            if(batch == null || batch.stats.isEmpty()) {
                break;
            }

            StatsCollector.getConfig().a_3.a(batch);
        }
    }
}
