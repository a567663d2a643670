package tech.lantetix.kakachong.database;

/**
 * A card and the id the server gave it.
 */
public class CardDataManager$CardDataEntry {
    final int cardId;
    final String issuer;
    final String uid;
    final String sn;

    public CardDataManager$CardDataEntry(int cardId, String issuer, String uid, String sn) {
        this.cardId = cardId;
        this.issuer = issuer;
        this.uid = uid;
        this.sn = sn;
    }
}
