/*
 * Shows the celestial bodies in the user's sc list and lets the user open one or uncollect it.
 * initViews reads the stored user and wires the adapter, initData asks the presenter for the list,
 * and the result replaces the adapter's contents. Uncollecting goes through one confirm dialog
 * that is built once and reused; it sends the request and drops the row at once, without waiting
 * for the reply.
 */
package com.ap.astronomy.ui.sc.view;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.AsterScAdapter;
import com.ap.astronomy.base.BaseMvpFragment;
import com.ap.astronomy.base.listener.OnItemClickListener;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.entity.AsterScEntity;
import com.ap.astronomy.entity.ScEntity;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.ui.aster.view.AsterDetailActivity;
import com.ap.astronomy.ui.sc.ScContract;
import com.ap.astronomy.ui.sc.presenter.ScAsterPresenter;
import com.ap.astronomy.utils.UserHelper;

public class ScAsterFragment extends BaseMvpFragment<ScAsterPresenter> implements ScContract.ScAsterView, OnItemClickListener, AsterScAdapter.ScListener {
    @BindView(R.id.recycle_sc_aster)
    CommRecyclerView recyclerView;

    private AsterScAdapter adapter;
    private UserEntity userEntity;
    private AlertDialog.Builder builder;
    // Item the reused dialog currently acts on
    private int scPosition;

    @Override
    protected ScAsterPresenter createPresenter() {
        return new ScAsterPresenter();
    }

    @Override
    protected int createLayout() {
        return R.layout.fragment_sc_aster;
    }

    @Override
    public void initViews() {
        userEntity = UserHelper.getUserInfo(getContext());

        adapter = new AsterScAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(this);
        adapter.setScListener(this);
    }

    @Override
    public void initData() {
        setData();
    }

    private void setData() {
        // Uses the userEntity read in initViews; if it is still null, this throws a
        // NullPointerException.
        mPresenter.sc(userEntity.id);
    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        // The detail screen receives the item's id under the key aster_id.
        bundle.putInt("aster_id", adapter.getItem(position).id);
        startActivity(AsterDetailActivity.class, bundle);
    }


    @Override
    public void getScAsterSuccess(ScEntity scEntity) {
        // The same list fills the adapter and is also passed to loadSuccess.
        adapter.replaceAll(scEntity.celestial_body);
        recyclerView.loadSuccess(scEntity.celestial_body);
    }

    @Override
    public void cancelScSuccess() {

    }

    @Override
    public void showFails(String msg) {
        showToast(msg);
    }

    @Override
    public void sc(int position) {
        // The listeners are made only once, so they read scPosition at click time, and each dialog
        // acts on the row tapped last.
        scPosition = position;
        if (builder == null) {
            // Not cancelable, so only the two buttons close it.
            builder = new AlertDialog.Builder(getContext()).setCancelable(false).setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Both lookups use scPosition, so they must come before remove.
                    mPresenter.unCollectCelestialBody(userEntity.id, adapter.getItem(scPosition).id);

                    AsterScEntity item = adapter.getItem(scPosition);
                    adapter.remove(item);
                    adapter.notifyDataSetChanged();

                    dialog.dismiss();
                }
            }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        builder.setMessage(getString(R.string.sc_tips));
        builder.create();
        // No dialog is raised once the activity is finishing, since its window is going away.
        if (!getActivity().isFinishing()) {
            builder.show();
        }
    }
}
