// Stand-in for the app's server (https://app.example/api/v1/), which can't be had: a small HTTP
// server on 127.0.0.1 that reads the app's protobuf requests and answers from its own state. It
// registers cards, creates orders, lists a buyer's orders a page at a time, answers check-payment
// unpaid until a test's own markPaid call, and, as a plain stand-in for the transit operator,
// answers BFSTP init with a session key and records the TAC that confirm sends.
// Point the app at it with the preference "server.base.url" = baseUrl().
// Start it by hand: main() prints its base URL (optional argument: the port).
package stubs.server;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tech.lantetix.kakachong.proto.nano.Bfstp.BfstpConfirmRequest;
import tech.lantetix.kakachong.proto.nano.Bfstp.BfstpConfirmResponse;
import tech.lantetix.kakachong.proto.nano.Bfstp.BfstpInitRequest;
import tech.lantetix.kakachong.proto.nano.Bfstp.BfstpInitResponse;
import tech.lantetix.kakachong.proto.nano.Card.UpdateCardRequest;
import tech.lantetix.kakachong.proto.nano.Card.UpdateCardResponse;
import tech.lantetix.kakachong.proto.nano.Common.Result;
import tech.lantetix.kakachong.proto.nano.Order.CheckPaymentRequest;
import tech.lantetix.kakachong.proto.nano.Order.CheckPaymentResponse;
import tech.lantetix.kakachong.proto.nano.Order.CreateOrderRequest;
import tech.lantetix.kakachong.proto.nano.Order.CreateOrderResponse;
import tech.lantetix.kakachong.proto.nano.Order.GetOrderHistoryRequest;
import tech.lantetix.kakachong.proto.nano.Order.GetOrderHistoryResponse;
import tech.lantetix.kakachong.proto.nano.Order.OrderItem;
import tech.lantetix.kakachong.proto.nano.Order.WechatParam;

public class AppServer implements HttpHandler {

    /**
     * NORMAL answers; ERROR answers HTTP 500 (with a text body); NONE closes the connection without an answer;
     * SLOW closes it after three seconds, longer than the app waits for an answer.
     */
    public enum Answer { NORMAL, ERROR, NONE, SLOW }

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String PREFIX = "/api/v1/";
    private static final String[] CHANNELS = {"Alipay", "WeChat", "Yeepay"};

    /** One order; payType 0 Alipay, 1 WeChat, 2 Yeepay. */
    public static class OrderRecord {
        public String orderNo, buyerId, productId;
        public int cardId, amount, payType;
        public long createTime;
        public boolean paid, initDone, loaded;
        public Integer tac;
    }

    private final HttpServer server;
    private final Map<String, Integer> cards = new HashMap<>();
    private final Map<Integer, String> cardNumbers = new HashMap<>();
    private final Map<String, OrderRecord> orders = new LinkedHashMap<>();
    private volatile Answer answer = Answer.NORMAL;
    private int pageSize = 10;
    private int orderSeq;

    public AppServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PREFIX, this);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        AppServer s = new AppServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("app server stand-in at " + s.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
    }

    public void stop() {
        server.stop(0);
    }

    public void setAnswer(Answer answer) {
        this.answer = answer;
    }

    public synchronized void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /** A test's own call: the order's payment has arrived. */
    public synchronized void markPaid(String orderNo) {
        orders.get(orderNo).paid = true;
    }

    public synchronized OrderRecord order(String orderNo) {
        return orders.get(orderNo);
    }

    /** The buyer's orders, newest first. */
    public synchronized List<OrderRecord> ordersOf(String buyerId) {
        List<OrderRecord> list = new ArrayList<>();
        for (OrderRecord o : orders.values()) {
            if (o.buyerId.equals(buyerId)) {
                list.add(0, o);
            }
        }
        return list;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (answer == Answer.NONE || answer == Answer.SLOW) {
            if (answer == Answer.SLOW) {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException ignored) {
                }
            }
            exchange.close();
            return;
        }
        if (answer == Answer.ERROR) {
            byte[] text = "server error".getBytes(UTF_8);
            exchange.sendResponseHeaders(500, text.length);
            exchange.getResponseBody().write(text);
            exchange.close();
            return;
        }
        String path = exchange.getRequestURI().getPath().substring(PREFIX.length());
        byte[] body = readAll(exchange.getRequestBody());
        byte[] out;
        String type = "application/x-protobuf";
        synchronized (this) {
            switch (path) {
                case "card/update":
                    out = MessageNano.toByteArray(updateCard(MessageNano.mergeFrom(new UpdateCardRequest(), body)));
                    break;
                case "order/create":
                    out = createOrder(MessageNano.mergeFrom(new CreateOrderRequest(), body));
                    break;
                case "order/history":
                    out = MessageNano.toByteArray(history(MessageNano.mergeFrom(new GetOrderHistoryRequest(), body)));
                    break;
                case "order/check":
                    out = MessageNano.toByteArray(check(MessageNano.mergeFrom(new CheckPaymentRequest(), body)));
                    break;
                case "bfstp/init":
                    out = MessageNano.toByteArray(init(MessageNano.mergeFrom(new BfstpInitRequest(), body)));
                    break;
                case "bfstp/confirm":
                    out = MessageNano.toByteArray(confirm(MessageNano.mergeFrom(new BfstpConfirmRequest(), body)));
                    break;
                case "order/yeepay-form":
                    // the page the app's WebView opens; paying there is the test's markPaid
                    OrderRecord o = orders.get(exchange.getRequestURI().getQuery().replace("orderNo=", ""));
                    out = (o == null ? "<html><body>No such order</body></html>"
                            : "<html><body>Yeepay: order " + o.orderNo + ", " + o.amount / 100f + "</body></html>").getBytes(UTF_8);
                    type = "text/html; charset=utf-8";
                    break;
                default:
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    private static Result result(int code, String message) {
        Result r = new Result();
        r.code = code;
        r.message = message;
        return r;
    }

    // the app sends uid as cardId, sn as cardNumber and issuer as cardHolder; the id is resultCode
    private UpdateCardResponse updateCard(UpdateCardRequest req) {
        String key = req.cardHolder + "/" + req.cardNumber + "/" + req.cardId;
        Integer id = cards.get(key);
        if (id == null) {
            id = cards.size() + 1;
            cards.put(key, id);
            cardNumbers.put(id, req.cardNumber);
        }
        UpdateCardResponse res = new UpdateCardResponse();
        res.resultCode = id;
        res.result = result(0, "");
        return res;
    }

    /**
     * productId is the card issuer, quantity the amount in cents, channel the card id. The pay
     * variant (3 Alipay string, 4 WeChat params, 5 Yeepay form URL) has no setter in
     * CreateOrderResponse, so it is appended to the message's bytes as its field.
     */
    private byte[] createOrder(CreateOrderRequest req) throws IOException {
        CreateOrderResponse res = new CreateOrderResponse();
        if (req.buyerId.isEmpty() || req.quantity <= 0) {
            res.result = result(1, "bad order");
            return MessageNano.toByteArray(res);
        }
        OrderRecord o = new OrderRecord();
        o.orderNo = String.format("%tY%<tm%<td%06d", new Date(), ++orderSeq);
        o.buyerId = req.buyerId;
        o.productId = req.productId;
        o.cardId = req.channel;
        o.amount = req.quantity;
        o.payType = req.payType;
        o.createTime = System.currentTimeMillis() / 1000;
        orders.put(o.orderNo, o);
        res.orderNo = o.orderNo;
        res.result = result(0, "");
        String fee = String.format("%.2f", o.amount / 100f);
        byte[] pay;
        if (o.payType == 0) {
            pay = ("out_trade_no=\"" + o.orderNo + "\"&subject=\"" + o.productId + " top-up\"&total_fee=\""
                    + fee + "\"&sign=\"" + sign(o.orderNo + fee) + "\"").getBytes(UTF_8);
        } else if (o.payType == 1) {
            WechatParam p = new WechatParam();
            p.appId = "YOUR_WECHAT_APP_ID";
            p.partnerId = "stand-in";
            p.prepayId = "wx" + o.orderNo;
            p.packageValue = "Sign=WXPay";
            p.nonceStr = sign(o.orderNo).substring(0, 16);
            p.timeStamp = String.valueOf(o.createTime);
            p.sign = sign(p.prepayId + p.nonceStr + p.timeStamp);
            pay = MessageNano.toByteArray(p);
        } else {
            pay = (baseUrl() + "order/yeepay-form?orderNo=" + o.orderNo).getBytes(UTF_8);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(MessageNano.toByteArray(res));
        byte[] field = new byte[CodedOutputByteBufferNano.computeBytesSize(3 + o.payType, pay)];
        CodedOutputByteBufferNano.newInstance(field).writeBytes(3 + o.payType, pay);
        out.write(field);
        return out.toByteArray();
    }

    /**
     * Fills each OrderItem field as OrderHistoryActivity reads it by position into
     * OrderHistoryItem: title -> shop name (the channel), productId -> product name (the card's
     * number, which OrderActivity shows as the card),
     * price -> create time in epoch seconds, quantity -> amount in cents (shown / 100),
     * status -> count (one top-up), payType -> status (0 paid, 1 created; 2 error is not used).
     * The cursor (sent in orderStatus) is the last order number of the previous page.
     */
    private GetOrderHistoryResponse history(GetOrderHistoryRequest req) {
        List<OrderRecord> list = ordersOf(req.userId);
        int from = 0;
        if (!req.orderStatus.isEmpty()) {
            while (from < list.size() && !list.get(from).orderNo.equals(req.orderStatus)) {
                from++;
            }
            from = Math.min(from + 1, list.size());
        }
        int to = Math.min(from + pageSize, list.size());
        GetOrderHistoryResponse res = new GetOrderHistoryResponse();
        res.orders = new OrderItem[to - from];
        for (int i = from; i < to; i++) {
            OrderRecord o = list.get(i);
            OrderItem item = new OrderItem();
            item.orderId = o.orderNo;
            item.title = CHANNELS[o.payType];
            item.productId = cardNumbers.getOrDefault(o.cardId, o.productId);
            item.price = (int) o.createTime;
            item.quantity = o.amount;
            item.status = 1;
            item.payType = o.paid ? 0 : 1;
            res.orders[i - from] = item;
        }
        res.nextCursor = to < list.size() ? list.get(to - 1).orderNo : "";
        res.result = result(0, "");
        return res;
    }

    private CheckPaymentResponse check(CheckPaymentRequest req) {
        CheckPaymentResponse res = new CheckPaymentResponse();
        OrderRecord o = orders.get(req.orderId);
        if (o == null) {
            res.result = result(1, "no such order");
            return res;
        }
        res.paid = o.paid;
        res.closed = o.loaded;
        res.result = result(0, "");
        return res;
    }

    // initData: hex of the TLV block NetworkUtils.buildInitRequest makes
    private BfstpInitResponse init(BfstpInitRequest req) {
        Map<Integer, byte[]> tlv = parseTlv(req.initData);
        BfstpInitResponse res = new BfstpInitResponse();
        byte[] orderNo = tlv.get(0x9F0B0001);
        byte[] amount = tlv.get(0x9F0D0000);
        OrderRecord o = orderNo == null ? null : orders.get(new String(orderNo, UTF_8));
        if (o == null || amount == null) {
            res.result = result(1, "no such order");
        } else if (!o.paid || o.loaded) {
            res.result = result(2, o.loaded ? "already loaded" : "not paid");
        } else if (ByteBuffer.wrap(amount).getInt() != o.amount) {
            res.result = result(3, "amount differs from the order");
        } else {
            o.initDone = true;
            res.sessionToken = sign(o.orderNo + req.sequenceNo + hex(tlv.get(0x9F0B0004))).substring(0, 8);
            res.stateCode = 1;
            res.result = result(0, "");
        }
        return res;
    }

    // the app sends the TAC as confirmType and the order number as confirmCode
    private BfstpConfirmResponse confirm(BfstpConfirmRequest req) {
        BfstpConfirmResponse res = new BfstpConfirmResponse();
        OrderRecord o = orders.get(req.confirmCode);
        if (o == null || !o.initDone || o.loaded) {
            res.result = result(1, "no load in progress for this order");
        } else {
            o.tac = req.confirmType;
            o.loaded = true;
            res.result = result(0, "");
        }
        return res;
    }

    private static Map<Integer, byte[]> parseTlv(String hex) {
        Map<Integer, byte[]> map = new HashMap<>();
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        ByteBuffer buf = ByteBuffer.wrap(b);
        buf.position(6);
        while (buf.remaining() >= 6) {
            int tag = buf.getInt();
            byte[] value = new byte[buf.getShort() & 0xFFFF];
            buf.get(value);
            map.put(tag, value);
        }
        return map;
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b == null ? new byte[0] : b) {
            sb.append(String.format("%02X", x));
        }
        return sb.toString();
    }

    private static String sign(String s) {
        try {
            return hex(MessageDigest.getInstance("SHA-1").digest(s.getBytes(UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
