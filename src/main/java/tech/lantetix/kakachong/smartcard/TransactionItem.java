package tech.lantetix.kakachong.smartcard;

import java.io.Serializable;

/**
 * One record of a card's transaction log. The amount is in yuan: positive when spent, negative
 * when loaded.
 */
public class TransactionItem implements Serializable {
    private final float amount;
    private final String description;
    private final String typeCode;
    private final String formattedDate;

    public TransactionItem(float amount, String description, String typeCode, String formattedDate) {
        this.amount = amount;
        this.description = description;
        this.typeCode = typeCode;
        this.formattedDate = formattedDate;
    }

    public float getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getFormattedDate() {
        return formattedDate;
    }
}
