/*
 * Runs the search screen: a text box with word suggestions above a container that holds either the
 * hot-search fragment or the search-result fragment. initViews wires the box and its listeners and
 * puts HotFragment into the container. initDatas creates the HotWordPresenter and, when the
 * arguments carry a keyword, goes straight to results. search saves the keyword to HotWordCache
 * and switches to SearchResultFragment, and showFragment switches between the two children by
 * showing one and hiding the other, tracking the visible one in currentTag.
 */
package com.evnora.android.ui.search.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.evnora.android.R;
import com.evnora.android.base.MultiStateFragment;
import com.evnora.android.cache.HotWordCache;
import com.evnora.android.constant.Constants;
import com.evnora.android.navigation.KeyboardUtils;
import com.evnora.android.ui.search.m.HotWordDomain;
import com.evnora.android.ui.search.presenter.HotWordPresenter;
import com.evnora.android.ui.search.presenter.HotWordPresenterImpl;
import com.evnora.android.ui.widget.DeleteableAutoCompleteTextView;
import com.renrelix.android.fw2.utils.CommonUtils;
import com.renrelix.android.fw2.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends MultiStateFragment implements HotWordCallback {

    DeleteableAutoCompleteTextView searchInput;

    HotWordPresenter presenter;

    private HotWordSuggestAdapter suggestAdapter;

    /**
     * Class name of the child now shown in the container. It stays empty until replaceFragment
     * runs, and showFragment does nothing while it is empty.
     */
    private String currentTag;


    @Override
    protected int obtainCreateViewID() {
        return R.layout.frg_search;
    }

    @Override
    protected void initViews(View rootView) {

        showContentView();
        searchInput = (DeleteableAutoCompleteTextView) findView(R.id.edt_search);
        findView(R.id.txv_search_cannel).setOnClickListener(cancelClickListener);

        searchInput.addTextChangedListener(textWatcher);
        searchInput.setOnKeyListener(keyListener);
        suggestAdapter = new HotWordSuggestAdapter(getActivity());
        searchInput.setAdapter(suggestAdapter);
        searchInput.setOnItemClickListener(suggestionClickListener);


        // Must run before any showFragment call, because that method needs currentTag set and a
        // HotFragment to hide.
        replaceFragment(R.id.frl_search_hot,HotFragment.class.getName(),null);
        searchInput.setOnClearListener(new SearchHistoryClearListener(this));

        if(CommonUtils.isNotNull(getActivity()))
        {
            KeyboardUtils.installKeyboardDismiss(getActivity());
        }

    }



    /**
     * Reads searchInput, so it depends on initViews having run first. With a non-empty keyword
     * argument it fills the box, closes the suggestion drop-down that setText may open, and shows
     * results for that keyword.
     */
    private void restoreArguments() {

        Bundle bundle = getArguments();
        if(CommonUtils.isNotNull(bundle)&&CommonUtils.isNotEmpty(bundle.getString(Constants.BundleExtra.KEY_SEARCH)))
        {
            searchInput.setText(bundle.getString(Constants.BundleExtra.KEY_SEARCH));
            searchInput.dismissDropDown();
            showFragment(SearchResultFragment.class.getName(),bundle);
        }

    }

    @Override
    protected void initEvents(View rootView) {

    }

    private View.OnClickListener cancelClickListener  = new SearchCancelClickListener(this);

    private AdapterView.OnItemClickListener suggestionClickListener  = new SearchItemClickListener(this);

    private TextWatcher textWatcher = new SearchTextWatcher(this);

    private View.OnKeyListener keyListener = new SearchKeyListener (this);

    @Override
    protected void initDatas() {
        presenter = new HotWordPresenterImpl(this);
        restoreArguments();

    }


    @Override
    protected void retry() {

    }

    @Override
    public void onFailure(Exception exception) {

    }

    @Override
    public void onSuccess(List<HotWordDomain> hotWords) {


        // A null or empty result keeps the suggestions already shown.
        if(CommonUtils.isNull(hotWords)||hotWords.size()<1)
            return;
        String[] data = new String[hotWords.size()];
        for(int i = 0;i<hotWords.size();i++) {
            data[i]=hotWords.get(i).getWord();
        }
        // Clearing first keeps only the latest result's words in the drop-down.
        suggestAdapter.clearWords();
        suggestAdapter.addWords(hotWords);
    }


    private void replaceFragment(int resView, String tag,Bundle bundle) {
        // A zero container id or an empty class name is ignored.
        if (resView == 0 || CommonUtils.isEmpty(tag))
            return;
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The tag is the class name, so findFragmentByTag and hideOtherFragments can find this
        // fragment by its class name; committed at once, so a showFragment right after finds it.
        ft.replace(resView, Fragment.instantiate(getActivity(), tag,bundle), tag);
        ft.commitNowAllowingStateLoss();
        // Set only after the commit, so currentTag always names a fragment already in the
        // container.
        currentTag = tag;
    }




    final void showFragment(String tag, Bundle bundle) {
        // Returns early when the activity is gone, the tag is empty, or no child has been placed
        // yet.
        if (CommonUtils.isNull(getActivity()) || CommonUtils.isEmpty(tag)
                || CommonUtils.isEmpty(currentTag)) {
            return;
        }
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        boolean fragmentExisted = false;


        // 先取得目标
        Fragment toFragment = fm.findFragmentByTag(tag);
        // A fragment found under the tag whose class name differs from the tag counts as missing.
        // In that case a fresh instance with the given arguments is added to the container.
        if (CommonUtils.isNull(toFragment) || (!toFragment.getClass().getName().equals(tag))) {
            fragmentExisted = false;
            toFragment = Fragment.instantiate(getActivity(), tag, bundle);
            ft.add(R.id.frl_search_hot, toFragment, tag);
        } else {
            fragmentExisted = true;
        }
        // Coming from HotFragment, a request for HotFragment returns before the commit, and the
        // transaction is dropped. A result fragment that already exists gets the box's current
        // keyword, while a new one reads the keyword from its arguments.
        if (currentTag.equals(HotFragment.class.getName())) {
            if (tag.equals(HotFragment.class.getName())) {
                return;
            } else {
                if (toFragment instanceof SearchResultFragment && fragmentExisted)
                    ((SearchResultFragment) toFragment).updateKeyword(getKeyword());
            }


        } else {
            // Coming from the result screen, the result fragment is refreshed with the current
            // keyword. Going back to HotFragment needs no update.
            if (!tag.equals(HotFragment.class.getName())) {
                if (toFragment instanceof SearchResultFragment)
                    ((SearchResultFragment) toFragment).updateKeyword(getKeyword());
            }
        }

        // Example: the first search from the hot screen adds a result fragment with the keyword in
        // its arguments, shows it and hides HotFragment. The next search finds that fragment and
        // passes the new keyword through updateKeyword instead.
        ft.show(toFragment);
        hideOtherFragments(tag, fm, ft);
        ft.commitAllowingStateLoss();

        currentTag = tag;

    }

    private void hideOtherFragments(String tag, FragmentManager fm, FragmentTransaction ft) {
        if (CommonUtils.isEmpty(tag) || CommonUtils.isNull(fm) || CommonUtils.isNull(ft)) {
            return;
        }

        // Only these two children are ever hidden. Each one other than the target is hidden if the
        // manager holds it.
        List<String> tags = new ArrayList<>();
        tags.add(HotFragment.class.getName());
        tags.add(SearchResultFragment.class.getName());

        for (int i = 0; i < tags.size(); i++) {
            String temp = tags.get(i);
            if (!temp.equals(tag)) {

                Fragment fragment = fm.findFragmentByTag(temp);

                if (CommonUtils.isNotNull(fragment)) {
                    ft.hide(fragment);
                }
            }
        }
    }


    public void search(String keyword) {
        if (CommonUtils.isEmpty(keyword)) {
            ToastUtils.showShort("请输入关键字");
        } else {
            searchInput.setText(keyword);
            //记录更新历史，显示结果
            HotWordCache.getInstance().saveHotWord(keyword);
            Bundle args = new Bundle();
            args.putString(Constants.BundleExtra.KEY_SEARCH, keyword);
            showFragment(SearchResultFragment.class.getName(),args);
            ((InputMethodManager) getActivity()
                    .getSystemService(getActivity().INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getActivity().getCurrentFocus()
                                    .getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
            // Setting the text above may open the suggestion list, so it is closed after the
            // switch.
            searchInput.dismissDropDown();
        }
    }

    public String getKeyword() {

        // The text is trimmed, so a box holding only spaces gives an empty keyword to the result
        // pages.
        return searchInput.getText().toString().trim();
    }


}
