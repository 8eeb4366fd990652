/*
 * A RecyclerView that switches between itself and an optional empty view depending on whether its
 * adapter has items. One observer moves from the old adapter to the new one on every setAdapter or
 * swapAdapter. Its change, insert and remove callbacks re-check the item count, and setEmptyView
 * re-checks it too. Visibility changes only when both an empty view and an adapter are present.
 */
package com.talsatra.app.locker.applock.ui.custom;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class EmptyRecyclerView extends RecyclerView {
    public EmptyRecyclerView(final Context context) {
        super(context);
    }

    public EmptyRecyclerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(final int positionStart, final int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(final int positionStart, final int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            checkIfEmpty();
        }
    };

    @Nullable
    private View emptyView;

    /**
     * With 3 items the list is VISIBLE and the empty view GONE. With 0 items the empty view is
     * VISIBLE and the list GONE. If either the empty view or the adapter is missing, nothing
     * changes.
     */
    private void checkIfEmpty() {
        if (emptyView != null && getAdapter() != null) {
            emptyView.setVisibility(getAdapter().getItemCount() > 0 ? GONE : VISIBLE);
            setVisibility(getAdapter().getItemCount() > 0 ? VISIBLE : GONE);
        }
    }

    @Override
    public void setAdapter(@Nullable final Adapter adapter) {
        final Adapter current = getAdapter();

        // Unregistering from the outgoing adapter stops its later updates from toggling visibility
        // for a list it no longer feeds.
        if (current != null) {
            current.unregisterAdapterDataObserver(observer);
        }

        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }

        super.setAdapter(adapter);
        // The check runs after super.setAdapter so that getAdapter already returns the new
        // adapter.
        checkIfEmpty();
    }

    public void setEmptyView(@Nullable final View emptyView) {
        // The old empty view is hidden before it is replaced, so it does not stay on screen once
        // it no longer tracks the list.
        if (this.emptyView != null) {
            this.emptyView.setVisibility(GONE);
        }
        this.emptyView = emptyView;
        checkIfEmpty();
    }

    @Override
    public void swapAdapter(final Adapter adapter, final boolean removeAndRecycleExistingViews) {
        final Adapter current = getAdapter();

        if (current != null) {
            current.unregisterAdapterDataObserver(observer);
        }

        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }

        super.swapAdapter(adapter, removeAndRecycleExistingViews);
        checkIfEmpty();
    }

}
