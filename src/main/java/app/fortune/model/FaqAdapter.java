/*
 * RecyclerView adapter for an accordion list of FaqItem rows in which at most one row is open,
 * tracked by expandedPosition. Tapping a row's title runs its holder's onClick, which collapses
 * the open row and opens the tapped one, or only closes it when it was already open. Binding
 * restores each row's open state from expandedPosition, so recycled rows stay consistent. Taps on
 * the answer text reach OnFaqClickListener through FaqClickListener only for items with handleTap
 * set.
 */
package app.fortune.model;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import dortadex.asktesti.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.FaqViewHolder> {
    public OnFaqClickListener listener;
    /**
     * May be null; every use checks it, and the holders use it to find the open row and to scroll.
     */
    public final RecyclerView recyclerView;
    public ArrayList<FaqItem> faqItems;
    /**
     * Adapter position of the open row, or -1 when every row is collapsed.
     */
    public int expandedPosition = -1;

    public int getItemCount() {
        return this.faqItems.size();
    }

    public FaqAdapter.FaqViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.faq_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inflate(R.layout.faq_item, parent, false)");
        return new FaqAdapter.FaqViewHolder(view);
    }

    public void onBindViewHolder(FaqViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        FaqItem faqItem = this.faqItems.get(position);
        Intrinsics.checkNotNullExpressionValue(faqItem, "faqItems[position]");
        // The open state comes from expandedPosition rather than from the holder's earlier state,
        // so a recycled holder does not keep another row's open look.
        boolean isExpanded = holder.getAdapterPosition() == this.expandedPosition;
        holder.expandButton.setText(faqItem.title);
        holder.contentText.setText(faqItem.answer);
        holder.expandButton.setSelected(isExpanded);
        // A row rebound to an item without tap handling drops the listener of an earlier item.
        if (faqItem.handleTap) {
            holder.contentText.setOnClickListener(new FaqClickListener(this, faqItem));
        } else {
            holder.contentText.setOnClickListener(null);
        }

        // Passing false skips the animation, so rows scrolled into view do not replay an expand or
        // collapse.
        holder.expandableLayout.setExpanded(isExpanded, false);
    }

    public FaqAdapter(RecyclerView recyclerView, ArrayList<FaqItem> faqItems) {
        super();
        this.recyclerView = recyclerView;
        Intrinsics.checkNotNullParameter(faqItems, "faqItems");
        this.faqItems = faqItems;
        this.expandedPosition = -1;

    }

    public interface OnFaqClickListener {
        void onFaqClick(FaqItem item);
    }

    /**
     * Holder for one FAQ row; it handles clicks on the title and receives the expandable layout's
     * progress updates.
     */
    public final class FaqViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ExpandableLayout.OnExpansionUpdateListener {
        public final ExpandableLayout expandableLayout;
        public final TextView expandButton;
        public final TextView contentText;

        public void onExpansionUpdate(float percentage, int state) {
            Log.d("ExpandableLayout", "State: " + state);
            // once expanded, scroll the item into view
            if (state == 2) {
                RecyclerView parentView = FaqAdapter.this.recyclerView;
                if (parentView != null) {
                    // The position is read when the update arrives, so the scroll targets wherever
                    // the holder sits at that moment.
                    parentView.smoothScrollToPosition(getAdapterPosition());
                }
            }
        }

        public void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            RecyclerView parentView = FaqAdapter.this.recyclerView;
            // Finds the holder of the currently open row; if that row is off screen none is found,
            // and its closed look comes later from onBindViewHolder, because expandedPosition will
            // no longer match it.
            FaqViewHolder holder = (FaqViewHolder)(parentView == null ? null : parentView.findViewHolderForAdapterPosition(FaqAdapter.this.expandedPosition));
            if (holder != null) {
                holder.expandButton.setSelected(false);
                holder.expandableLayout.setExpanded(false, true);
            }

            int clickedPos = getAdapterPosition();
            // Example: with row 2 open, tapping row 2 collapses it in the step above and sets
            // expandedPosition to -1, while tapping row 5 collapses row 2, opens row 5 and stores
            // 5.
            if (clickedPos == FaqAdapter.this.expandedPosition) {
                FaqAdapter.this.expandedPosition = -1;
            } else {
                this.expandButton.setSelected(true);
                this.expandableLayout.setExpanded(true, true);
                FaqAdapter.this.expandedPosition = clickedPos;
            }

        }

        public FaqViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.expandableLayout =  view.findViewById(R.id.expandable_layout);
            this.expandableLayout.setInterpolator(new OvershootInterpolator());
            this.expandableLayout.setOnExpansionUpdateListener(this);
            View found = view.findViewById(R.id.expand_button);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.expand_button)");
            this.expandButton = (TextView)found;
            found = view.findViewById(R.id.faqContent);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.faqContent)");
            this.contentText = (TextView)found;
            this.expandButton.setOnClickListener(this);
        }
    }
}
