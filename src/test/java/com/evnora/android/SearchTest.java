/*
 * Exercises the search screen opened from Router, the home toolbar and a push deep link. Results
 * appear in two ListViews that share an id and are found by walking the window: videos first, then
 * media accounts. The tests check keyword hits, hot tag chips, history order with delete and
 * clear, typed suggestions, highlighted media names that open MediaActivity, loading more while
 * the list keeps its scroll position, and the empty views when nothing matches. type focuses the
 * input, sets the text and sends an Enter key-up, then idles the main looper.
 */
package com.evnora.android;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evnora.android.navigation.Router;
import com.evnora.android.ui.MainActivity;
import com.evnora.android.ui.act.MediaActivity;
import com.evnora.android.ui.act.SearchActivity;
import com.evnora.android.ui.search.m.MediaDomain;
import com.evnora.android.ui.search.view.SearchFragment;
import com.evnora.android.ui.videoList.domain.VideoDomain;
import com.evnora.android.ui.widget.DeleteableAutoCompleteTextView;
import com.evnora.android.ui.widget.TagGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends ServerTestBase {

    static SearchActivity openSearch() throws Exception {
        // Opens search with SearchFragment and no extra arguments.
        Router.openSearch(host(), SearchFragment.class.getName(), null);
        return launch(nextStarted());
    }

    static void type(SearchActivity activity, String word) {
        DeleteableAutoCompleteTextView input = (DeleteableAutoCompleteTextView) activity.findViewById(R.id.edt_search);
        input.requestFocus();
        // Robolectric keeps the activity's focus apart from the window's.
        org.robolectric.Shadows.shadowOf(activity).setCurrentFocus(input);
        input.setText(word);
        // The search is triggered by this Enter key-up, and the idle that follows runs the work it
        // posted.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The result lists: videos first, then media accounts. */
    static List<ListView> results(SearchActivity activity) throws Exception {
        List<ListView> found = new ArrayList<>();
        // The lists are looked up again on every poll because they may be created after the search
        // starts; exactly two must exist before the test continues.
        waitFor(() -> {
            found.clear();
            for (View list : findAll(activity.getWindow().getDecorView(),
                    view -> view instanceof ListView && view.getId() == R.id.lsv_load_more)) {
                found.add((ListView) list);
            }
            return found.size() == 2;
        });
        return found;
    }

    static List<String> history(SearchActivity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rcv_history);
        List<String> words = new ArrayList<>();
        // Reads only the rows currently laid out as children, not the adapter, so it reflects what
        // is on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            words.add(((TextView) list.getChildAt(i).findViewById(R.id.txv_item_history)).getText().toString());
        }
        return words;
    }

    @Test
    public void homeToolbarSearchItemOpensSearch() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The menu item's view exists only after the toolbar menu has been inflated, hence the
        // wait.
        waitFor(() -> main.findViewById(R.id.action_search) != null);
        main.findViewById(R.id.action_search).performClick();
        Intent intent = nextStarted();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void deepLinkSearchesItsKeyword() throws Exception {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // A push extra whose link carries jnviewcode=search and key=猫咪 must make MainActivity
        // start SearchActivity with that keyword, which gives two video hits.
        push.putExtra("PUSH_EXTRA", "http://m.v.shortvideo.example/x?jnviewcode=search&key=猫咪");
        Robolectric.buildActivity(MainActivity.class, push).setup();
        SearchActivity activity = launch(nextStarted());
        ListView videos = results(activity).get(0);
        waitFor(() -> items(videos).getCount() == 2);
        assertEquals("猫咪第一次见雪", ((VideoDomain) items(videos).getItem(0)).getTitle());
    }

    @Test
    public void hotTagsShowAsChipsAndFollowTheirLinks() throws Exception {
        SearchActivity activity = openSearch();
        TagGroup tags = (TagGroup) activity.findViewById(R.id.tag_group);
        // Four hot tags are expected, the first being 红烧肉.
        waitFor(() -> tags.getChildCount() == 4);
        assertEquals("红烧肉", tags.getTagAt(0).getText().toString());
        // Focus is set on the input the same way type does it, before the tag is clicked.
        org.robolectric.Shadows.shadowOf(activity).setCurrentFocus(activity.findViewById(R.id.edt_search));
        tags.getTagAt(0).performClick();
        ListView videos = results(activity).get(0);
        waitFor(() -> items(videos).getCount() == 1);
        assertEquals("红烧肉的做法", ((VideoDomain) items(videos).getItem(0)).getTitle());
    }

    @Test
    public void historyKeepsSearchesNewestFirstAndDeletesAndClears() throws Exception {
        SearchActivity activity = openSearch();
        // Three searches are run. The empty search after them must only show the 请输入关键字 toast and
        // leave three history words, newest (搞笑) first.
        for (String word : new String[]{"饺子", "猫咪", "搞笑"}) {
            type(activity, word);
        }
        type(activity, "");
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        waitFor(() -> history(activity).size() == 3);
        assertEquals("搞笑", history(activity).get(0));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rcv_history);
        // Row 2 holds the oldest word, 饺子. Clicking it must put 饺子 in the input and, after the
        // next idle, at the top of the history.
        list.getChildAt(2).performClick();
        waitFor(() -> "饺子".equals(((TextView) activity.findViewById(R.id.edt_search)).getText().toString()));
        type(activity, "");
        waitFor(() -> "饺子".equals(history(activity).get(0)));
        // Deleting the row at position 1 must leave two words, and the clear control must then
        // hide the whole history block.
        list.getChildAt(1).findViewById(R.id.imv_item_det).performClick();
        waitFor(() -> history(activity).size() == 2);
        activity.findViewById(R.id.rel_history_clear).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.lin_history).getVisibility());
    }

    @Test
    public void typingSuggestsWordsAndPickingOneSearches() throws Exception {
        SearchActivity activity = openSearch();
        DeleteableAutoCompleteTextView input = (DeleteableAutoCompleteTextView) activity.findViewById(R.id.edt_search);
        input.requestFocus();
        shadowOf(activity).setCurrentFocus(input);
        input.setText("红烧");
        // Typing 红烧 must give two suggestions, the second being the title 红烧肉的做法.
        waitFor(() -> input.getAdapter().getCount() == 2);
        assertEquals("红烧肉的做法", input.getAdapter().getItem(1).toString());
        // A new ListView sharing the input's adapter is passed as the parent, so the listener sees
        // position 1 as the picked suggestion.
        ListView dropdown = new ListView(activity);
        dropdown.setAdapter(input.getAdapter());
        input.getOnItemClickListener().onItemClick(dropdown, null, 1, 1);
        ListView videos = results(activity).get(0);
        waitFor(() -> items(videos).getCount() == 1);
        assertEquals("红烧肉的做法", ((VideoDomain) items(videos).getItem(0)).getTitle());
    }

    @Test
    public void resultsShowVideosAndHighlightedMediaAccountsThatOpen() throws Exception {
        SearchActivity activity = openSearch();
        type(activity, "猫");
        List<ListView> lists = results(activity);
        // 猫 must match 8 videos and one media account, and the media row must be laid out before
        // its text is read.
        waitFor(() -> items(lists.get(0)).getCount() == 8 && items(lists.get(1)).getCount() == 1
                && lists.get(1).getChildCount() > 0);
        assertEquals("猫狗日记", ((MediaDomain) items(lists.get(1)).getItem(0)).getName());
        View row = lists.get(1).getChildAt(0);
        Spanned name = (Spanned) ((TextView) row.findViewById(R.id.txv_media_name)).getText();
        // The first color span must cover characters 0 to 1, which is the matched 猫 at the start
        // of 猫狗日记.
        ForegroundColorSpan[] spans = name.getSpans(0, name.length(), ForegroundColorSpan.class);
        assertEquals(0, name.getSpanStart(spans[0]));
        assertEquals(1, name.getSpanEnd(spans[0]));
        row.findViewById(R.id.lin_item_media).performClick();
        Intent media = nextStarted();
        assertEquals(MediaActivity.class.getName(), media.getComponent().getClassName());
        // The media row must pass id 102 in the arguments bundle.
        assertEquals("102", media.getBundleExtra("KEY_FRAGMENT_ARGUMENTS").getString("KEY_SEARCH"));
    }

    @Test
    public void videoResultsLoadMoreBelowWhereTheUserScrolled() throws Exception {
        SearchActivity activity = openSearch();
        type(activity, "厨房");
        ListView videos = results(activity).get(0);
        // The wait needs a full first page of 10 and more than one visible row before scrolling.
        waitFor(() -> items(videos).getCount() == 10 && videos.getChildCount() > 1);
        scrollToEnd(videos);
        waitFor(() -> items(videos).getCount() == 11);
        shadowOf(Looper.getMainLooper()).idle();
        // After the 11th item loads, the list must keep its scrolled position instead of jumping
        // back to the top.
        assertTrue(videos.getFirstVisiblePosition() > 0);
    }

    @Test
    public void searchWithoutHitsShowsTheEmptyView() throws Exception {
        SearchActivity activity = openSearch();
        type(activity, "火星");
        results(activity);
        // The request counts for 1007 and 1101 must each read exactly 1 before the empty views are
        // checked.
        waitFor(() -> server.requestCount(1007) == 1 && server.requestCount(1101) == 1);
        List<View> empties = new ArrayList<>();
        // Two visible empty containers are expected, one per result list, and the first one's hint
        // must contain 没有.
        waitFor(() -> {
            empties.clear();
            empties.addAll(findAll(activity.getWindow().getDecorView(),
                    view -> view.getId() == R.id.view_empty_container && view.getVisibility() == View.VISIBLE));
            return empties.size() == 2;
        });
        assertTrue(((TextView) empties.get(0).findViewById(R.id.txv_empty_container_hint)).getText().toString().contains("没有"));
    }
}
