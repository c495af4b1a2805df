// Stand-in for the MaterialSpinner library (fr.ganfra.materialspinner.MaterialSpinner): a Spinner
// with a hint row. The adapter set on it is shown below a hint row, and every position the caller
// sees leaves the hint out: the hint is -1 and the first real item is 0, in
// getSelectedItemPosition, setSelection and the OnItemSelectedListener. The hint text is the
// view's android:prompt (or android:hint).
package fr.ganfra.materialspinner;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class MaterialSpinner extends Spinner {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final String DEFAULT_HINT = "Select";

    private CharSequence hint;
    // The caller's adapter (without the hint row); null until setAdapter.
    private SpinnerAdapter realAdapter;
    private ListPopupWindow popup;

    // The Spinner runs in dialog mode only so that it builds no drop-down of its own (a drag on a
    // drop-down spinner opens that drop-down, which would hand back positions with the hint row
    // counted); taps open this class's own list (performClick).
    public MaterialSpinner(Context context) {
        super(context, MODE_DIALOG);
        hint = DEFAULT_HINT;
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.spinnerStyle);
    }

    public MaterialSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, MODE_DIALOG);
        hint = getPrompt();
        if (hint == null || hint.length() == 0) {
            hint = readHint(context, attrs);
        }
        if (hint == null || hint.length() == 0) {
            hint = DEFAULT_HINT;
        }
    }

    private static CharSequence readHint(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return null;
        }
        int res = attrs.getAttributeResourceValue(ANDROID_NS, "hint", 0);
        if (res != 0) {
            return context.getText(res);
        }
        return attrs.getAttributeValue(ANDROID_NS, "hint");
    }

    /** Shows the adapter's items below the hint row; the hint is selected. */
    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        realAdapter = adapter;
        super.setAdapter(adapter == null ? null : new HintAdapter(adapter));
    }

    /** -1 while the hint is selected (or nothing is), else the real item's position from 0. */
    @Override
    public int getSelectedItemPosition() {
        int inner = super.getSelectedItemPosition();
        return inner <= 0 ? INVALID_POSITION : inner - 1;
    }

    /** The selected real item, or null while the hint is selected. */
    @Override
    public Object getSelectedItem() {
        int inner = super.getSelectedItemPosition();
        if (realAdapter == null || inner <= 0 || inner - 1 >= realAdapter.getCount()) {
            return null;
        }
        return realAdapter.getItem(inner - 1);
    }

    /** Selects real item n (from 0), or the hint for -1. A position past the last item is ignored. */
    @Override
    public void setSelection(int position) {
        int inner = toInner(position);
        if (inner >= 0) {
            super.setSelection(inner);
        }
    }

    @Override
    public void setSelection(int position, boolean animate) {
        int inner = toInner(position);
        if (inner >= 0) {
            super.setSelection(inner, animate);
        }
    }

    private int toInner(int position) {
        if (position < -1) {
            position = -1;
        }
        if (realAdapter != null && position >= realAdapter.getCount()) {
            return -1;
        }
        return position + 1;
    }

    /**
     * The listener hears the caller's positions: onItemSelected with -1 (and id -1) when the hint
     * is selected, with n for the real item n.
     */
    @Override
    public void setOnItemSelectedListener(final OnItemSelectedListener listener) {
        if (listener == null) {
            super.setOnItemSelectedListener(null);
            return;
        }
        super.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                dispatch(listener);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                dispatch(listener);
            }
        });
    }

    private void dispatch(OnItemSelectedListener listener) {
        int inner = super.getSelectedItemPosition();
        if (inner == INVALID_POSITION || realAdapter == null) {
            listener.onNothingSelected(this);
        } else if (inner == 0) {
            listener.onItemSelected(this, getSelectedView(), -1, -1L);
        } else {
            listener.onItemSelected(this, getSelectedView(), inner - 1, realAdapter.getItemId(inner - 1));
        }
    }

    /** A tap opens a list of the real items (no hint row); choosing one selects it. */
    @Override
    public boolean performClick() {
        if (realAdapter == null || !isEnabled()) {
            return false;
        }
        if (popup == null) {
            popup = new ListPopupWindow(getContext());
            popup.setAnchorView(this);
            popup.setModal(true);
            popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    MaterialSpinner.super.setSelection(position + 1);
                    popup.dismiss();
                }
            });
        }
        popup.setAdapter(new DropDownAdapter(realAdapter));
        popup.show();
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        super.onDetachedFromWindow();
    }

    /** The caller's adapter with the hint row put first. */
    private final class HintAdapter extends BaseAdapter {
        private final SpinnerAdapter inner;
        private final Set<View> hintViews = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

        HintAdapter(SpinnerAdapter inner) {
            this.inner = inner;
        }

        @Override
        public int getCount() {
            return inner.getCount() + 1;
        }

        @Override
        public Object getItem(int position) {
            return position == 0 ? null : inner.getItem(position - 1);
        }

        @Override
        public long getItemId(int position) {
            // Unique per row, so a saved selection finds its row again.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? IGNORE_ITEM_VIEW_TYPE : inner.getItemViewType(position - 1);
        }

        @Override
        public int getViewTypeCount() {
            return Math.max(1, inner.getViewTypeCount());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position == 0) {
                return hintView(convertView, parent, false);
            }
            return inner.getView(position - 1, hintViews.contains(convertView) ? null : convertView, parent);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            if (position == 0) {
                return hintView(convertView, parent, true);
            }
            return inner.getDropDownView(position - 1, hintViews.contains(convertView) ? null : convertView, parent);
        }

        // A row like the adapter's own rows (when they are TextViews), with the hint in grey.
        private View hintView(View convertView, ViewGroup parent, boolean dropDown) {
            TextView view;
            if (convertView instanceof TextView && hintViews.contains(convertView)) {
                view = (TextView) convertView;
            } else {
                View template = null;
                if (inner.getCount() > 0) {
                    template = dropDown ? inner.getDropDownView(0, null, parent) : inner.getView(0, null, parent);
                }
                if (template instanceof TextView) {
                    view = (TextView) template;
                } else {
                    view = new TextView(parent.getContext());
                    int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                            parent.getResources().getDisplayMetrics());
                    view.setPadding(pad, pad, pad, pad);
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }
                hintViews.add(view);
            }
            view.setText(hint);
            view.setTextColor(ColorStateList.valueOf(Color.GRAY));
            return view;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            inner.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            inner.unregisterDataSetObserver(observer);
        }
    }

    /** The caller's adapter as a list of drop-down rows, for the popup. */
    private static final class DropDownAdapter extends BaseAdapter {
        private final SpinnerAdapter inner;

        DropDownAdapter(SpinnerAdapter inner) {
            this.inner = inner;
        }

        @Override
        public int getCount() {
            return inner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return inner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return Math.max(1, inner.getViewTypeCount());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return inner.getDropDownView(position, convertView, parent);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            inner.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            inner.unregisterDataSetObserver(observer);
        }
    }
}
