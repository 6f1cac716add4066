/*
 * Runs a keyword search and shows the results in four sections: celestial bodies, observatories,
 * information and activities. Each text change and each search key press sends the keyword to
 * searchHome, and the screen loads once with an empty keyword at start. A reply updates the screen
 * only if its keyword still matches the field's text, and each section is shown only when its list
 * has items. Tapping a result opens the matching detail screen with the item's id.
 */
package com.ap.astronomy.ui.home;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.SearchAdapter;
import com.ap.astronomy.api.ComApi;
import com.ap.astronomy.base.BaseActivity;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.listener.OnItemClickListener;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.base.utils.AppUtil;
import com.ap.astronomy.base.widget.ClearEditText;
import com.ap.astronomy.entity.SearchEntity;
import com.ap.astronomy.entity.SearchResult;
import com.ap.astronomy.ui.aster.view.AsterDetailActivity;
import com.ap.astronomy.ui.observatory.view.ObservatoryDetailActivity;
import com.ap.astronomy.ui.subject.view.ActivityDetailActivity;
import com.ap.astronomy.ui.subject.view.InForDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.ed_search)
    ClearEditText ed;
    @BindView(R.id.recycle_aster)
    CommRecyclerView recyclerViewAster;
    @BindView(R.id.recycle_observatory)
    CommRecyclerView recyclerViewObservatory;
    @BindView(R.id.recycle_subject)
    CommRecyclerView recyclerViewSubject;
    @BindView(R.id.recycle_subject2)
    CommRecyclerView recyclerViewSubject2;
    private List<SearchEntity> list;
    private SearchAdapter searchAdapterObservatory;
    private SearchAdapter searchAdapterInformation;
    private SearchAdapter searchAdapterActivity;
    private SearchAdapter searchAdapterAster;
    @BindView(R.id.tv_aster_title)
    TextView tvAsterTitle;
    @BindView(R.id.tv_title_observatory)
    TextView tvObservatoryTitle;
    @BindView(R.id.tv_title_subject)
    TextView tvSubjectTitle;
    @BindView(R.id.tv_title_subject2)
    TextView tvSubjectTitle2;

    @Override
    protected int createLayout() {
        return R.layout.activity_search;
    }

    @Override
    public void initViews() {
        ed.setClearDrawable(R.drawable.ic_search_clear);
        list = new ArrayList<>();
        // One adapter per result section, each fed by its own list in SearchResult.
        searchAdapterAster = new SearchAdapter(this);
        searchAdapterObservatory = new SearchAdapter(this);
        searchAdapterInformation = new SearchAdapter(this);
        searchAdapterActivity = new SearchAdapter(this);
        recyclerViewAster.setAdapter(searchAdapterAster);
        recyclerViewObservatory.setAdapter(searchAdapterObservatory);
        recyclerViewSubject.setAdapter(searchAdapterInformation);
        recyclerViewSubject2.setAdapter(searchAdapterActivity);
        // Turns off nested scrolling on each inner RecyclerView, so they dispatch no nested scroll
        // events to a scrolling parent.
        recyclerViewAster.getRecyclerView().setNestedScrollingEnabled(false);
        recyclerViewObservatory.getRecyclerView().setNestedScrollingEnabled(false);
        recyclerViewSubject.getRecyclerView().setNestedScrollingEnabled(false);
        recyclerViewSubject2.getRecyclerView().setNestedScrollingEnabled(false);
        // Each section passes the item id under its own key ("id", "aster_id", "inForId",
        // "activity_id") to its own detail screen.
        searchAdapterObservatory.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", searchAdapterObservatory.getItem(position).id);
                startActivity(ObservatoryDetailActivity.class, bundle);

            }
        });
        searchAdapterAster.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("aster_id", searchAdapterAster.getItem(position).id);
                startActivity(AsterDetailActivity.class, bundle);

            }
        });
        searchAdapterInformation.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("inForId", searchAdapterInformation.getItem(position).id);
                startActivity(InForDetailActivity.class, bundle);

            }
        });
        searchAdapterActivity.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("activity_id", searchAdapterActivity.getItem(position).id);
                startActivity(ActivityDetailActivity.class, bundle);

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
                // Every edit sends a request immediately; a reply for text that has changed since
                // is dropped in getData.
                search(s.toString());
            }
        });
        ed.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key sends the trimmed text and hides the keyboard; the reply passes
                // the match check in getData even if the field has spaces at its ends, since both
                // sides are trimmed there.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getData(ed.getText().toString().trim());
                    AppUtil.hideInput(SearchActivity.this, ed);
                } else {
                    // Other editor actions return false so the default handling runs.
                    return false;
                }
                return true;
            }
        });
    }

    private void search(String s) {
        getData(s);

    }

    @Override
    public void initData() {
        // The first request uses an empty keyword, so the screen fills before the user types
        // anything.
        getData("");
    }

    /**
     * Posts the keyword through createAesBody to searchHome and updates the four sections from the
     * reply; s is captured for the match check below.
     */
    private void getData(String s) {
        HashMap map = new HashMap();
        map.put("keyword", s);
        addSubscriber(RetrofitHelper.createApi(ComApi.class).searchHome(createAesBody(map)), new BaseSubscriber<HttpResult<SearchResult>>() {
            @Override
            protected void onSuccess(HttpResult<SearchResult> result, int code) {
                // For example, typing "ma" then "mar" sends two requests; if the reply for "ma"
                // comes after the field holds "mar", it is dropped, and only the "mar" reply
                // updates the sections.
                if (!s.trim().equals(ed.getText().toString().trim())) {
                    return;
                }
                // Every section is checked on its own: a non-empty list replaces that adapter's
                // items and shows the title and list, while a null or empty list hides both.
                if (result.data != null) {
                    if (result.data.celestial_body != null && result.data.celestial_body.size() > 0) {
                        tvAsterTitle.setVisibility(View.VISIBLE);
                        recyclerViewAster.setVisibility(View.VISIBLE);
                        searchAdapterAster.replaceAll(result.data.celestial_body);
                    } else {
                        // The adapter keeps its earlier items here; they are only hidden, not
                        // cleared.
                        tvAsterTitle.setVisibility(View.GONE);
                        recyclerViewAster.setVisibility(View.GONE);
                    }
                    if (result.data.observatory != null && result.data.observatory.size() > 0) {
                        tvObservatoryTitle.setVisibility(View.VISIBLE);
                        recyclerViewObservatory.setVisibility(View.VISIBLE);
                        searchAdapterObservatory.replaceAll(result.data.observatory);
                    } else {
                        tvObservatoryTitle.setVisibility(View.GONE);
                        recyclerViewObservatory.setVisibility(View.GONE);
                    }
                    if (result.data.information != null && result.data.information.size() > 0) {
                        tvSubjectTitle.setVisibility(View.VISIBLE);
                        recyclerViewSubject.setVisibility(View.VISIBLE);
                        searchAdapterInformation.replaceAll(result.data.information);
                    } else {
                        tvSubjectTitle.setVisibility(View.GONE);
                        recyclerViewSubject.setVisibility(View.GONE);
                    }
                    if (result.data.activity != null && result.data.activity.size() > 0) {
                        tvSubjectTitle2.setVisibility(View.VISIBLE);
                        recyclerViewSubject2.setVisibility(View.VISIBLE);
                        searchAdapterActivity.replaceAll(result.data.activity);
                    } else {
                        tvSubjectTitle2.setVisibility(View.GONE);
                        recyclerViewSubject2.setVisibility(View.GONE);
                    }
                } else {
                    // A reply with no data hides all eight views and leaves each adapter as it
                    // was.
                    tvObservatoryTitle.setVisibility(View.GONE);
                    recyclerViewObservatory.setVisibility(View.GONE);
                    tvAsterTitle.setVisibility(View.GONE);
                    recyclerViewAster.setVisibility(View.GONE);
                    tvSubjectTitle.setVisibility(View.GONE);
                    recyclerViewSubject.setVisibility(View.GONE);
                    tvSubjectTitle2.setVisibility(View.GONE);
                    recyclerViewSubject2.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onFail(String message, int code, Object data) {
                // Failures have no match check, so a failed reply for an older keyword still shows
                // its message.
                showToast(message);
            }
        });
    }

    @OnClick(R.id.tv_back)
    public void back() {
        // The keyboard is hidden before the activity finishes.
        AppUtil.hideInput(this, ed);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard after the default back handling, then finishes the activity.
        super.onBackPressed();
        AppUtil.hideInput(this, ed);
        finish();
    }
}
