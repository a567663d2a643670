package tech.lantetix.kakachong.smartcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.nfc.Tag;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.card.StandInCard;
import tech.lantetix.kakachong.payment.cards.BfstpTopupData;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StandInCard.IsoDepShadow.class)
public class CardFactoryTest {

    @Test
    public void loadRaisesTheBalanceReadNextTime() throws Exception {
        StandInCard card = new StandInCard("BFSTP", "1000751012345678", 1234);
        Tag tag = card.tag();
        SmartCard read = CardFactory.createCard(tag);
        BfstpTopupData data = (BfstpTopupData) read.buildTopupData(5000);
        assertEquals(1234, data.getBalance());
        assertEquals("1000751012345678", data.getCardNo());

        int tac = read.readValue("1A2B3C4D", 1);
        assertEquals(card.lastTac.intValue(), tac);

        SmartCard again = CardFactory.createCard(tag);
        assertEquals(62.34f, again.getBalance(), 0.001f);
        assertEquals(-50f, again.getTransactionItems().get(0).getAmount(), 0.001f);
    }

    @Test
    public void tagWithoutIsoDepIsNoCard() throws Exception {
        assertNull(CardFactory.createCard(Tag.createMockTag(new byte[]{1, 2, 3, 4},
                new int[]{TagTechnology.NFC_A}, new Bundle[]{new Bundle()}, 0)));
    }
}
