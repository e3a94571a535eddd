/*
 * Stores search words as HotWordDomain rows in ProjectApplication.db and returns the five with the
 * highest ids. Saving a word deletes its old row before inserting a fresh one, which moves it to
 * the front of the newest-id-first order used by loadHotWords.
 */
package com.evnora.android.cache;

import com.lidroid.xutils.db.sqlite.Selector;
import com.evnora.android.app.ProjectApplication;
import com.evnora.android.ui.search.m.HotWordDomain;
import com.renrelix.android.fw2.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class HotWordCache {

    private static HotWordCache instance;
    
    private HotWordCache() {}
    
    public static HotWordCache getInstance() {
        if (CommonUtils.isNull(instance)) {
            instance = new HotWordCache();
        }
        return instance;
    }

    /**
     * 清空热词
     * */
    public synchronized void clearHotWords() {
        try {
        	ProjectApplication.db.deleteAll(HotWordDomain.class);
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 保存热词
     * */
    public synchronized void saveHotWord(String word) {
    	try {
    		// Words for which CommonUtils.isEmpty is true are ignored.
    		if (!CommonUtils.isEmpty(word)) {
    			HotWordDomain exit = ProjectApplication.db.findFirst(Selector.from(HotWordDomain.class)
    					.where("word", "=", word));
				if (CommonUtils.isNotNull(exit)) {
					// Deleting first keeps a single row per word, and the new insert takes a fresh
					// id. If ids grow with each insert, saving a, b, c and then a again makes
					// loadHotWords return a, c, b.
					ProjectApplication.db.delete(exit);
				}
				HotWordDomain domain = new HotWordDomain();
				domain.setWord(word);
				ProjectApplication.db.save(domain);
			}
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 删除热词
     * */
    public synchronized void deleteHotWord(String word) {
    	try {
    		if (!CommonUtils.isEmpty(word)) {
    			// Only the first match is removed, which covers the word as long as its rows come
    			// from saveHotWord.
    			HotWordDomain domain = ProjectApplication.db.findFirst(Selector.from(HotWordDomain.class)
    					.where("word", "=", word));
				if (CommonUtils.isNotNull(domain)) {
					ProjectApplication.db.delete(domain);
				}
			}
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载热词
     * */
    public synchronized List<HotWordDomain> loadHotWords() {
        List<HotWordDomain> hotWords = new ArrayList<HotWordDomain>();
        try {
        	// Returns the five rows with the highest ids in descending order; a DbException leaves
        	// the empty list.
        	hotWords = ProjectApplication.db.findAll(Selector.from(HotWordDomain.class)
                    .limit(5).orderBy("id", true));
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }
        return hotWords;
    }
}
