// Stand-in for the Xiaomi push SDK's stats buffer entry (binary name com.xiaomi.channel.commonutils.stats.a$a):
// a type (0: c holds a thrift stat; else a counter), an annotation and the entry's object.
package com.xiaomi.channel.commonutils.stats;

public class a$a {
    public int a;
    public String b;
    public Object c;
}
