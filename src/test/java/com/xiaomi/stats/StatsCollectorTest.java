/*
 * Checks StatsCollector against a Robolectric XMPushService. The first test drives the
 * process-wide instance: it fires one connect, one failure and 39 closes on a shared connection,
 * serialises every uploaded batch with Thrift's compact protocol, and requires each batch to fit a
 * byte limit that depends on the active network type, with the stats read back newest first. The
 * second test uses its own instance to show that a batch is handed out only inside an upload
 * window. setUploadInterval opens that window, and it is measured on the wall clock.
 */
package com.xiaomi.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.xiaomi.push.service.XMPushService;
import com.xiaomi.push.service.af;
import com.xiaomi.push.thrift.b;
import com.xiaomi.push.thrift.c;
import com.xiaomi.smack.l;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.transport.TMemoryBuffer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatsCollectorTest {
    /**
     * Every expected stat ends in this host, push.example.
     */
    private final l connection = new l("push.example");
    private XMPushService service;

    @Before
    public void setUp() {
        service = Robolectric.setupService(XMPushService.class);
    }

    /**
     * Makes a connected network of the given ConnectivityManager type the active one through the
     * shadow, so the two runs in the first test differ only in network type.
     */
    private void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) service.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Fires connection events, runs the service's jobs and returns the uploaded stats in order. */
    private List<String> uploadEvents(int limit) throws Exception {
        service.uploaded.clear();
        connection.connect();
        connection.fail(new IOException("reset"));
        // Codes 2 to 40 give 39 close events, and the expected list names them from 40 down to 2.
        for (int i = 2; i <= 40; i++) {
            connection.close(i, null);
        }
        af.a().b();
        // More than one batch shows that the 41 stats were split across batches.
        assertTrue(service.uploaded.size() > 1);
        List<String> stats = new ArrayList<>();
        for (c batch : service.uploaded) {
            TMemoryBuffer out = new TMemoryBuffer(limit);
            batch.b(new TCompactProtocol(out));
            // Only the serialised length is checked against the limit; a batch over it fails with
            // both numbers in the message.
            assertTrue(out.length() + " > " + limit, out.length() <= limit);
            // The batch itself carries an empty host, while each stat inside it carries
            // push.example.
            assertEquals("", batch.host);
            for (b stat : batch.stats) {
                stats.add(stat.a_3 + ":" + stat.c_3 + ":" + stat.host);
            }
        }
        return stats;
    }

    @Test
    public void connectionEventsAreUploadedNewestFirstInSizedBatches() throws Exception {
        StatsCollector collector = StatsCollector.getInstance();
        collector.init(service, connection);
        collector.setUploadInterval(60);
        af.a().b(); // the collector is process-wide: stats left by earlier tests go out first
        List<String> expected = new ArrayList<>();
        for (int i = 40; i >= 2; i--) {
            expected.add("2:" + i + ":push.example");
        }
        // The failure and then the connect come last, the reverse of the order they were fired in.
        expected.add("3:1:push.example");
        expected.add("1:1:push.example");

        network(ConnectivityManager.TYPE_WIFI);
        // The cap is 750 bytes on Wi-Fi and half that on mobile; the stats and their order must be
        // the same under both caps.
        assertEquals(expected, uploadEvents(750));
        network(ConnectivityManager.TYPE_MOBILE);
        assertEquals(expected, uploadEvents(375));
    }

    @Test
    public void noBatchWithoutIntervalOrOnceItLapsedUntilSetAgain() throws InterruptedException {
        // A new instance rather than getInstance, so nothing queued in the process-wide one leaks
        // in.
        StatsCollector collector = new StatsCollector();
        collector.init(service, null);
        collector.addStat(collector.createStat());
        // No interval has been set yet, so the queued stat yields no batch.
        assertNull(collector.takeUploadBatch());

        collector.setUploadInterval(1);
        assertNotNull(collector.takeUploadBatch());
        collector.addStat(collector.createStat());
        Thread.sleep(1100); // the collector reads the wall clock
        // A one-second interval and 1100 ms of sleep put the clock past the window, so the stat
        // added above is not returned.
        assertNull(collector.takeUploadBatch());

        collector.setUploadInterval(1); // the same interval again opens a new window
        assertNotNull(collector.takeUploadBatch());
    }
}
