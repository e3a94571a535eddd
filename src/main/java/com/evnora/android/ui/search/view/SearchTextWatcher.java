/*
 * Drives the search screen from the input text after every edit. Empty text switches back to the
 * hot-word fragment. Any other text moves the cursor to the end and asks the presenter for
 * matching hot words.
 */
package com.evnora.android.ui.search.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.renrelix.android.fw2.utils.CommonUtils;

class SearchTextWatcher implements TextWatcher {

    final SearchFragment fragment;

    SearchTextWatcher(SearchFragment searchFragment) {

        this.fragment = searchFragment;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String keyword = this.fragment.searchInput.getText().toString();
        if (CommonUtils.isEmpty(keyword)) {
            this.fragment.showFragment(HotFragment.class.getName(), null);
        } else {
            this.fragment.searchInput.setSelection(keyword.length());
            // If the presenter does not exist yet, no suggestions are requested for this edit.
            if (CommonUtils.isNotNull(this.fragment.presenter)) {
                this.fragment.presenter.loadHotWords(keyword);
            }
        }
    }
}
