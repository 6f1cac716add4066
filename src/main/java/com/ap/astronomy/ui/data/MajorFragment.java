/*
 * Lists the user's order-type-2 records in a DataAdapter set to mode 1, and opens a share panel
 * for a tapped item. lazyLoad() starts the request through DataPresenter, which replies with
 * getDataSuccess() or showFail(). Sharing uses the item's id and target name, and the returned
 * listener is kept so onPause() can close the panel. It uses the same layout as OrdinaryFragment.
 */
package com.ap.astronomy.ui.data;

import butterknife.BindView;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.DataAdapter;
import com.ap.astronomy.base.BaseLazyFragment;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.entity.MyDataResult;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.listener.YhListener;
import com.ap.astronomy.utils.CustomShareListener;
import com.ap.astronomy.utils.Helper;
import com.ap.astronomy.utils.ShareCallback;
import com.ap.astronomy.utils.UserHelper;

public class MajorFragment extends BaseLazyFragment<DataPresenter> implements DataContract.View, YhListener {
    @BindView(R.id.recycle_data)
    CommRecyclerView recyclerView;
    private DataAdapter adapter;
    private UserEntity userEntity;

    /**
     * Null until the first share, then holds the last panel opened so onPause() can close it.
     */
    CustomShareListener customShareListener;
    @Override
    protected int createLayout() {
        return R.layout.fragment_ordinary;
    }

    @Override
    protected DataPresenter createPresenter() {
        return new DataPresenter();
    }

    @Override
    protected void lazyLoad() {
        // The list enters its loading state before the request, and the reply ends that state.
        recyclerView.loadStart();
        setData();
    }

    @Override
    public void initViews() {
        super.initViews();
        userEntity = UserHelper.getUserInfo(getActivity());
        // Mode 1 is the only difference in adapter setup from OrdinaryFragment, which passes 0.
        adapter = new DataAdapter(getActivity(),1);
        recyclerView.setAdapter(adapter);
        adapter.setYhListener(this);
        recyclerView.loadStart();
    }

    private void setData() {
        // The stored id is a string and is parsed to an int here, so a non-numeric id throws
        // NumberFormatException.
        mPresenter.getMyData(Integer.valueOf(userEntity.id), 2);
    }

    @Override
    public void getDataSuccess(MyDataResult result) {
        adapter.replaceAll(result.list);
        recyclerView.loadSuccess(result.list);
    }

    @Override
    public void showFail(String msg) {
        // Passing null still ends the loading state, so the list stops showing progress on
        // failure.
        recyclerView.loadSuccess(null);
        showToast(msg);
    }

    @Override
    public void onShare(int position) {

        // The position indexes adapter.mData, so it must match the adapter's current data. The
        // share image argument is null here, unlike OrdinaryFragment, which sends the item's first
        // result.
        customShareListener = Helper.getHelp().shareOpen(getActivity(),
                "https://www.share-host.example/index/share/order.html?id=" + adapter.mData.get(position).id,
                "快来看看我拍的星空大片吧~",
                "我用趣拍星APP拍摄了" + adapter.mData.get(position).target_name+"，好震撼！",
                null,
                R.mipmap.ic_launcher,
                new ShareCallback() {
                    @Override
                    public void onShareResult(String result, int code) {

                    }

                    @Override
                    public void onShareType(String type) {

                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // closeDis() runs only if a share was opened at some point.
        if (customShareListener != null) {
            customShareListener.closeDis();
        }
    }

    @Override
    public void onUse(int position) {

    }
}
