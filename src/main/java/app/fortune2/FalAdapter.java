package app.fortune2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import dortadex.asktesti.R;

/**
 * Adapter over a mutable list; getCount and getView read the list live on every call.
 */
public final class FalAdapter extends BaseAdapter {
    public ArrayList<FalItem> falList;
    public Context context;
    /**
     * Caches the two looked-up views so a recycled row skips findViewById.
     */
    public static final class FalViewHolder {
        public final TextView nameView;
        public final ImageView imageView;

        public FalViewHolder(View view) {
            i.l.c.i_2.d(view, "view");
            TextView nameText = (TextView) view.findViewById(R.id.falName);
            i.l.c.i_2.c(nameText, "view.falName");
            this.nameView = nameText;
            ImageView imageIcon = (ImageView) view.findViewById(R.id.imgFal);
            i.l.c.i_2.c(imageIcon, "view.imgFal");
            this.imageView = imageIcon;
        }
    }

    public FalAdapter(Context context, ArrayList<FalItem> falList) {
        super();
        i.l.c.i_2.d(context, "context");
        i.l.c.i_2.d(falList, "falList");
        this.falList = falList;
        this.context = context;
    }

    public int getCount() {
        return falList.size();
    }

    public Object getItem(int position) {
        Object item = this.falList.get(position);
        i.l.c.i_2.c(item, "falList[position]");
        return item;
    }

    public long getItemId(int position) {
        return (long)position;
    }

    /**
     * Reuses convertView when given, otherwise inflates fal_item without attaching to parent.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        Object element = this.falList.get(position);
        i.l.c.i_2.c(element, "this.falList[position]");
        final FalItem item = (FalItem)element;
        View falView;
        if (convertView == null) {
            LayoutInflater mInflater = LayoutInflater.from(this.context);
            falView = mInflater.inflate(R.layout.fal_item, parent, false);
        } else {
            falView = convertView;
        }

        // A tag that is not a FalViewHolder, including none, yields a fresh holder.
        Object falViewHolder = falView.getTag();
        FalAdapter.FalViewHolder holder;
        if (falViewHolder instanceof FalViewHolder) {
            holder = (FalViewHolder)falViewHolder;
        } else {
            holder = null;
        }

        if (holder == null) {
            i.l.c.i_2.c(falView, "falView");
            holder = new FalViewHolder(falView);
        }

        // The tag is set every time, so the holder stays attached to the row.
        falView.setTag(holder);
        holder.nameView.setText(item.getTitle());

        holder.imageView.setImageBitmap(item.getImage());

        // No badge work is scheduled for a zero or negative count.
        if (item.getBadgeCount() > 0) {
            final ViewTreeObserver vto = holder.imageView.getViewTreeObserver();
            final FalViewHolder finalHolder = holder;

            // the badge is attached once the icon has been laid out
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    Context badgeContext = FalAdapter.this.context;
                    i.l.c.i_2.b(badgeContext);
                    d.b.b.c.e.a badge = d.b.b.c.e.a.b(badgeContext);
                    FalItem badgeItem = item;
                    FalViewHolder badgeHolder = finalHolder;
                    // The badge options are set before the count is applied and the badge
                    // attached.
                    badge.r.u = 20;
                    badge.i();
                    badge.g(badgeItem.getBadgeCount());
                    d.b.b.c.e.b_2.a(badge, badgeHolder.imageView);
                    // The listener removes itself so the badge is added only once per bind.
                    finalHolder.imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }

        i.l.c.i_2.c(falView, "falView");
        return falView;
    }

}
