package tech.lantetix.kakachong.database;

import android.content.ContentValues;
import android.content.Context;

/**
 * Stores the server's id of each card in the cards table of DatabaseHelper.
 */
public class CardDataManager {

    private static CardDataManager instance;

    private final Context context;
    private final DatabaseHelper helper;

    private CardDataManager(Context context) {
        this.context = context;
        helper = new DatabaseHelper(context);
    }

    /**
     * One instance per application context.
     */
    public static synchronized CardDataManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new CardDataManager(appContext);
        }
        return instance;
    }

    /**
     * Returns the stored id of the card, or -1 when it was never saved.
     */
    public int queryCardId(String uid, String sn, String issuer) {
        return helper.queryCardNo(uid, issuer, sn);
    }

    /**
     * Returns false when the card could not be stored, for example when it is already stored.
     */
    public boolean saveCard(CardDataEntry entry) {
        ContentValues values = new ContentValues();
        values.put("card_issuer", entry.issuer);
        values.put("card_uid", entry.uid);
        values.put("card_sn", entry.sn);
        values.put("card_no", entry.cardId);
        // the schema requires a status; a card saved here has been registered by the server
        values.put("card_register_status", 1);
        return helper.insertCard(values);
    }

    /**
     * A card and the id the server gave it.
     */
    public static class CardDataEntry {
        final int cardId;
        final String issuer;
        final String uid;
        final String sn;

        public CardDataEntry(int cardId, String issuer, String uid, String sn) {
            this.cardId = cardId;
            this.issuer = issuer;
            this.uid = uid;
            this.sn = sn;
        }
    }
}
