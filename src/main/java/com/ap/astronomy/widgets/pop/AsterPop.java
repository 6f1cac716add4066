/*
 * Shows a list of AsterPopEntity items in a popup that slides down into place and slides back up
 * when it closes. The chosen row is reported through GetSelectListener. setData swaps the
 * adapter's contents. A row click forwards the position and the adapter's item at that position,
 * then dismisses the popup whether or not a listener is set.
 */
package com.ap.astronomy.widgets.pop;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.AsterPopAdapter;
import com.ap.astronomy.base.listener.OnItemClickListener;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.base.utils.DisplayUtils;
import com.ap.astronomy.entity.AsterPopEntity;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class AsterPop extends BasePopupWindow implements OnItemClickListener {

    private CommRecyclerView recyclerView;
    private AsterPopAdapter asterAdapter;
    private GetSelectListener getSelectListener;

    public interface GetSelectListener {
        void getItem(int position, AsterPopEntity bean);
    }

    public AsterPop(Context context) {
        super(context);
        setAlignBackground(true);
        init();
    }

    private void init() {
        recyclerView = findViewById(R.id.recycle_pop_aster);
        asterAdapter = new AsterPopAdapter(getContext());
        recyclerView.setAdapter(asterAdapter);
        asterAdapter.setItemClickListener(this);
    }

    public void setData(List<AsterPopEntity> list) {
        if (asterAdapter == null) return;
        asterAdapter.replaceAll(list);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_aster);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Starts 350 dp above the final position, converted to pixels for the device, and moves to
        // offset 0 over 450 ms. The overshoot interpolator with tension 1 lets it pass slightly
        // beyond before settling.
        TranslateAnimation anim = new TranslateAnimation(0f, 0f, -DisplayUtils.dipToPx(getContext(), 350), 0);
        anim.setDuration(450);
        anim.setInterpolator(new OvershootInterpolator(1f));
        return anim;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Reverses the show path, moving from 0 to 350 dp upward over 450 ms, with the
        // interpolator given a negative tension of -4.
        TranslateAnimation anim = new TranslateAnimation(0f, 0f, 0f, -DisplayUtils.dipToPx(getContext(), 350));
        anim.setDuration(450);
        anim.setInterpolator(new OvershootInterpolator(-4f));
        return anim;
    }

    @Override
    public void onItemClick(int position) {
        if (getSelectListener != null) {
            // The item is read from the adapter by the same position, so position and bean always
            // refer to the same row.
            getSelectListener.getItem(position, asterAdapter.getItem(position));
        }
        dismiss();
    }

    public void setGetSelectListener(GetSelectListener getSelectListener) {
        this.getSelectListener = getSelectListener;
    }
}
