// Stand-in for the Xiaomi push SDK's thrift stats batch struct (com.xiaomi.push.thrift.c): the host,
// the stats and, off Wi-Fi, the mobile operator; b(protocol) writes it through libthrift's TProtocol.
package com.xiaomi.push.thrift;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

import java.util.List;

public class c {
    public final String host;
    public final List<b> stats;
    public String operator;

    public c(String host, List<b> stats) {
        this.host = host;
        this.stats = stats;
    }

    public void a(String operator) {
        this.operator = operator;
    }

    public void b(TProtocol out) throws TException {
        out.writeStructBegin(new TStruct("StatsEvents"));
        b.string(out, "host", 1, host);
        out.writeFieldBegin(new TField("stats", TType.LIST, (short) 2));
        out.writeListBegin(new TList(TType.STRUCT, stats.size()));
        for (b stat : stats) {
            stat.b(out);
        }
        out.writeListEnd();
        out.writeFieldEnd();
        b.string(out, "operator", 3, operator);
        out.writeFieldStop();
        out.writeStructEnd();
    }
}
