/*
 * Wraps another SpinnerAdapter and adds one prompt row at position 0, so every real item moves
 * down by one. Each position-based call checks for 0 first and otherwise forwards position minus
 * one to the wrapped adapter. Count, emptiness, stable ids and observer registration go straight
 * to the wrapped adapter. The prompt row is disabled and has no item, and its closed and drop-down
 * views come from the two layout ids given at construction.
 */
package com.torrofen;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

public class PromptSpinnerAdapter implements SpinnerAdapter, ListAdapter {
    protected SpinnerAdapter adapter;
    protected Context context;
    protected int dropDownResId;
    protected LayoutInflater inflater;
    protected int viewResId;

    public PromptSpinnerAdapter(SpinnerAdapter paramSpinnerAdapter, int viewResId, Context paramContext) {
        // A drop-down id of -1 means there is no prompt layout for the open list, and
        // getDropDownView then returns an empty View.
        this(paramSpinnerAdapter, viewResId, -1, paramContext);
    }

    public PromptSpinnerAdapter(SpinnerAdapter paramSpinnerAdapter, int viewResId,
                                int dropDownResId, Context paramContext) {
        this.adapter = paramSpinnerAdapter;
        this.context = paramContext;
        this.viewResId = viewResId;
        this.dropDownResId = dropDownResId;
        this.inflater = LayoutInflater.from(paramContext);
    }

    public boolean areAllItemsEnabled() {
        return false;
    }

    protected View createDropDownView(ViewGroup paramViewGroup) {
        return this.inflater.inflate(this.dropDownResId, paramViewGroup, false);
    }

    protected View createView(ViewGroup paramViewGroup) {
        return this.inflater.inflate(this.viewResId, paramViewGroup, false);
    }

    public int getCount() {
        // An empty wrapped adapter gives 0 rather than 1, so the prompt never shows alone; with 3
        // items the count is 4.
        int i = this.adapter.getCount();
        if (i == 0) {
            return 0;
        }
        return i + 1;
    }

    public View getDropDownView(int position, View view, ViewGroup parentView) {
        if (position == 0) {
            if (this.dropDownResId == -1) {
                return new View(this.context);
            }
            return createDropDownView(parentView);
        }
        // Null is passed in place of the recycled view, so the wrapped adapter is never handed a
        // view that may hold the prompt layout.
        return this.adapter.getDropDownView(position - 1, null, parentView);
    }

    public Object getItem(int position) {
        if (position == 0) {
            return null;
        }
        return this.adapter.getItem(position - 1);
    }

    public long getItemId(int position) {
        if (position >= 1) {
            return this.adapter.getItemId(position - 1);
        }
        // For position 0 this returns -1 as the prompt's id.
        return position - 1;
    }

    public int getItemViewType(int paramInt) {
        return 0;
    }

    public final View getView(int position, View view, ViewGroup parent) {
        if (position == 0) {
            return createView(parent);
        }
        return this.adapter.getView(position - 1, null, parent);
    }

    public int getViewTypeCount() {
        return 1;
    }

    public boolean hasStableIds() {
        return this.adapter.hasStableIds();
    }

    public boolean isEmpty() {
        return this.adapter.isEmpty();
    }

    public boolean isEnabled(int paramInt) {
        // Only the prompt row at 0 is disabled, which is why areAllItemsEnabled reports false.
        return paramInt != 0;
    }

    public void registerDataSetObserver(DataSetObserver paramDataSetObserver) {
        this.adapter.registerDataSetObserver(paramDataSetObserver);
    }

    public void unregisterDataSetObserver(DataSetObserver paramDataSetObserver) {
        this.adapter.unregisterDataSetObserver(paramDataSetObserver);
    }
}
