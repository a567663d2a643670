/*
 * Feeds a fixed three-row menu to a list view, each row pairing an icon with a top-up label chosen
 * by its position. Rows are inflated once and then recycled through a holder kept in the view's
 * tag, so the child views are looked up by id only for fresh rows.
 */
package tech.lantetix.kakachong.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import tech.lantetix.kakachong.R;

public class DialogListAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    public DialogListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Matches the three cases in getView; raising it without adding a case would leave the
        // extra row showing whatever a recycled view last held, or the layout's defaults.
        return 3;
    }

    @Override
    public Object getItem(int position) {
        // Rows carry no data object, so callers get null and the position is the only identity a
        // row has, which getItemId hands back as is.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.dialog_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.file_icon);
            viewHolder.label = (TextView) convertView.findViewById(R.id.file_label);
            // Storing the holder as the tag lets the else branch get a recycled row's icon and
            // label back without searching the layout again.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Each of the three positions sets both the icon and the label, so a recycled row never
        // keeps the content of the position it showed before.
        switch (position) {
            case 0:
                viewHolder.icon.setImageResource(R.mipmap.main_function_recharge);
                viewHolder.label.setText(R.string.label_nfc_topup);
                break;
            case 1:
                viewHolder.icon.setImageResource(R.mipmap.main_function_transfer);
                viewHolder.label.setText(R.string.label_qrcode_topup);
                break;
            case 2:
                viewHolder.icon.setImageResource(R.mipmap.main_function_transaction);
                viewHolder.label.setText(R.string.label_online_topup);
                break;
        }
        return convertView;
    }

    static class ViewHolder {
        public ImageView icon;
        public TextView label;
    }
}
