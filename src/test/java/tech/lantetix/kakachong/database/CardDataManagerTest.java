package tech.lantetix.kakachong.database;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CardDataManagerTest {

    @Test
    public void savedCardIdIsFoundAgainAndOthersAreNot() {
        CardDataManager manager = CardDataManager.getInstance(RuntimeEnvironment.getApplication());
        manager.saveCard(new CardDataManager.CardDataEntry(42, "BFSTP", "uid-1", "sn-1"));

        assertEquals(42, CardDataManager.getInstance(RuntimeEnvironment.getApplication())
                .queryCardId("uid-1", "sn-1", "BFSTP"));
        assertEquals(-1, manager.queryCardId("uid-1", "sn-2", "BFSTP"));
        assertEquals(-1, manager.queryCardId("uid-1", "sn-1", "TSINGHUA"));
    }
}
