/*
 * RecyclerView adapter that shows a list of KahveFali, one row per entry, each with its request
 * date, a status text and a fixed name string. getItemCount and each bind read falList directly,
 * so the list is shared with the caller rather than copied. Each bind attaches a new
 * FalClickListener that forwards a tap on the row to the OnFalClickListener given at construction.
 */
package app.fortune.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import dortadex.asktesti.R;
import dortadex.asktesti.utils.AskTestiApp;

public final class FalResultAdapter extends RecyclerView.Adapter<FalResultAdapter.FalResultViewHolder> {
    public ArrayList<KahveFali> falList;
    public FalResultAdapter.OnFalClickListener listener;

    public int getItemCount() {
        return this.falList.size();
    }

    public FalResultAdapter.FalResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fal_result, parent, false);
        Intrinsics.checkNotNullExpressionValue(v, "from(parent.context).inflate(R.layout.item_fal_result, parent, false)");
        return new FalResultAdapter.FalResultViewHolder(v);
    }

    public void onBindViewHolder(FalResultAdapter.FalResultViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        KahveFali fal = this.falList.get(position);
        Intrinsics.checkNotNullExpressionValue(fal, "fallar[position]");
        TextView textView;
        // A new formatter is made on each bind, giving a two-digit day and month and a four-digit
        // year joined by dashes, with Locale.UK so the output does not follow the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.UK);
        textView = holder.dateView;
        // Each text view is null-checked because findViewById yields null when the inflated layout
        // lacks that id.
        if (textView != null) {
            textView.setText(sdf.format(fal.getRequestDate()).toString());
        }
        textView = holder.statusView;
        if (textView != null) {
            String statusText;
            // FalOkundu and FalaBakildi share one text and Gonderildi gets the other; a null
            // status makes this switch throw NullPointerException.
            switch(fal.getStatus()) {
                case Gonderildi:
                    statusText = AskTestiApp.getAppContext().getString(R.string.fal_status_bekliyor);
                    break;
                case FalOkundu:
                case FalaBakildi:
                    statusText = AskTestiApp.getAppContext().getString(R.string.fal_status_bakildi);
                    break;
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }

            textView.setText(statusText);
        }

        textView = holder.nameView;
        if (textView != null) {
            textView.setText(AskTestiApp.getAppContext().getString(R.string.falcibot_name));
        }

        // A fresh listener replaces the one from the row's previous item, so a recycled row
        // reports the item it now shows.
        holder.itemView.setOnClickListener(new FalClickListener(this, fal));
    }

    public FalResultAdapter(ArrayList<KahveFali> falList, FalResultAdapter.OnFalClickListener listener) {
        super();
        Intrinsics.checkNotNullParameter(falList, "fallar");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.falList = falList;
        this.listener = listener;
    }

    public interface OnFalClickListener {
        void onFalClick(KahveFali fal);
    }

    public final class FalResultViewHolder extends RecyclerView.ViewHolder {
        public final TextView dateView;
        public final TextView nameView;
        public final TextView statusView;

        public FalResultViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.dateView = view.findViewById(R.id.falTarih);
            this.nameView =  view.findViewById(R.id.falciName);
            this.statusView = view.findViewById(R.id.falStatus);
        }
    }
}
