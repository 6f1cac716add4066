/*
 * Shows a searchable, sortable and filterable list of celestial objects, with pull to refresh and
 * load more. A click either opens an object's detail or returns the chosen object to the caller.
 * Startup asks for the object types first, and only when they arrive does the first page load,
 * with every filter cleared. Search text, the sort popup, the type popup and refresh all reset the
 * offset and call setData, which sends the current keyword, sort key, type id, observatory and
 * check value. The type code passed along (1 replace, 2 first load, 3 load more) comes back in
 * getAsterSuccess, which decides whether to replace or append and moves the offset on.
 */
package com.ap.astronomy.ui.aster.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.AsterAdapter;
import com.ap.astronomy.base.BaseMvpActivity;
import com.ap.astronomy.base.listener.OnItemClickListener;
import com.ap.astronomy.base.listener.RefreshListener;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.base.widget.ClearEditText;
import com.ap.astronomy.entity.AsterListEntity;
import com.ap.astronomy.entity.AsterPopEntity;
import com.ap.astronomy.entity.AsterTypeEntity;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.ui.aster.AsterContract;
import com.ap.astronomy.ui.aster.presenter.AsterPresenter;
import com.ap.astronomy.utils.UserHelper;
import com.ap.astronomy.widgets.pop.AsterPop;

import java.util.ArrayList;
import java.util.List;

public class AsterActivity extends BaseMvpActivity<AsterPresenter> implements RefreshListener, AsterContract.AsterView, OnItemClickListener {
    @BindView(R.id.recycle_aster)
    CommRecyclerView recyclerView;
    @BindView(R.id.ed_search)
    ClearEditText editText;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.include_tv)
    TextView include_tv;
    private AsterAdapter adapter;
    private AsterPop allPop;//全部下拉列表
    private AsterPop defaultPop;//默认下拉列表
    /**
     * Number of rows already loaded; it is sent as the paging offset and reset to 0 whenever the
     * list is to be replaced.
     */
    private int offset = 0;
    private String keyWords;
    /**
     * Sort keys are indexed by defaultPosition, the row picked in the sort popup, so the order of
     * R.array.default_aster must match this array; index 0 sends an empty sort.
     */
    private String[] sort = {"", "size", "transit_height", "transit_time"};
    private int defaultPosition = 0;//默认选择0位置
    private UserEntity userEntity;
    /**
     * When this is 1, an item click returns the object to the caller instead of opening its
     * detail; the value is read from the extras.
     */
    private int activityType=0;
    private String typeId;
    /**
     * Stays -1 when the caller sends no observatory_id; it is sent with every list request.
     */
    private int observatory_id=-1;
    private  int check=0;

    @Override
    protected AsterPresenter createPresenter() {
        return new AsterPresenter();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_aster;
    }

    @Override
    public void initViews() {
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null)
        {
            activityType=bundle.getInt("activityType");
            observatory_id=bundle.getInt("observatory_id",-1);
            check=bundle.getInt("check",0);
        }
        userEntity = UserHelper.getUserInfo(this);

        // The list itself loads from getAsterTypeSuccess, so no rows appear until this request
        // answers.
        mPresenter.getAsterTye(userEntity.id);//获取全部类型
        allPop = new AsterPop(this);
        adapter = new AsterAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(this);
        recyclerView.setRefreshListener(this);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each change of the text starts a fresh search with type and sort cleared, so the
                // list is requested again on every keystroke.
                keyWords = editable.toString();
                offset = 0;
                typeId="";
                defaultPosition=0;
                setData(1, keyWords);
            }
        });

    }

    private void setData(int type, String keyWord) {
        // type is the list code 1, 2 or 3 that comes back in getAsterSuccess;
        // sort[defaultPosition] turns the picked popup row into a sort key.
        mPresenter.getAster(userEntity.id, offset, sort[defaultPosition], typeId, keyWord, type,observatory_id,check);
    }

    @OnClick(R.id.top_bar)
    public void tolBar() {
        if (!isClickTwo()) {
            return;
        }
        recyclerView.getRecyclerView().scrollToPosition(0);
    }

    @OnClick(R.id.ll_default)
    public void defaultSort() {
        // The popup is built once from the string array; each entry gets only a name, because the
        // sort is chosen by position.
        if (defaultPop == null) {
            defaultPop = new AsterPop(this);
            String[] strings = getResources().getStringArray(R.array.default_aster);
            List<AsterPopEntity> list = new ArrayList<>();
            for (int i = 0; i < strings.length; i++) {
                AsterPopEntity entity = new AsterPopEntity();
                entity.name = strings[i];
                list.add(entity);
            }
            defaultPop.setData(list);
        }

        // The listener is set on each open, replacing the previous one; a pick keeps the keyword
        // and type and reloads the first page with the new sort.
        defaultPop.setGetSelectListener(new AsterPop.GetSelectListener() {
            @Override
            public void getItem(int position, AsterPopEntity entity) {
                defaultPosition = position;
                offset = 0;
                setData(1, keyWords);
            }
        });
        if (!defaultPop.isShowing() && !isFinishing()) {
            defaultPop.setPopupGravity(Gravity.BOTTOM).showPopupWindow(llTitle);
        }
    }

    @OnClick(R.id.ll_all)
    public void allAster() {
        if (allPop == null) {
            return;
        }
        // Picking a type keeps the keyword and sort and reloads from offset 0; the leading all
        // entry has an empty id, the same value the resets use.
        allPop.setGetSelectListener(new AsterPop.GetSelectListener() {
            @Override
            public void getItem(int position, AsterPopEntity entity) {
                typeId = entity.id;
                offset = 0;
                setData(1, keyWords);
            }
        });
        if (!allPop.isShowing() && !isFinishing()) {
            allPop.setPopupGravity(Gravity.BOTTOM).showPopupWindow(llTitle);
        }

    }

    @Override
    public void onItemClick(int position) {
        // Mode 1 sends the picked object back in the "aster" extra with result code 104 and closes
        // this screen.
        if(activityType==1)
        {
            Intent intent=new Intent();
            intent.putExtra("aster",adapter.getItem(position));
            setResult(104,intent);
            finish();
        }else{
            Bundle bundle = new Bundle();
            bundle.putInt("aster_id", adapter.getItem(position).id);
            startActivity(AsterDetailActivity.class, bundle);
        }
    }


    /**
     * A pull to refresh discards the type and sort choices and reloads the keyword in the search
     * box, the same one a later load more sends.
     */
    @Override
    public void onRefresh() {
        defaultPosition=0;
        typeId="";
        offset = 0;
        setData(1, keyWords);
    }

    @Override
    public void onLoadMore() {
        // Load more keeps the offset, so the request continues after the rows already shown.
        setData(3, keyWords);
    }

    @Override
    public void getAsterTypeSuccess(AsterTypeEntity entity) {
        // An entry named 全部 with an empty id goes in at index 0 so the type filter can be cleared
        // from the popup; with no types, the popup gets no data.
        if (allPop != null && entity.list != null&&entity.list.size()>0) {
            AsterPopEntity allEntry=new AsterPopEntity();
            allEntry.id="";
            allEntry.name="全部";
            entity.list.add(0,allEntry);
            allPop.setData(entity.list);
        }
        // Loading starts here with code 2 and the keyword cleared; the text in the search box is
        // left as it is.
        recyclerView.loadStart();
        typeId="";
        offset = 0;
        keyWords = "";
        setData(2, "");
    }

    @Override
    public void showFails(String msg) {
        showToast(msg);
        // A failed page load ends the list's loading, refresh or load-more state as well.
        recyclerView.loadSuccess();
    }

    /**
     * A page that replaces the list sets the offset to its rows and a further page adds its rows,
     * so the next load more continues after them; an empty page leaves it as it is.
     */
    @Override
    public void getAsterSuccess(AsterListEntity entity, int type) {
        if (entity.list != null && entity.list.size() > 0) {
            // Example: with 20 rows shown, a load more that returns 20 rows makes the offset 40,
            // while a refresh that returns 15 rows sets it to 15.
            offset = (type == 3 ? offset : 0) + entity.list.size();
            if (type == 1 || type == 2) {
                adapter.replaceAll(entity.list);
            } else if (type == 3) {
                adapter.addAll(entity.list);
            }
            recyclerView.loadSuccess(entity.list, type);
        } else {
            // An empty load more only ends the load-more state; an empty first or replacing page
            // still goes to loadSuccess with its list as it is.
            if (type == 3) {
                recyclerView.loadMoreComplete();
            } else {
                recyclerView.loadSuccess(entity.list, type);
            }
        }

    }


}
