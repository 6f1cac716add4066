/*
 * Collects a personal booking and submits it. The user picks a celestial body, an observatory and
 * a telescope in separate pickers, whose results come back through onActivityResult. Picking a
 * telescope loads its booking windows into the month calendar, and tapping a day opens TimePop
 * with that day's slots. The chosen slot sets view_id and time and triggers a price request. The
 * state fields form a chain: changing the observatory drops the telescope and slot, changing the
 * telescope drops the slot, and sub() checks each link before sending the order.
 */
package com.ap.astronomy.ui.subscribe.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.api.SubApi;
import com.ap.astronomy.base.BaseActivity;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.entity.AsterEntity;
import com.ap.astronomy.entity.ObservatoryEntity;
import com.ap.astronomy.entity.SubConfirmEntity;
import com.ap.astronomy.entity.SubEntity;
import com.ap.astronomy.entity.TelescopeEntity;
import com.ap.astronomy.entity.TotalPriceEntity;
import com.ap.astronomy.ui.aster.view.AsterActivity;
import com.ap.astronomy.utils.UserHelper;
import com.ap.astronomy.widgets.pop.TimePop;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.model.NormalTimeEntity;
import com.ldf.calendar.view.MonthView;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Personal ("normal") booking: a celestial body, an observatory, a telescope, a day on the month
 * calendar and one of that day's slots; submitting creates the order and opens ConfirmSubActivity.
 * "type" 2 (book again) prefills the screen from "total_price", "telescopeEntity" and
 * "subConfirmEntity"; "celestial_bodyId"/"name" or a coupon "id"/"name" come through
 * ChooseIdentityActivity.
 */
public class PersonalSubActivity extends BaseActivity {
    @BindView(R.id.tv_aster)
    TextView tvAster;
    @BindView(R.id.tv_observatory)
    TextView tvObservatory;
    @BindView(R.id.tv_telescope)
    TextView tvTelescope;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.fl_calendar)
    FrameLayout flCalendar;
    /**
     * Month grid fed with listTime; its day taps and month changes drive selectDay() and
     * getTime().
     */
    private MonthView monthView;
    private TimePop timePop;
    /**
     * Windows of the current telescope from the last getTime() reply, one entry per date with its
     * slots; null until the first reply.
     */
    private List<NormalTimeEntity.ListBean> listTime;

    /**
     * 0 means none chosen; sub() and chooseTelescope() reject values of 0 or less.
     */
    private int observatory_id;
    private TelescopeEntity.ListBean telescope;
    private int celestial_body_id;
    /**
     * Id of the chosen slot; 0 after clearTime() means no slot, which sub() rejects.
     */
    private int view_id;
    /**
     * Sent unchanged as the order's time and shown in tvTime.
     */
    private String time;
    /**
     * Kept as text from the extras and parsed to an int only when the order is sent.
     */
    private String coupon_id;
    /**
     * Zero-padded year-month-day of the last tapped day, compared with each window's cdate; null
     * until a day is tapped.
     */
    private String selectDate;

    @Override
    protected int createLayout() {
        return R.layout.activity_personal_sub;
    }

    @Override
    public void initViews() {
        // The calendar view is created and added to the frame here, so it exists before any
        // listener or reply uses it.
        monthView = new MonthView(this, new CustomDayView(this, R.layout.custom_day, null, 1), 1);
        flCalendar.addView(monthView);
        monthView.setOnSelectDateListener(new MonthView.OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                selectDay(date);
            }

            @Override
            public void onMonthChange(int year, int month) {
                getTime();
            }
        });
        timePop = new TimePop(this);
        timePop.setContentListener(new TimePop.ContentListener() {
            @Override
            public void content(NormalTimeEntity.ListBean.CtimeBean ctimeBean) {
                view_id = ctimeBean.id;
                time = selectDate + " " + ctimeBean.name;
                tvTime.setText(time);
                computePrice();
            }
        });

        Bundle bundle = getIntent().getExtras();
        // Without extras the form starts empty.
        if (bundle == null)
            return;
        // The aster and coupon keys are read independently, so either can arrive alone.
        if (bundle.containsKey("celestial_bodyId")) {
            celestial_body_id = bundle.getInt("celestial_bodyId");
            tvAster.setText(bundle.getString("name"));
        }
        if (bundle.containsKey("id")) {
            coupon_id = bundle.getString("id");
            tvCoupon.setVisibility(View.VISIBLE);
            tvCoupon.setText("优惠券：" + bundle.getString("name"));
        }
        // Book-again prefill: body, observatory, slot and telescope come from the old order, and
        // the stored total price is shown instead of being requested. selectDate stays null, so
        // chooseTime() still asks for a calendar day first.
        if (bundle.getInt("type") == 2) {
            SubConfirmEntity entity = (SubConfirmEntity) bundle.getSerializable("subConfirmEntity");
            telescope = (TelescopeEntity.ListBean) bundle.getSerializable("telescopeEntity");
            if (entity != null) {
                celestial_body_id = entity.celestial_body_id;
                tvAster.setText(entity.asterName);
                observatory_id = entity.observatory_id;
                tvObservatory.setText(entity.observatoryName);
                view_id = entity.view_id;
                time = entity.time;
                tvTime.setText(time);
            }
            if (telescope != null)
                tvTelescope.setText(telescope.name);
            tvPrice.setText("￥" + bundle.getString("total_price"));
        }
    }

    @Override
    public void initData() {
        // With a prefilled telescope this loads its windows; otherwise getTime() does nothing
        // until a telescope is picked.
        getTime();
    }

    /**
     * Booking windows of the chosen telescope, all of them: the grid also shows days of the months
     * beside the one it shows.
     */
    private void getTime() {
        if (telescope == null)
            return;
        Map<String, Object> map = new HashMap<>();
        map.put("telescope_id", telescope.id);
        // The map goes through createAesBody like every request here; each reply replaces listTime
        // and redraws the grid's days.
        addSubscriber(RetrofitHelper.createApi(SubApi.class).getNormalTime(createAesBody(map)),
                new BaseSubscriber<HttpResult<NormalTimeEntity>>() {
                    @Override
                    protected void onSuccess(HttpResult<NormalTimeEntity> t, int status) {
                        listTime = t.data.list;
                        monthView.setDayList(listTime);
                    }

                    @Override
                    protected void onFail(String message, int status, Object data) {
                        showToast(message);
                    }
                });
    }

    private void selectDay(CalendarDate date) {
        // Locale.US and zero padding give a fixed form: month 3 and day 9 become "03" and "09", so
        // the string can equal a window's cdate exactly.
        selectDate = String.format(Locale.US, "%04d-%02d-%02d", date.getYear(), date.getMonth(), date.getDay());
        showSlots();
    }

    /**
     * Opens TimePop with the free slots of the selected day.
     */
    private void showSlots() {
        // Slots depend on the telescope, so without one a calendar tap only warns.
        if (telescope == null) {
            showToast("请先选择望远镜");
            return;
        }
        if (listTime != null) {
            // Opens the first window whose date matches and has at least one slot. If the list is
            // not loaded yet or no window matches, the toast after the loop shows.
            for (NormalTimeEntity.ListBean bean : listTime) {
                if (selectDate.equals(bean.cdate) && bean.ctime != null && bean.ctime.size() > 0) {
                    timePop.setData(bean.ctime);
                    timePop.showPopupWindow();
                    return;
                }
            }
        }
        showToast("该日期没有可预约的时段");
    }

    private void computePrice() {
        if (telescope == null)
            return;
        Map<String, Object> map = new HashMap<>();
        map.put("telescope_id", telescope.id);
        // Before a slot is chosen, view_id is 0 and is left out, so the price is asked for the
        // telescope alone.
        if (view_id > 0)
            map.put("view_id", view_id);
        addSubscriber(RetrofitHelper.createApi(SubApi.class).normalComputePrice(createAesBody(map)),
                new BaseSubscriber<HttpResult<TotalPriceEntity>>() {
                    @Override
                    protected void onSuccess(HttpResult<TotalPriceEntity> t, int status) {
                        tvPrice.setText("￥" + t.data.total_price);
                    }

                    @Override
                    protected void onFail(String message, int status, Object data) {
                        showToast(message);
                    }
                });
    }

    /**
     * Checks run in screen order and stop at the first gap: observatory, telescope, body, slot.
     */
    @OnClick(R.id.tv_sub)
    public void sub() {
        if (observatory_id <= 0) {
            showToast("请选择天文台");
            return;
        }
        if (telescope == null) {
            showToast("请选择望远镜");
            return;
        }
        if (celestial_body_id <= 0) {
            showToast("请选择天体");
            return;
        }
        if (view_id <= 0) {
            showToast("请选择观测时段");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", UserHelper.getUserInfo(this).id);
        map.put("observatory_id", observatory_id);
        map.put("telescope_id", telescope.id);
        map.put("celestial_body_id", celestial_body_id);
        map.put("view_id", view_id);
        map.put("time", time);
        // The coupon id travels as text and is sent as a number.
        if (coupon_id != null)
            map.put("coupon_id", Integer.parseInt(coupon_id));
        // The loading overlay is hidden in both callbacks.
        showBaseLoading();
        addSubscriber(RetrofitHelper.createApi(SubApi.class).subPersonal(createAesBody(map)),
                new BaseSubscriber<HttpResult<SubEntity>>() {
                    @Override
                    protected void onSuccess(HttpResult<SubEntity> t, int status) {
                        hideBaseLoading();
                        Bundle bundle = new Bundle();
                        // The reply carries the order id as text; ConfirmSubActivity gets it as an
                        // int under "orderId", and this screen finishes so back does not return to
                        // the filled form.
                        bundle.putInt("orderId", Integer.parseInt(t.data.order_id));
                        startActivity(ConfirmSubActivity.class, bundle);
                        finish();
                    }

                    @Override
                    protected void onFail(String message, int status, Object data) {
                        hideBaseLoading();
                        showToast(message);
                    }
                });
    }

    @OnClick(R.id.ll_aster)
    public void chooseAster() {
        Intent intent = new Intent(this, AsterActivity.class);
        intent.putExtra("activityType", 1);
        // Sends -1 when no observatory is chosen yet.
        intent.putExtra("observatory_id", observatory_id > 0 ? observatory_id : -1);
        intent.putExtra("check", 1);
        startActivityForResult(intent, 104);
    }

    @OnClick(R.id.ll_observatory)
    public void chooseObservatory() {
        Intent intent = new Intent(this, ChooseObservatoryActivity.class);
        intent.putExtra("type", 1);
        // Sends -1 while no body is chosen.
        intent.putExtra("aster_id", celestial_body_id > 0 ? celestial_body_id : -1);
        startActivityForResult(intent, 102);
    }

    @OnClick(R.id.ll_telescope)
    public void chooseTelescope() {
        // The telescope picker is opened with the observatory id, so an observatory must come
        // first.
        if (observatory_id <= 0) {
            showToast("请选择天文台");
            return;
        }
        Intent intent = new Intent(this, ChooseTelescopeActivity.class);
        intent.putExtra("observatory_id", observatory_id);
        intent.putExtra("typeSub", 1);
        startActivityForResult(intent, 103);
    }

    @OnClick(R.id.ll_time)
    public void chooseTime() {
        // Without a tapped day there is no date to match slots against.
        if (selectDate == null) {
            showToast("请先在日历中选择日期");
            return;
        }
        showSlots();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent returns early, leaving every field as it was.
        if (data == null)
            return;
        // Branches on the result code set by each picker: 104 body, 102 observatory, 103
        // telescope.
        if (resultCode == 104) {
            AsterEntity aster = (AsterEntity) data.getSerializableExtra("aster");
            celestial_body_id = aster.id;
            tvAster.setText(aster.name);
        } else if (resultCode == 102) {
            ObservatoryEntity observatory = (ObservatoryEntity) data.getSerializableExtra("target_name");
            // Re-picking the same observatory keeps the telescope and slot.
            if (observatory.id != observatory_id) {
                // The telescope and slot belong to the observatory chosen before.
                telescope = null;
                tvTelescope.setText("");
                clearTime();
            }
            observatory_id = observatory.id;
            tvObservatory.setText(observatory.name);
        } else if (resultCode == 103) {
            // A new telescope invalidates the slot, so clearTime() runs before its windows are
            // fetched and the price is recomputed without a view_id.
            telescope = (TelescopeEntity.ListBean) data.getSerializableExtra("telescope");
            tvTelescope.setText(telescope.name);
            clearTime();
            getTime();
            computePrice();
        }
    }

    private void clearTime() {
        // selectDate and listTime are kept and only the slot is reset; the price on screen stays
        // until the next computePrice().
        view_id = 0;
        time = null;
        tvTime.setText("");
    }
}
