package tech.lantetix.kakachong.proto.nano;

import static org.junit.Assert.assertEquals;

import com.google.protobuf.nano.MessageNano;

import org.junit.Test;

import tech.lantetix.kakachong.proto.nano.Bfstp.BfstpInitRequest;
import tech.lantetix.kakachong.proto.nano.Common.Result;
import tech.lantetix.kakachong.proto.nano.Order.GetOrderHistoryResponse;
import tech.lantetix.kakachong.proto.nano.Order.OrderItem;

/**
 * Messages written and read back through protobuf-javanano keep their fields.
 */
public class ProtoRoundTripTest {

    @Test
    public void initRequestKeepsEveryField() throws Exception {
        BfstpInitRequest sent = new BfstpInitRequest();
        sent.channelType = 1;
        sent.bankCode = 2;
        sent.cardType = 3;
        sent.cardLevel = 4;
        sent.requestTime = 1500000000123L;
        sent.maxAmount = 50000;
        sent.sequenceNo = 65535;
        sent.limitAmount = -200;
        sent.retryCount = 5;
        sent.timeoutSeconds = 30;
        sent.featureFlags = 7;
        sent.initData = "0102abcd";

        BfstpInitRequest got = MessageNano.mergeFrom(new BfstpInitRequest(),
                MessageNano.toByteArray(sent));

        assertEquals(1, got.channelType);
        assertEquals(2, got.bankCode);
        assertEquals(3, got.cardType);
        assertEquals(4, got.cardLevel);
        assertEquals(1500000000123L, got.requestTime);
        assertEquals(50000, got.maxAmount);
        assertEquals(65535, got.sequenceNo);
        assertEquals(-200, got.limitAmount);
        assertEquals(5, got.retryCount);
        assertEquals(30, got.timeoutSeconds);
        assertEquals(7, got.featureFlags);
        assertEquals("0102abcd", got.initData);
    }

    @Test
    public void orderHistoryKeepsEveryOrderInOrder() throws Exception {
        GetOrderHistoryResponse sent = new GetOrderHistoryResponse();
        sent.orders = new OrderItem[]{order("A1", 100), order("A2", 250), order("A3", 0)};
        sent.nextCursor = "next";
        sent.result = new Result();
        sent.result.message = "ok";

        GetOrderHistoryResponse got = MessageNano.mergeFrom(
                new GetOrderHistoryResponse(), MessageNano.toByteArray(sent));

        assertEquals(3, got.orders.length);
        assertEquals("A1", got.orders[0].orderId);
        assertEquals(250, got.orders[1].price);
        assertEquals("A3", got.orders[2].orderId);
        assertEquals("card-A3", got.orders[2].productId);
        assertEquals(2, got.orders[2].status);
        assertEquals("next", got.nextCursor);
        assertEquals("ok", got.result.message);
    }

    private static OrderItem order(String id, int price) {
        OrderItem item = new OrderItem();
        item.orderId = id;
        item.productId = "card-" + id;
        item.price = price;
        item.status = 2;
        return item;
    }
}
