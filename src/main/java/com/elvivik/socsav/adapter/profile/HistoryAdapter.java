/*
 * Shows the activity feed as news-item rows, optionally followed by a single loading footer. The
 * showFooter flag, set through onExpandedChanged, adds one extra position after the last news
 * item; getItemViewType, getItemCount and onCreateViewHolder all agree on that position. Binding
 * loads the publisher image and renders the message from HTML. Facebook images ask for the "large"
 * picture type and are cropped and passed through CircleTransformation, while other images are
 * only fitted. Only rows with a Facebook image on a post that is not the user's get a click
 * listener, and those taps reach the NewsItemClickListener given at construction through
 * HistoryClickListener.
 */
package com.elvivik.socsav.adapter.profile;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.elvivik.socsav.R;
import com.elvivik.socsav.adapter.ExpandedChangeListener;
import com.elvivik.socsav.adapter.GenericViewHolder;
import com.elvivik.socsav.model.NewsItem;
import com.elvivik.socsav.util.ImageUrlUtils;
import com.elvivik.socsav.util.UiUtils;
import com.elvivik.socsav.view.transform.CircleTransformation;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for populating the activity feed/history
 */
public final class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ExpandedChangeListener {

    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_FOOTER = 2;

    /**
     * HistoryClickListener reads this field, which is why it is package-private.
     */
    final NewsItemClickListener listener;

    /**
     * Callers that replace or change this list must notify the adapter themselves; only the footer
     * toggle notifies here.
     */
    public List<NewsItem> newsItems = new ArrayList<>(0);

    private boolean showFooter;

    public HistoryAdapter(NewsItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Show the footer at the end of the list, but only if it is
        // the last item, and the footer is visible.
        boolean footerAtEndOfList = showFooter && position == newsItems.size();
        // For example, with 3 items and the footer shown, positions 0 to 2 are items and position
        // 3 is the footer. With the footer hidden, position 3 never exists.
        return footerAtEndOfList ? VIEW_TYPE_FOOTER : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                View view = inflater.inflate(R.layout.history_item, parent, false);
                holder = new NewsItemViewHolder(view);
                break;
            case VIEW_TYPE_FOOTER:
                View footerView = inflater.inflate(R.layout.lazy_load_footer, parent, false);
                // The footer holder is never bound, because onBindViewHolder only handles
                // NewsItemViewHolder.
                holder = new GenericViewHolder<>(footerView);
                break;
            default:
                // Only the two constants above are valid view types.
                throw new IllegalArgumentException("Unknown view type " + viewType);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewsItemViewHolder) {
            NewsItem newsItem = newsItems.get(position);

            NewsItemViewHolder vh = (NewsItemViewHolder) holder;
            Context context = vh.image.getContext();

            // Holders are reused, so the row starts unclickable. Only the Facebook branch for a
            // post that is not the user's attaches a listener again.
            vh.rootView.setOnClickListener(null);
            vh.rootView.setClickable(false);

            // With no publisher image URL, the image and click state are cleared, and only the
            // message is set.
            if (newsItem.publisher != null && newsItem.publisher.imageRequest != null
                    && newsItem.publisher.imageRequest.url != null) {

                // For Facebook images, request a larger picture and load it as a circle.

                boolean isHttpRequestFacebook =
                        newsItem.publisher.imageRequest != null &&
                                newsItem.publisher.imageRequest.url != null &&
                                newsItem.publisher.imageRequest.url.contains("facebook");

                if (isHttpRequestFacebook) {
                    // When the rewritten URL is blank, nothing is loaded and the image's click
                    // state and description are left as they were.
                    String imageUrl = ImageUrlUtils.replacePictureType(newsItem.publisher.imageRequest, "large");

                    if (!UiUtils.isBlank(imageUrl)) {
                        RequestCreator requestCreator = Picasso.with(context).load(imageUrl);
                        requestCreator.fit();
                        requestCreator.centerCrop()
                                .transform(new CircleTransformation())
                                .into(vh.image, null);


                        if (!newsItem.isUserPost()) {
                            vh.image.setContentDescription(context.getString(R.string.accessibility_activity_friend_image, newsItem.publisher.name));

                            // The tap is handled on the whole row, not on the image alone.
                            vh.rootView.setOnClickListener(HistoryClickListener.create(this, vh));
                        } else {
                            vh.image.setOnClickListener(null);
                            vh.image.setClickable(false);
                            vh.image.setContentDescription("\u00A0");
                        }

                    }
                } else {
                    String imageUrl = ImageUrlUtils.getImageUrl(newsItem.publisher.imageRequest);

                    if (!UiUtils.isBlank(imageUrl)) {
                        RequestCreator requestCreator = Picasso.with(context).load(imageUrl);
                        requestCreator.fit();
                        // Images that are not from Facebook are fitted without cropping or circle
                        // transformation.
                        requestCreator.into(vh.image, null);
                    }

                    vh.image.setOnClickListener(null);
                    vh.image.setClickable(false);
                    vh.image.setContentDescription("\u00A0");
                }
            } else {
                // Any pending load is cancelled first so a late result for a previous item cannot
                // fill this reused view, and then the image is cleared.
                Picasso.with(context).cancelRequest(vh.image);
                vh.image.setImageDrawable(null);
                vh.image.setOnClickListener(null);
                vh.image.setClickable(false);
                vh.image.setContentDescription("\u00A0");
            }

            // The message is parsed as HTML so its markup shows as styled text.
            Spanned message = Html.fromHtml(newsItem.message);
            vh.message.setText(message);

        }
    }

    @Override
    public int getItemCount() {
        // Add one to the list size if the footer is currently visible
        return newsItems.size() + (showFooter ? 1 : 0);
    }

    /**
     * Show/hide a footer when loading new items.
     *
     * @param show - true to show the footer
     */
    @Override
    public void onExpandedChanged(boolean show) {
        showFooter = show;
        // The whole list is refreshed because the footer adds or removes the last position.
        notifyDataSetChanged();
    }

    static class NewsItemViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        @BindView(R.id.history_image)
        ImageView image;
        @BindView(R.id.history_text)
        TextView message;

        /**
         * rootView keeps the whole row so the adapter can attach the row click listener to it.
         */
        public NewsItemViewHolder(View view) {
            super(view);
            this.rootView = view;
            ButterKnife.bind(this, view);
        }
    }
}
