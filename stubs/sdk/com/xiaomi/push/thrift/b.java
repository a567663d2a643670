// Stand-in for the Xiaomi push SDK's thrift stats event struct (com.xiaomi.push.thrift.b): one stat,
// which b(protocol) writes through libthrift's TProtocol.
package com.xiaomi.push.thrift;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * Setters fill six fields, and b(out) writes them as thrift fields 1 to 6 in order; the three ints
 * always go out, while a null string field is left out.
 */
public class b {
    public int a_3;
    public String connpt;
    public int c_3;
    public String annotation;
    public int time;
    public String host;

    /** Type. */
    public void a(int type) {
        a_3 = type;
    }

    /** Network the stat was taken on. */
    public void a(String connpt) {
        this.connpt = connpt;
    }

    /** Value. */
    public void c(int value) {
        c_3 = value;
    }

    public void c(String annotation) {
        this.annotation = annotation;
    }

    /** Time in seconds since the epoch. */
    public void d(int time) {
        this.time = time;
    }

    public void e(String host) {
        this.host = host;
    }

    public void b(TProtocol out) throws TException {
        out.writeStructBegin(new TStruct("StatsEvent"));
        i32(out, "type", 1, a_3);
        string(out, "connpt", 2, connpt);
        i32(out, "value", 3, c_3);
        string(out, "annotation", 4, annotation);
        i32(out, "time", 5, time);
        string(out, "host", 6, host);
        out.writeFieldStop();
        out.writeStructEnd();
    }

    private static void i32(TProtocol out, String name, int id, int value) throws TException {
        out.writeFieldBegin(new TField(name, TType.I32, (short) id));
        out.writeI32(value);
        out.writeFieldEnd();
    }

    static void string(TProtocol out, String name, int id, String value) throws TException {
        if (value != null) {
            out.writeFieldBegin(new TField(name, TType.STRING, (short) id));
            out.writeString(value);
            out.writeFieldEnd();
        }
    }
}
