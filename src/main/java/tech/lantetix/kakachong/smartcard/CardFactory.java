package tech.lantetix.kakachong.smartcard;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import java.io.IOException;

import tech.lantetix.kakachong.smartcard.cards.BfstpCard;
import tech.lantetix.kakachong.smartcard.cards.TsinghuaCard;
import tech.lantetix.kakachong.smartcard.techniques.Iso7816.StdTag;

/**
 * Tells a card by the application it lets select: the BFSTP transit DF 1001 or the Tsinghua
 * campus DF DF01. The connection stays open for the top-up steps.
 */
public class CardFactory {
    private static final byte[] BFSTP_DF = {0x10, 0x01};
    private static final byte[] TSINGHUA_DF = {(byte) 0xDF, 0x01};

    /**
     * Returns null for a tag without IsoDep or without either application.
     */
    public static SmartCard createCard(Tag tag) throws IOException {
        IsoDep isoDep = IsoDep.get(tag);
        if (isoDep == null) {
            return null;
        }
        StdTag stdTag = new StdTag(isoDep);
        stdTag.connect();
        if (SmartCard.check(stdTag.select(BFSTP_DF)).isSuccess()) {
            return new BfstpCard(stdTag);
        }
        if (SmartCard.check(stdTag.select(TSINGHUA_DF)).isSuccess()) {
            return new TsinghuaCard(stdTag);
        }
        return null;
    }
}
