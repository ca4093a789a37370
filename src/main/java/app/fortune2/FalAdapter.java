/*
 * BaseAdapter that shows each Fal as a row with its title and image, reusing recycled views and
 * caching their child views in a FalViewHolder stored as the row's tag. When an item's badge count
 * is positive, a one-shot layout listener attaches a numbered badge to the icon once layout has
 * run. The icon's tag holds the item it currently shows, so a late listener can tell whether the
 * row has since been rebound.
 */
package app.fortune2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.badge.BadgeUtils;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import dortadex.asktesti.R;

public final class FalAdapter extends BaseAdapter {
    public ArrayList<Fal> falList;
    public Context context;
    public static final class FalViewHolder {
        public final TextView nameView;
        public final ImageView imageView;

        /**
         * Looks up both child views once per inflated row; checkNotNullExpressionValue throws if
         * the layout lacks either id.
         */
        public FalViewHolder(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            TextView nameText = (TextView) view.findViewById(R.id.falName);
            Intrinsics.checkNotNullExpressionValue(nameText, "view.falName");
            this.nameView = nameText;
            ImageView imageIcon = (ImageView) view.findViewById(R.id.imgFal);
            Intrinsics.checkNotNullExpressionValue(imageIcon, "view.imgFal");
            this.imageView = imageIcon;
        }
    }

    public FalAdapter(Context context, ArrayList<Fal> falList) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(falList, "falList");
        this.falList = falList;
        this.context = context;
    }

    public int getCount() {
        return falList.size();
    }

    public Object getItem(int position) {
        Object item = this.falList.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "falList[position]");
        return item;
    }

    public long getItemId(int position) {
        // Positions double as ids, so an id no longer points to the same item after the list
        // changes.
        return (long)position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final Fal item = this.falList.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "this.falList[position]");
        View falView;
        if (convertView == null) {
            LayoutInflater mInflater = LayoutInflater.from(this.context);
            falView = mInflater.inflate(R.layout.fal_item, parent, false);
        } else {
            falView = convertView;
        }

        Object falViewHolder = falView.getTag();
        FalAdapter.FalViewHolder holder;
        // A convertView whose tag is not a FalViewHolder gets a new holder, which is then stored
        // on the view.
        if (falViewHolder instanceof FalViewHolder) {
            holder = (FalViewHolder)falViewHolder;
        } else {
            holder = null;
        }

        if (holder == null) {
            Intrinsics.checkNotNullExpressionValue(falView, "falView");
            holder = new FalViewHolder(falView);
        }

        falView.setTag(holder);
        holder.nameView.setText(item.getTitle());

        holder.imageView.setImageBitmap(item.getImage());

        // A rebound icon drops its old badge and holds its new item; no badge work is scheduled for a zero or
        // negative count.
        holder.imageView.getOverlay().clear();
        holder.imageView.setTag(item);
        if (item.getBadgeCount() > 0) {
            // Each bind with a positive count registers its own listener, so several can be
            // pending for one icon; the tag check lets only the one for the current item attach a
            // badge.
            final ViewTreeObserver vto = holder.imageView.getViewTreeObserver();
            final FalViewHolder finalHolder = holder;

            // the badge is attached once the icon has been laid out
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    Context badgeContext = FalAdapter.this.context;
                    Intrinsics.checkNotNull(badgeContext);
                    // A new badge is built on each callback, with a vertical offset of 20 pixels
                    // and the item's count as its number.
                    BadgeDrawable badge = BadgeDrawable.create(badgeContext);
                    badge.setVerticalOffset(20);
                    badge.setNumber(item.getBadgeCount());
                    // Only the row's current item shows its badge, and only one badge at a time.
                    if (finalHolder.imageView.getTag() == item) {
                        finalHolder.imageView.getOverlay().clear();
                        BadgeUtils.attachBadgeDrawable(badge, finalHolder.imageView);
                    }
                    // The observer is fetched again rather than reusing vto, because a stored
                    // observer may no longer be alive; removing the listener makes the badge work
                    // run once per bind.
                    finalHolder.imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }

        Intrinsics.checkNotNullExpressionValue(falView, "falView");
        return falView;
    }

}
