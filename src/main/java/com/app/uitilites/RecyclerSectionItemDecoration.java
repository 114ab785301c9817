package com.app.uitilites;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.breleven.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Section headers (image, title and subtitle from the SectionCallback) drawn above the rows that
 * start a section, each headerOffset pixels high. When sticky, the header of the first visible
 * row stays pinned at the top of the list, and the next section's header slides over it.
 */
public class RecyclerSectionItemDecoration extends RecyclerView.ItemDecoration {

    public interface SectionCallback {
        boolean isSection(int position);

        String getSectionImage(int position);

        CharSequence getSectionHeader(int position);

        CharSequence getSectionSubHeader(int position);
    }

    private final Context context;
    private final int headerOffset;
    private final boolean sticky;
    private final SectionCallback sectionCallback;

    private View headerView;
    private ImageView iv_image;
    private TextView tv_title;
    private TextView tv_subtitle;

    /**
     * Section images by url, loaded once each; the list is redrawn when one arrives.
     */
    private final Map<String, Drawable> images = new HashMap<>();
    private final Set<String> loadingImages = new HashSet<>();

    public RecyclerSectionItemDecoration(Context context, int headerOffset, boolean sticky,
                                         SectionCallback sectionCallback) {
        this.context = context;
        this.headerOffset = headerOffset;
        this.sticky = sticky;
        this.sectionCallback = sectionCallback;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (sectionCallback != null && position != RecyclerView.NO_POSITION
                && sectionCallback.isSection(position)) {
            outRect.top = headerOffset;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (sectionCallback == null) return;
        if (headerView == null) {
            headerView = LayoutInflater.from(context).inflate(R.layout.item_section_header, parent, false);
            iv_image = headerView.findViewById(R.id.iv_image);
            tv_title = headerView.findViewById(R.id.tv_title);
            tv_subtitle = headerView.findViewById(R.id.tv_subtitle);
        }

        // Children are drawn top to bottom, so a section's own header is drawn over the pinned
        // header of the section above it.
        boolean first = true;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) continue;
            if ((sticky && first) || sectionCallback.isSection(position)) {
                bindHeader(parent, position);
                fixLayoutSize(parent);
                drawHeader(c, child, sticky && first);
            }
            first = false;
        }
    }

    private void bindHeader(RecyclerView parent, int position) {
        tv_title.setText(sectionCallback.getSectionHeader(position));
        CharSequence subHeader = sectionCallback.getSectionSubHeader(position);
        tv_subtitle.setText(subHeader);
        tv_subtitle.setVisibility(TextUtils.isEmpty(subHeader) ? View.GONE : View.VISIBLE);

        String url = sectionCallback.getSectionImage(position);
        Drawable image = url == null ? null : images.get(url);
        if (image != null) {
            iv_image.setImageDrawable(image);
        } else {
            iv_image.setImageResource(R.drawable.dummy_logo);
            loadImage(parent, url);
        }
    }

    private void loadImage(final RecyclerView parent, final String url) {
        if (TextUtils.isEmpty(url) || url.equalsIgnoreCase("null") || loadingImages.contains(url)) return;
        loadingImages.add(url);
        Glide.with(context).load(url).into(new CustomTarget<Drawable>(headerOffset, headerOffset) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                images.put(url, resource);
                parent.invalidate();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * A pinned header sits at the top of the list, or just above its row once that row scrolls
     * below it; any other header sits just above its row.
     */
    private void drawHeader(Canvas c, View child, boolean pinned) {
        int top = child.getTop() - headerView.getHeight();
        c.save();
        c.translate(0, pinned ? Math.max(0, top) : top);
        headerView.draw(c);
        c.restore();
    }

    /**
     * Measures and lays out the header at the list's width and headerOffset's height. It runs
     * for every header drawn, because the texts change the layout.
     */
    private void fixLayoutSize(ViewGroup parent) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(headerOffset, View.MeasureSpec.EXACTLY);
        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(), headerView.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(), headerView.getLayoutParams().height);
        headerView.measure(childWidth, childHeight);
        headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
    }
}
