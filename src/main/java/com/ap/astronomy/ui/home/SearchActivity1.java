/*
 * Runs a search screen that queries one endpoint with the text of the search box and shows the
 * answer as a grid split into titled sections. getData is the only path to the server: initData
 * calls it once with an empty keyword, every text change calls it through search, and the
 * keyboard's search action calls it with trimmed text. Each accepted response rebuilds the shared
 * list field and hands it to SearchAdapter1, whose view type decides both the row layout and how
 * many grid spans a row takes.
 */
package com.ap.astronomy.ui.home;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.api.ComApi;
import com.ap.astronomy.base.BaseActivity;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.base.utils.AppUtil;
import com.ap.astronomy.base.widget.ClearEditText;
import com.ap.astronomy.entity.SearchEntity;
import com.ap.astronomy.entity.SearchResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchActivity1 extends BaseActivity {
    @BindView(R.id.recycle_search)
    CommRecyclerView recyclerView;

    @BindView(R.id.ed_search)
    ClearEditText ed;

    private SearchAdapter1 searchAdapter;
    /**
     * Flat list of section titles (type 0), each followed by its items (types 1 to 4); it is
     * cleared and refilled on each accepted response, so it never mixes two searches.
     */
    private List<SearchEntity> list;

    @Override
    protected int createLayout() {
        return R.layout.activity_search1;
    }

    @Override
    public void initData() {
        list = new ArrayList<>();
        // Requests results for an empty keyword; while the box is still empty, the stale check in
        // getData accepts this response.
        getData("");
    }

    /**
     * Every call replaces the whole list with its response, unless the text has changed since the
     * keyword was sent: an older response that arrives late is dropped.
     */
    private void getData(String s) {
        HashMap map = new HashMap();
        map.put("keyword", s);
        addSubscriber(RetrofitHelper.createApi(ComApi.class).searchHome(createAesBody(map)), new BaseSubscriber<HttpResult<SearchResult>>() {
            @Override
            protected void onSuccess(HttpResult<SearchResult> result, int code) {
                // Both sides are trimmed, so a response for "abc " is kept while the box shows
                // "abc", but one for "ab" is dropped once the box shows "abc".
                if (!s.trim().equals(ed.getText().toString().trim())) {
                    return;
                }
                // Clearing before the null check means a response with no data empties the grid.
                list.clear();
                if (result.data != null) {
                    if (result.data.celestial_body != null && result.data.celestial_body.size() > 0) {
                        // Each non-empty group adds a type 0 title entry carrying the section
                        // label, then its own items retagged with the group's type; an empty or
                        // null group adds nothing, not even a title.
                        SearchEntity entity = new SearchEntity();
                        entity.type = 0;
                        entity.name = "天体";
                        list.add(entity);
                        for (SearchEntity e : result.data.celestial_body) {
                            e.type = 1;
                            list.add(e);
                        }
                    }

                    if (result.data.observatory != null && result.data.observatory.size() > 0) {
                        SearchEntity entity = new SearchEntity();
                        entity.type = 0;
                        entity.name = "天文台";
                        list.add(entity);
                        for (SearchEntity e : result.data.observatory) {
                            e.type = 2;
                            list.add(e);
                        }
                    }

                    if (result.data.information != null && result.data.information.size() > 0) {
                        SearchEntity entity = new SearchEntity();
                        entity.type = 0;
                        entity.name = "资讯";
                        list.add(entity);
                        for (SearchEntity e : result.data.information) {
                            e.type = 3;
                            list.add(e);
                        }
                    }

                    if (result.data.activity != null && result.data.activity.size() > 0) {
                        SearchEntity entity = new SearchEntity();
                        entity.type = 0;
                        entity.name = "活动";
                        list.add(entity);
                        for (SearchEntity e : result.data.activity) {
                            e.type = 4;
                            list.add(e);
                        }
                    }
                }
                searchAdapter.replaceAll(list);
            }

            @Override
            protected void onFail(String message, int code, Object data) {
                // On failure only the message is shown; the list and the grid keep their previous
                // contents.
                showToast(message);
            }
        });
    }

    @Override
    public void initViews() {
        ed.setClearDrawable(R.drawable.ic_search_clear);
        // list is also assigned in initData, so until the first response it holds an empty list
        // either way.
        list = new ArrayList<>();
        searchAdapter = new SearchAdapter1(this);
        recyclerView.setAdapter(searchAdapter);
        ((GridLayoutManager) recyclerView.getRecyclerView().getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // section titles span the full row
                if (searchAdapter.getItemViewType(position) == R.layout.item_text_title) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires a request on every edit, clearing the box included, with no delay or
                // trimming; getData's stale check discards answers that return after the text has
                // moved on.
                search(s.toString());
            }
        });
        ed.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is consumed; returning false leaves other
                // actions to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The trimmed text passes the stale check as long as the box is not edited
                    // before the response arrives.
                    getData(ed.getText().toString().trim());
                    AppUtil.hideInput(SearchActivity1.this, ed);
                    return true;
                }
                return false;
            }
        });
    }

    private void search(String s) {
        getData(s);
    }

    @OnClick(R.id.tv_back)
    public void back() {
        AppUtil.hideInput(SearchActivity1.this, ed);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppUtil.hideInput(SearchActivity1.this, ed);
        finish();
    }
}
