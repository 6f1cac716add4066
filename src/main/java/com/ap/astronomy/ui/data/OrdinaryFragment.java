/*
 * Lists the user's order-type-1 records in a DataAdapter set to mode 0, and opens a share panel
 * for a tapped item. lazyLoad() starts the request through DataPresenter, which answers with
 * getDataSuccess() or showFail(). A share builds its link from the item id and its text from the
 * target name, and sends the item's first result entry as the image when there is one. The share
 * listener is kept so onPause() can close the panel.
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

public class OrdinaryFragment extends BaseLazyFragment<DataPresenter> implements DataContract.View, YhListener {
    @BindView(R.id.recycle_data)
    CommRecyclerView recyclerView;
    private DataAdapter adapter;
    private UserEntity userEntity;
    CustomShareListener customShareListener;
    /**
     * Holds the image for the current share. It is reset on every share.
     */
    String urlShare = null;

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
        // Shows the loading state before asking for type 1 records, and the reply ends it.
        recyclerView.loadStart();
        setData();
    }

    @Override
    public void initViews() {
        super.initViews();
        userEntity = UserHelper.getUserInfo(getActivity());
        adapter = new DataAdapter(getActivity(), 0);
        adapter.setYhListener(this);
        recyclerView.setAdapter(adapter);
        // Loading is shown as soon as the views exist, before lazyLoad() sends the request.
        recyclerView.loadStart();
    }

    private void setData() {
        // The string user id is parsed to an int, and a non-numeric id throws here.
        mPresenter.getMyData(Integer.valueOf(userEntity.id), 1);
    }

    @Override
    public void getDataSuccess(MyDataResult result) {
        adapter.replaceAll(result.list);
        recyclerView.loadSuccess(result.list);
    }

    @Override
    public void showFail(String msg) {
        // A null list ends the loading state without showing any items.
        recyclerView.loadSuccess(null);
        showToast(msg);
    }

    @Override
    public void onShare(int position) {

        // Resetting first keeps the image of a previously shared item from being reused. For
        // example, result ["a","b"] gives "a", while a null or empty result leaves it null.
        urlShare = null;
        if (adapter.mData.get(position).result != null
                && adapter.mData.get(position).result.size()> 0){
            urlShare =adapter.mData.get(position).result.get(0);
        }

        // Position is an index into adapter.mData and must be valid for the current data.
        customShareListener = Helper.getHelp().shareOpen(getActivity(),
                "https://www.share-host.example/index/share/order.html?id=" + adapter.mData.get(position).id,
                "快来看看我拍的星空大片吧~",
                "我用趣拍星APP拍摄了" + adapter.mData.get(position).target_name+"，好震撼！",
                urlShare,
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
        // Only a panel that was actually opened is closed.
        if (customShareListener != null) {
            customShareListener.closeDis();
        }
    }

    @Override
    public void onUse(int position) {

    }
}
