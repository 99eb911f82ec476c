/*
 * Binds CardModel items to card_item rows, each showing an image, a username, a password and a
 * print button. Inflated rows keep a ViewHolder in their tag, so a recycled row skips the view
 * lookups. The print button reads the credentials back from the row's text views and passes them,
 * with a fixed plan name and description, to PrintTickets.printTicketItem.
 */
package com.welrivia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class CardsAdapter extends ArrayAdapter<CardModel> {
    private Context context;

    /**
     * The layout id given to super is used only by ArrayAdapter's own getView, which this class
     * replaces.
     */
    public CardsAdapter(Context context) {
        super(context, R.layout.card_item);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // holder stored as its tag for later reuse.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.card_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CardModel item = getItem(position);
        holder.imageView.setImageResource(item.getImageId());
        holder.tvUsername.setText(item.getUsername());
        holder.tvPasword.setText(item.getPasword());

        // The listener is set again on every bind so that a recycled button prints the row it now
        // shows rather than the row it was first created for.
        holder.btnPrintItem.setOnClickListener(v -> printTicketItem(holder));

        return convertView;
    }

    /**
     * Reads the text the row shows at click time, not the CardModel, so the ticket holds whatever
     * was last bound to that row; plan name and description are the same for every ticket.
     */
    private void printTicketItem(ViewHolder holder) {
        String username = holder.tvUsername.getText().toString();
        String password = holder.tvPasword.getText().toString();
        String planName = "Internet Plan Name";
        String description = "Includes 250MB, 6-months time to use, 1Mbps download and 0.5 Mbps upload speed. Happy browsing";
        PrintTickets.printTicketItem(context, username, password, planName, description);
    }

    static class ViewHolder {
        ImageView imageView;
        TextView tvUsername;
        TextView tvPasword;
        Button btnPrintItem;

        ViewHolder(View view) {
            imageView = view.findViewById(R.id.image);
            tvUsername = view.findViewById(R.id.text_username);
            tvPasword = view.findViewById(R.id.text_password);
            btnPrintItem = view.findViewById(R.id.btn_print_item);
        }
    }
}
