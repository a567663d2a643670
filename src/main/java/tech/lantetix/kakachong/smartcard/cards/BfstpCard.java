package tech.lantetix.kakachong.smartcard.cards;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

import tech.lantetix.kakachong.payment.cards.BfstpTopupData;
import tech.lantetix.kakachong.payment.cards.SmartCardTopupData;
import tech.lantetix.kakachong.smartcard.SmartCard;
import tech.lantetix.kakachong.smartcard.techniques.Iso7816.StdTag;

/**
 * Beijing transit card. A load is PBOC's two steps: initialise for load, whose answer goes to the
 * server, then credit for load with the MAC2 the server sent back.
 */
public class BfstpCard extends SmartCard {
    private static final int KEY_VERSION = 1;
    /**
     * This app's terminal number; its low six bytes go with the initialise-for-load command.
     */
    private static final long TERMINAL_ID = 0x000000000001L;

    private BfstpTopupData topupData;

    public BfstpCard(StdTag tag) throws IOException {
        super(tag);
    }

    @Override
    public String getIssuer() {
        return "BFSTP";
    }

    /**
     * The answer: balance 4, online sequence 2, key version 1, algorithm 1, random 4, MAC1 4.
     */
    @Override
    public SmartCardTopupData buildTopupData(int amount) throws IOException {
        byte[] answer = check(tag.initializeUpdate(KEY_VERSION, amount, TERMINAL_ID)).getBytes();
        if (answer.length < 16) {
            throw new IOException("initialize for load refused");
        }
        ByteBuffer buf = ByteBuffer.wrap(answer);
        int balance = buf.getInt();
        int sequenceNo = buf.getShort() & 0xffff;
        int keyVersion = buf.get() & 0xff;
        int algorithmId = buf.get() & 0xff;
        topupData = new BfstpTopupData(getCardNumber(), amount, balance, sequenceNo, keyVersion, algorithmId,
                Arrays.copyOfRange(answer, 8, 12), Arrays.copyOfRange(answer, 12, 16),
                Arrays.copyOfRange(ByteBuffer.allocate(8).putLong(TERMINAL_ID).array(), 2, 8));
        return topupData;
    }

    /**
     * The session key is the server's MAC2 in hex; it takes the six bytes after the amount.
     */
    @Override
    public int readValue(String sessionKey, int responseStateCode) throws IOException {
        byte[] tac = check(tag.credit(topupData.getKeyVersion(), topupData.getAmount(),
                Long.parseLong(sessionKey, 16))).getBytes();
        if (tac.length < 4) {
            throw new IOException("credit for load refused");
        }
        return ByteBuffer.wrap(tac).getInt();
    }
}
