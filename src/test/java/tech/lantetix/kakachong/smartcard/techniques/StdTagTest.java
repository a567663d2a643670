package tech.lantetix.kakachong.smartcard.techniques;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import java.util.ArrayDeque;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowIsoDep;

import tech.lantetix.kakachong.smartcard.techniques.Iso7816.Response;
import tech.lantetix.kakachong.smartcard.techniques.Iso7816.StdTag;

/** The card's answers as a real card chains them, through Robolectric's canned IsoDep. */
@RunWith(RobolectricTestRunner.class)
public class StdTagTest {

    @Test
    public void getResponseChainEndingIn6100IsOneSuccessfulBody() {
        IsoDep isoDep = IsoDep.get(Tag.createMockTag(new byte[]{1, 2, 3, 4},
                new int[]{TagTechnology.ISO_DEP}, new Bundle[]{new Bundle()}, 0));
        ShadowIsoDep shadow = Shadow.extract(isoDep);
        shadow.setTransceiveResponseQueue(new ArrayDeque<>(Arrays.asList(
                new byte[]{0x11, 0x22, 0x61, 0x02}, new byte[]{0x33, 0x44, 0x61, 0x00})));

        Response response = new StdTag(isoDep).readBinary(0x15);
        assertTrue(response.isSuccess());
        assertArrayEquals(new byte[]{0x11, 0x22, 0x33, 0x44}, response.getBytes());
    }
}
