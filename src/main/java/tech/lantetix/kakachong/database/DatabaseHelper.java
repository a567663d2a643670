/*
 * Keeps a local SQLite table of cards keyed by issuer, UID and serial number, each mapped to a
 * card number, optional public data and a registration status. The open helper creates the table
 * on first open and, on a version upgrade, drops and recreates it, so every stored row is lost.
 * Rows go in through insertCard, and queryCardNo looks up a card number by the full key.
 */
package tech.lantetix.kakachong.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "kakachong.db";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The three-column primary key makes a second insert with the same issuer, UID and serial
        // fail instead of overwriting the first.
        String createCardTable = "create table cards (" +
                "card_issuer text not null, " +
                "card_uid text not null, " +
                "card_sn text not null, " +
                "card_no integer not null, " +
                "card_public_data text, " +
                "card_register_status integer not null, " +
                "primary key ( card_issuer , card_uid , card_sn ));";
        db.execSQL(createCardTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String deleteCards = "drop table if exists cards";
        db.execSQL(deleteCards);
        onCreate(db);
    }

    @Override
    public String getDatabaseName() {
        return DATABASE_NAME;
    }

    public boolean insertCard(ContentValues content) {
        SQLiteDatabase db = getWritableDatabase();
        long id = db.insert("cards", null, content);
        // insert returns -1 on failure, a primary-key clash included, so false means nothing was
        // stored.
        return id != -1;
    }

    public int queryCardNo(String cardUID, String cardIssuer, String cardSN) {
        String query = "select card_no from cards where card_issuer = " +
                "? and card_sn = ? and card_uid = ?;";
        // null values are bound as the text "null", as a formatted query would have them
        String[] args = new String[]{String.valueOf(cardIssuer), String.valueOf(cardSN),
                String.valueOf(cardUID)};
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(query, args);
        int cardNo;
        // Only the first row is read; with the full key in the where clause, at most one row can
        // match. No match gives -1, which callers must treat as not found.
        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex("card_no");
            cardNo = (int)cursor.getLong(columnIndex);
            cursor.close();
        } else {
            cardNo = -1;
            cursor.close();
        }
        return cardNo;
    }
}
