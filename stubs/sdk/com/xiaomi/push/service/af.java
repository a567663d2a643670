// Stand-in for the Xiaomi push SDK's job registry of the push service (com.xiaomi.push.service.af):
// jobs registered with a(job) run each time b() is called, as the service's periodic tick would.
package com.xiaomi.push.service;

import java.util.ArrayList;
import java.util.List;

public class af {
    private static final af instance = new af();
    private final List<Runnable> jobs = new ArrayList<>();

    public static af a() {
        return instance;
    }

    public synchronized void a(Runnable job) {
        jobs.add(job);
    }

    /** Runs every registered job once. */
    public void b() {
        List<Runnable> current;
        synchronized (this) {
            current = new ArrayList<>(jobs);
        }
        for (Runnable job : current) {
            job.run();
        }
    }
}
