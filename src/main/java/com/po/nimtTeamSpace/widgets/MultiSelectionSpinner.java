package com.po.nimtTeamSpace.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

/**
 * Spinner that lets several items be picked. The items of the adapter it is given (or of
 * android:entries) are offered in a multi-choice dialog when it is tapped, and the spinner shows
 * the picked ones joined by ", ".
 */
public class MultiSelectionSpinner extends AppCompatSpinner implements DialogInterface.OnMultiChoiceClickListener {

    // Not initialised in their declarations: the superclass constructor already calls setAdapter
    // when android:entries is set.
    private String[] items;
    private boolean[] selection;
    private ArrayAdapter<String> shownAdapter;

    public MultiSelectionSpinner(Context context) {
        super(context);
    }

    public MultiSelectionSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiSelectionSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The adapter's items become the choices, all unpicked. The spinner itself shows only the
     * text of the current choice.
     */
    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        // AppCompatSpinner hands an adapter set during construction back here afterwards.
        if (adapter != null && adapter == shownAdapter) {
            super.setAdapter(adapter);
            return;
        }
        int count = adapter == null ? 0 : adapter.getCount();
        items = new String[count];
        for (int i = 0; i < count; i++) {
            items[i] = String.valueOf(adapter.getItem(i));
        }
        selection = new boolean[count];
        if (shownAdapter == null) {
            shownAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item);
        }
        super.setAdapter(shownAdapter);
        showSelection();
    }

    @Override
    public boolean performClick() {
        if (items == null || items.length == 0) {
            return false;
        }
        new AlertDialog.Builder(getContext())
                .setTitle(getPrompt())
                .setMultiChoiceItems(items, selection, this)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> showSelection())
                .show();
        return true;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        selection[which] = isChecked;
    }

    private void showSelection() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (selection[i]) {
                if (text.length() > 0) {
                    text.append(", ");
                }
                text.append(items[i]);
            }
        }
        shownAdapter.clear();
        shownAdapter.add(text.toString());
    }
}
