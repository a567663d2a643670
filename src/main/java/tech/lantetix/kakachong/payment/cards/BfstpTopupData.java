/*
 * Holds a BFSTP card's initialise-for-load answer with the load amount and terminal id.
 * BfstpCard.buildTopupData fills it, and NetworkUtils.buildInitRequest packs every field except
 * sequenceNo into a TLV, sending sequenceNo as a field of its own.
 */
package tech.lantetix.kakachong.payment.cards;

/**
 * 一卡通充值数据: the card's answer to initialise for load, sent to the server for MAC2.
 */
public class BfstpTopupData extends SmartCardTopupData {
    private final String cardNo;
    private final int amount;
    private final int balance;
    /**
     * Unsigned 16-bit, from 0 to 65535; keyVersion and algorithmId are unsigned bytes, from 0 to
     * 255.
     */
    private final int sequenceNo;
    private final int keyVersion;
    private final int algorithmId;
    /**
     * Four bytes each: random comes from answer bytes 8 to 11 and mac1 from bytes 12 to 15, while
     * terminalId is six bytes.
     */
    private final byte[] random;
    private final byte[] mac1;
    private final byte[] terminalId;

    public BfstpTopupData(String cardNo, int amount, int balance, int sequenceNo, int keyVersion,
                          int algorithmId, byte[] random, byte[] mac1, byte[] terminalId) {
        this.cardNo = cardNo;
        this.amount = amount;
        this.balance = balance;
        this.sequenceNo = sequenceNo;
        this.keyVersion = keyVersion;
        this.algorithmId = algorithmId;
        this.random = random;
        this.mac1 = mac1;
        this.terminalId = terminalId;
    }

    public String getCardNo() {
        return cardNo;
    }

    /**
     * In cents.
     */
    public int getAmount() {
        return amount;
    }

    /**
     * In cents, before the load.
     */
    public int getBalance() {
        return balance;
    }

    public int getSequenceNo() {
        return sequenceNo;
    }

    public int getKeyVersion() {
        return keyVersion;
    }

    public int getAlgorithmId() {
        return algorithmId;
    }

    public byte[] getRandom() {
        return random;
    }

    public byte[] getMac1() {
        return mac1;
    }

    public byte[] getTerminalId() {
        return terminalId;
    }
}
