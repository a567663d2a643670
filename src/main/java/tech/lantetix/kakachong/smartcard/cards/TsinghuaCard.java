/*
 * Reads a Tsinghua campus card: SmartCard's shared reads run first, then the sub-purse is read;
 * loading is refused.
 */
package tech.lantetix.kakachong.smartcard.cards;

import java.io.IOException;

import tech.lantetix.kakachong.payment.cards.SmartCardTopupData;
import tech.lantetix.kakachong.payment.cards.TsinghuaTopupData;
import tech.lantetix.kakachong.smartcard.SmartCard;
import tech.lantetix.kakachong.smartcard.techniques.Iso7816.StdTag;

/**
 * Tsinghua campus card: a main purse and a sub-purse (GET BALANCE P2 01), read only.
 */
public class TsinghuaCard extends SmartCard {

    public TsinghuaCard(StdTag tag) throws IOException {
        super(tag);
        // A lost tag throws IOException here, after the main reads have already succeeded.
        byte[] sub = check(tag.getBalance(0, false)).getBytes();
        // The card stays valid only if both the main data and a 4-byte sub answer came; otherwise
        // subBalance keeps -1.
        valid = valid && sub.length >= 4;
        if (valid) {
            // For example, 00 00 27 10 is 10000 cents, which is 100.0 yuan.
            subBalance = toYuan(sub);
        }
    }

    @Override
    public String getIssuer() {
        return "TSINGHUA";
    }

    @Override
    public SmartCardTopupData buildTopupData(int amount) {
        return new TsinghuaTopupData();
    }

    @Override
    public int readValue(String sessionKey, int responseStateCode) throws IOException {
        throw new IOException("campus cards are not loaded through the app");
    }
}
