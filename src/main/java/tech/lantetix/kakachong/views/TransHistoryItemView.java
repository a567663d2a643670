/*
 * Row view for a transaction-history list, created in code through a single Context constructor
 * that inflates its item layout into itself. setData then fills the four labels from pattern
 * strings, choosing the amount pattern by the sign of the value.
 */
package tech.lantetix.kakachong.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import tech.lantetix.kakachong.R;

public class TransHistoryItemView extends LinearLayout {
    private TextView amountText;
    private TextView nameText;
    private TextView dateText;
    private TextView noteText;

    public TransHistoryItemView(Context context) {
        super(context);

        initViews();
    }

    /**
     * Inflating with attachToRoot true adds the item layout as children of this view, and the
     * returned view is this view itself.
     */
    private void initViews() {
        View selfView = LayoutInflater.from(getContext()).
                inflate(R.layout.item_trans_history, this, true);

        amountText = (TextView) selfView.findViewById(R.id.trans_history_item_amount);
        nameText = (TextView) selfView.findViewById(R.id.trans_history_item_name);
        dateText = (TextView) selfView.findViewById(R.id.trans_history_item_date);
        noteText = (TextView) selfView.findViewById(R.id.trans_history_item_note);
    }

    public void setData(float amount, String name, String date, String note) {
        // A positive amount uses the withdraw pattern as is; zero or a negative amount uses the
        // recharge pattern with the sign flipped, so -30.5 is shown as 30.5 in the recharge form.
        if (amount > 0) {
            amountText.setText(getContext().getString(R.string.trans_history_item_amount_withdraw_pattern,
                    amount));
        } else {
            amountText.setText(getContext().getString(R.string.trans_history_item_amount_recharge_pattern,
                    -1 * amount));
        }

        nameText.setText(getContext().getString(R.string.trans_history_item_name_pattern, name));
        dateText.setText(getContext().getString(R.string.trans_history_item_date_pattern, date));
        noteText.setText(getContext().getString(R.string.trans_history_item_note_pattern, note));
    }
}
