// Stand-in for the Xiaomi push SDK's stats buffer com.xiaomi.channel.commonutils.stats.a: an
// ordered list of entries, oldest first.
package com.xiaomi.channel.commonutils.stats;

import java.util.LinkedList;

public class a {
    private final LinkedList<a$a> entries = new LinkedList<>();

    public static a a() {
        return new a();
    }

    /** Appends a stat as a type-0 entry. */
    public synchronized void a(Object stat) {
        a$a entry = new a$a();
        entry.c = stat;
        entries.add(entry);
    }

    public synchronized int b() {
        return entries.size();
    }

    /** The live entry list: removing from it removes from the buffer. */
    public LinkedList<a$a> c() {
        return entries;
    }
}
