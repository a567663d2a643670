package tech.lantetix.kakachong.network;

import android.content.Context;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

import tech.lantetix.kakachong.payment.cards.BfstpTopupData;
import tech.lantetix.kakachong.proto.nano.Bfstp.BfstpConfirmRequest;
import tech.lantetix.kakachong.proto.nano.Bfstp.BfstpInitRequest;
import tech.lantetix.kakachong.proto.nano.Card.UpdateCardRequest;
import tech.lantetix.kakachong.proto.nano.Order.CheckPaymentRequest;
import tech.lantetix.kakachong.proto.nano.Order.CreateOrderRequest;
import tech.lantetix.kakachong.proto.nano.Order.GetOrderHistoryRequest;
import tech.lantetix.kakachong.smartcard.CardUtil;
import tech.lantetix.kakachong.utils.SystemUtils;
import tech.lantetix.kakachong.utils.TlvBuilder;

/**
 * Builds the request messages the app sends.
 */
public class NetworkUtils {
    /**
     * initData is the hex text of a TLV block with this root tag, holding: the amount in cents
     * (addInt), the order number (9F0B0001), card number (9F0B0002), terminal id (9F0B0003),
     * card random (9F0B0004) and MAC1 (9F0B0005), the balance before load as 4 bytes (9F0C0100)
     * and the key version and algorithm id (9F0C0200).
     */
    public static final int INIT_DATA_TAG = 0x9F0A0000;

    // pay types, in AnalyticsHelper.PaymentChannel's order
    private static final int PAY_TYPE_ALIPAY = 0;
    private static final int PAY_TYPE_WECHAT = 1;
    private static final int PAY_TYPE_YEEPAY = 2;

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static BfstpInitRequest buildInitRequest(String orderNo, BfstpTopupData data) {
        TlvBuilder builder = new TlvBuilder(INIT_DATA_TAG);
        builder.addInt(data.getAmount());
        builder.addBytes(1, orderNo.getBytes(UTF_8));
        builder.addBytes(2, data.getCardNo().getBytes(UTF_8));
        builder.addBytes(3, data.getTerminalId());
        builder.addBytes(4, data.getRandom());
        builder.addBytes(5, data.getMac1());
        builder.addTlv(1, 0, ByteBuffer.allocate(4).putInt(data.getBalance()).array());
        builder.addTlv(2, 0, new byte[]{(byte) data.getKeyVersion(), (byte) data.getAlgorithmId()});
        byte[] initData = builder.build();

        BfstpInitRequest request = new BfstpInitRequest();
        request.sequenceNo = data.getSequenceNo();
        request.requestTime = System.currentTimeMillis() / 1000;
        request.initData = CardUtil.bytesToHex(initData, 0, initData.length);
        return request;
    }

    // the TAC is the only number confirm sends, so it goes in confirmType; the order is the code
    public static BfstpConfirmRequest buildConfirmRequest(int tac, String orderNo) {
        BfstpConfirmRequest request = new BfstpConfirmRequest();
        request.confirmType = tac;
        request.confirmCode = orderNo;
        return request;
    }

    public static CheckPaymentRequest buildCheckPaymentRequest(String orderNo) {
        CheckPaymentRequest request = new CheckPaymentRequest();
        request.orderId = orderNo;
        return request;
    }

    public static UpdateCardRequest buildUpdateCardRequest(String issuer, String sn, String uid, byte[] extraData) {
        UpdateCardRequest request = new UpdateCardRequest();
        request.cardId = uid;
        request.cardNumber = sn;
        request.cardHolder = issuer;
        if (extraData != null) {
            request.cardImage = extraData;
        }
        return request;
    }

    // the cursor from the last page goes in orderStatus; none asks for the first page
    public static GetOrderHistoryRequest createOrderHistoryRequest(Context context, String cursor) {
        GetOrderHistoryRequest request = new GetOrderHistoryRequest();
        request.userId = SystemUtils.getUtdid(context);
        request.orderStatus = cursor == null ? "" : cursor;
        return request;
    }

    public static CreateOrderRequest createAlipayOrderRequest(Context context, String productId, int count, int requestCode) {
        return createOrderRequest(context, productId, count, requestCode, PAY_TYPE_ALIPAY);
    }

    public static CreateOrderRequest createWechatOrderRequest(Context context, String productId, int count, int requestCode) {
        return createOrderRequest(context, productId, count, requestCode, PAY_TYPE_WECHAT);
    }

    public static CreateOrderRequest createYeepayOrderRequest(Context context, String productId, int count, int requestCode) {
        return createOrderRequest(context, productId, count, requestCode, PAY_TYPE_YEEPAY);
    }

    /**
     * Callers pass the card issuer as productId, the server's card id as count and the amount in
     * cents as requestCode: the amount is the order's quantity (order history shows quantity / 100)
     * and the card id its channel.
     */
    private static CreateOrderRequest createOrderRequest(Context context, String productId, int count, int requestCode, int payType) {
        CreateOrderRequest request = new CreateOrderRequest();
        request.productId = productId;
        request.buyerId = SystemUtils.getUtdid(context);
        request.quantity = requestCode;
        request.channel = count;
        request.payType = payType;
        return request;
    }
}
