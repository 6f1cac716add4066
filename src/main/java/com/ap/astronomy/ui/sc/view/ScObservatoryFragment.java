/*
 * Lists the observatories in the user's sc list; a tap opens the observatory's detail screen, and
 * the sc callback asks through one confirm dialog whether to uncollect it. The flow matches the
 * celestial body tab: initViews reads the user and wires the adapter, and initData loads the
 * observatory part of ScEntity. On confirm, the request is sent and the row is removed without
 * waiting for the answer.
 */
package com.ap.astronomy.ui.sc.view;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.ObservatoryScAdapter;
import com.ap.astronomy.base.BaseMvpFragment;
import com.ap.astronomy.base.listener.OnItemClickListener;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.entity.ObservatoryScEntity;
import com.ap.astronomy.entity.ScEntity;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.ui.observatory.view.ObservatoryDetailActivity;
import com.ap.astronomy.ui.sc.ScContract;
import com.ap.astronomy.ui.sc.presenter.ScObservatoryPresenter;
import com.ap.astronomy.utils.UserHelper;

public class ScObservatoryFragment extends BaseMvpFragment<ScObservatoryPresenter> implements ScContract.ScObservatoryView, OnItemClickListener, ObservatoryScAdapter.ScListener {
    @BindView(R.id.recycle_sc_observatory)
    CommRecyclerView recyclerView;

    private ObservatoryScAdapter adapter;
    private UserEntity userEntity;
    private AlertDialog.Builder builder;
    // Item the reused dialog currently acts on
    private int scPosition;

    @Override
    protected ScObservatoryPresenter createPresenter() {
        return new ScObservatoryPresenter();
    }

    @Override
    protected int createLayout() {
        return R.layout.fragment_sc_observatory;
    }

    @Override
    public void initViews() {
        userEntity = UserHelper.getUserInfo(getContext());

        adapter = new ObservatoryScAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(this);
        adapter.setScListener(this);
    }

    @Override
    public void initData() {
        setData();
    }

    private void setData() {
        // userEntity comes from initViews and must not be null when this runs.
        mPresenter.sc(userEntity.id);
    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        // The id goes into the bundle under the plain key id.
        bundle.putInt("id", adapter.getItem(position).id);
        startActivity(ObservatoryDetailActivity.class, bundle);
    }

    @Override
    public void getScObservatorySuccess(ScEntity scEntity) {
        // Only scEntity.observatory is used; this tab ignores the celestial_body part of the same
        // reply.
        adapter.replaceAll(scEntity.observatory);
        recyclerView.loadSuccess(scEntity.observatory);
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
        // The single dialog's listeners read this field when clicked, so they work on the row
        // tapped most recently.
        scPosition = position;

        if (builder == null) {
            // setCancelable(false) leaves the two buttons as the only way to close the dialog.
            builder = new AlertDialog.Builder(getContext()).setCancelable(false).setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The id is taken while the item still sits at scPosition; after remove, that
                    // index points elsewhere.
                    mPresenter.unCollectObservatory(userEntity.id, adapter.getItem(scPosition).id);

                    ObservatoryScEntity item = adapter.getItem(scPosition);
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
        // The dialog is skipped while the activity is finishing, since its window can no longer
        // host it.
        if (!getActivity().isFinishing()) {
            builder.show();
        }
    }
}
