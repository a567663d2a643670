/*
 * Shows the transaction records from its start intent in a list.
 */
package tech.lantetix.kakachong.activities;

import android.os.Bundle;
import android.widget.ListView;

import java.util.List;

import tech.lantetix.kakachong.R;
import tech.lantetix.kakachong.adapters.TransHistoryListAdapter;
import tech.lantetix.kakachong.smartcard.TransactionItem;

/**
 * Lists the card records that BalanceActivity hands over.
 */
public class TransactionActivity extends BaseActivity {
    /**
     * The key is this class's simple name plus a suffix, so senders must use this constant.
     */
    public static final String EXTRA_TRANSACTION_ITEMS = TransactionActivity.class.getSimpleName() + ".transaction.items";

    @Override
    protected int getTitleResId() {
        return R.string.transaction_activity_title;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before trans_list is looked up. The extra is cast unchecked, so
        // the sender must put a List of TransactionItem.
        setContentView(R.layout.activity_transaction);
        ((ListView) findViewById(R.id.trans_list)).setAdapter(new TransHistoryListAdapter(
                (List<TransactionItem>) getIntent().getSerializableExtra(EXTRA_TRANSACTION_ITEMS)));
    }
}
