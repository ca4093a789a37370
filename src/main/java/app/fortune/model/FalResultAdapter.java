package app.fortune.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import dortadex.asktesti.R;
import dortadex.asktesti.utils.AskTestiApp;

public final class FalResultAdapter extends RecyclerView.d_2<FalResultAdapter.FalResultViewHolder> {
    public ArrayList<KahveFali> falList;
    public FalResultAdapter.OnFalClickListener listener;

    public int a() {
        return this.falList.size();
    }

    public FalResultAdapter.FalResultViewHolder d(ViewGroup parent, int viewType) {
        i.l.c.i_2.d(parent, "parent");
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fal_result, parent, false);
        i.l.c.i_2.c(v, "from(parent.context).inflate(R.layout.item_fal_result, parent, false)");
        return new FalResultAdapter.FalResultViewHolder(v);
    }

    public void c(FalResultAdapter.FalResultViewHolder holder, int position) {
        i.l.c.i_2.d(holder, "holder");
        Object element = this.falList.get(position);
        i.l.c.i_2.c(element, "fallar[position]");
        KahveFali fal = (KahveFali)element;
        i.l.c.i_2.d(fal, "fal");
        TextView textView;
        // Dates show as day-month-year, e.g. 05-03-2021.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.UK);
        textView = holder.dateView;
        // Views may be absent from the layout, so each is null-checked.
        if (textView != null) {
            textView.setText(sdf.format(fal.getRequestDate()).toString());
        }
        textView = holder.statusView;
        if (textView != null) {
            String statusText;
            // FalaBakildi and FalOkundu show the same status text.
            switch(fal.getStatus()) {
                case Gonderildi:
                    statusText = AskTestiApp.b().getString(R.string.fal_status_bekliyor);
                    break;
                case FalOkundu:
                case FalaBakildi:
                    statusText = AskTestiApp.b().getString(R.string.fal_status_bakildi);
                    break;
                // Any other value raises an error rather than showing blank text.
                default:
                    throw new i.d_2();
            }

            textView.setText(statusText);
        }

        textView = holder.nameView;
        if (textView != null) {
            textView.setText(AskTestiApp.b().getString(R.string.falcibot_name));
        }

        // Tapping the whole row reports this fal to the listener.
        holder.l.setOnClickListener(new FalClickListener(this, fal));
    }

    /**
     * Both list and listener must be non-null.
     */
    public FalResultAdapter(ArrayList<KahveFali> falList, FalResultAdapter.OnFalClickListener listener) {
        super();
        i.l.c.i_2.d(falList, "fallar");
        i.l.c.i_2.d(listener, "listener");
        this.falList = falList;
        this.listener = listener;
    }

    public interface OnFalClickListener {
        void onFalClick(KahveFali fal);
    }

    public final class FalResultViewHolder extends RecyclerView.z {
        public final TextView dateView;
        public final TextView nameView;
        public final TextView statusView;

        public FalResultViewHolder(View view) {
            super(view);
            i.l.c.i_2.d(view, "view");
            this.dateView = view.findViewById(R.id.falTarih);
            this.nameView =  view.findViewById(R.id.falciName);
            this.statusView = view.findViewById(R.id.falStatus);
        }
    }
}
