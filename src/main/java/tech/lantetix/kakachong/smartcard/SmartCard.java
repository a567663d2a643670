package tech.lantetix.kakachong.smartcard;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import tech.lantetix.kakachong.payment.cards.SmartCardTopupData;
import tech.lantetix.kakachong.smartcard.techniques.Iso7816.Response;
import tech.lantetix.kakachong.smartcard.techniques.Iso7816.StdTag;

/**
 * A card whose application CardFactory has selected. Both issuers keep the same files: EF 15 holds
 * the serial number (8 bytes) and the card number (8 BCD bytes), EF 18 the transaction log (PBOC
 * 23-byte records, newest first), and GET BALANCE answers the purse in cents.
 */
public abstract class SmartCard {
    private static final int SFI_INFO = 0x15;
    private static final int SFI_RECORDS = 0x18;
    private static final int MAX_RECORDS = 10;
    private static final int RECORD_LENGTH = 23;

    protected final StdTag tag;
    protected boolean valid;
    protected float subBalance = -1.0f;
    private final String uid;
    private String serialNumber;
    private String cardNumber;
    private float balance;
    private final byte[] extraData;
    private final List<TransactionItem> transactionItems = new ArrayList<>();

    protected SmartCard(StdTag tag) throws IOException {
        this.tag = tag;
        uid = tag.getTagId().toString();
        extraData = check(tag.readBinary(SFI_INFO)).getBytes();
        Response balanceResponse = check(tag.getBalance(0, true));
        valid = extraData.length >= 16 && balanceResponse.getBytes().length >= 4;
        if (valid) {
            serialNumber = CardUtil.bytesToHex(extraData, 0, 8);
            cardNumber = CardUtil.bytesToHex(extraData, 8, 8);
            balance = toYuan(balanceResponse.getBytes());
        }
        for (int i = 1; i <= MAX_RECORDS; i++) {
            byte[] record = check(tag.readRecord(SFI_RECORDS, i)).getBytes();
            if (record.length < RECORD_LENGTH) {
                break;
            }
            transactionItems.add(toItem(record));
        }
    }

    /**
     * transceive answers 6F00 when the tag is gone: that is a lost connection, not a card's answer.
     */
    protected static Response check(Response response) throws IOException {
        if (response.hasStatus((short) 0x6F00)) {
            throw new IOException("connection to the card lost");
        }
        return response;
    }

    protected static float toYuan(byte[] cents) {
        return ByteBuffer.wrap(cents).getInt() / 100f;
    }

    /**
     * Record: sequence 2, overdraft 3, amount 4, type 1, terminal 6, date 4 and time 3 in BCD.
     * Types 01 and 02 are loads.
     */
    private static TransactionItem toItem(byte[] record) {
        float amount = ByteBuffer.wrap(record, 5, 4).getInt() / 100f;
        int type = record[9];
        String date = CardUtil.bytesToHex(record, 16, 7);
        return new TransactionItem(type == 1 || type == 2 ? -amount : amount,
                type == 1 || type == 2 ? "充值" : "消费",
                CardUtil.bytesToHex(record, 9, 1),
                date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8) + " "
                        + date.substring(8, 10) + ":" + date.substring(10, 12) + ":" + date.substring(12, 14));
    }

    public abstract String getIssuer();

    /**
     * @param amount the load in cents
     */
    public abstract SmartCardTopupData buildTopupData(int amount) throws IOException;

    /**
     * The credit-for-load step; returns the card's TAC.
     */
    public abstract int readValue(String sessionKey, int responseStateCode) throws IOException;

    public boolean isValid() {
        return valid;
    }

    public String getUid() {
        return uid;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public float getBalance() {
        return balance;
    }

    /**
     * -1 for a card without a sub-purse.
     */
    public float getSubBalance() {
        return subBalance;
    }

    public List<TransactionItem> getTransactionItems() {
        return transactionItems;
    }

    public byte[] getExtraData() {
        return extraData;
    }
}
