/*
 * Collects a professional booking and submits it. Observatory and telescope come from pickers
 * through onActivityResult, the date from the month calendar and the start from a
 * TimePickerDialog. The duration and each target's frame count come from one TargetEditPop, whose
 * sure() callback tells them apart by isTime. The targets live in an ObjDetailAdapter that is
 * rebuilt, with its rows carried over, whenever the telescope changes; the adapter reports row
 * actions back through the ObjDetailListener methods. The day's booked parts and the user's own
 * range are drawn on ShowTelescopeTimeView, and the price is requested once both telescope and
 * duration are set.
 */
package com.ap.astronomy.ui.subscribe.view;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.ObjDetailAdapter;
import com.ap.astronomy.api.SubApi;
import com.ap.astronomy.base.BaseActivity;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.entity.Obj;
import com.ap.astronomy.entity.ObjDetailEntity;
import com.ap.astronomy.entity.ObservatoryEntity;
import com.ap.astronomy.entity.SubConfirmEntity;
import com.ap.astronomy.entity.SubEntity;
import com.ap.astronomy.entity.TargetEntity;
import com.ap.astronomy.entity.TelescopeDataEntity;
import com.ap.astronomy.entity.TelescopeEntity;
import com.ap.astronomy.entity.TotalPriceEntity;
import com.ap.astronomy.listener.ObjDetailListener;
import com.ap.astronomy.utils.UserHelper;
import com.ap.astronomy.widgets.ShowTelescopeTimeView;
import com.ap.astronomy.widgets.pop.TargetEditPop;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.MonthView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Professional ("major") booking: observatory, telescope, a date, a start time and a duration in
 * hours (the day's booked parts from majortelescopeTime), auto or not, and a list of RA/Dec targets
 * with their filter, bin, exposure time and frame count. Submitting creates the order and opens
 * ConfirmSubActivity. "type" 2 (book again) prefills it from "total_price", "observatoryEntity",
 * "telescopeEntity" and "subConfirmEntity".
 */
public class ProfessionalSubActivity extends BaseActivity implements ObjDetailListener, TargetEditPop.EditListener {
    @BindView(R.id.tv_observatory)
    TextView tvObservatory;
    @BindView(R.id.tv_telescope)
    TextView tvTelescope;
    @BindView(R.id.tv_time_zone)
    TextView tvTimeZone;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_yes)
    CheckedTextView tvYes;
    @BindView(R.id.tv_no)
    CheckedTextView tvNo;
    @BindView(R.id.show_view)
    ShowTelescopeTimeView showView;
    @BindView(R.id.recycle_target)
    RecyclerView recyclerView;
    @BindView(R.id.fl_calendar)
    FrameLayout flCalendar;
    /**
     * Replaced by each setTelescope() call, so callers read it through this field.
     */
    private ObjDetailAdapter adapter;
    private MonthView monthView;
    private TargetEditPop editPop;

    /**
     * 0 means no observatory; sub() and chooseTelescope() reject 0 or less.
     */
    private int observatory_id;
    private TelescopeEntity.ListBean telescope;
    private String selectDate;
    /**
     * Start as "HH:mm"; showUserRange() reads hours and minutes at fixed positions.
     */
    private String startTime;
    /**
     * Whole hours, 1 to 24 once set through sure(); 0 means unset.
     */
    private int duration;
    /**
     * 1 for auto, 0 otherwise; sent as is_auto.
     */
    private int isAuto = 0;
    private String coupon_id;

    @Override
    protected int createLayout() {
        return R.layout.activity_professional_sub;
    }

    @Override
    public void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        editPop = new TargetEditPop(this);
        // Number input only; the same pop edits both the duration and the frame counts.
        editPop.setInputTypeForNumber();
        editPop.setEditListener(this);

        monthView = new MonthView(this, new CustomDayView(this, R.layout.custom_day, null, 2), 2);
        flCalendar.addView(monthView);
        monthView.setOnSelectDateListener(new MonthView.OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                String day = String.format(Locale.US, "%04d-%02d-%02d", date.getYear(), date.getMonth(), date.getDay());
                CalendarDate now = new CalendarDate();
                // Zero-padded year-month-day strings sort in date order, so compareTo rejects any
                // day before the one held by a no-argument CalendarDate; that day itself passes.
                if (day.compareTo(String.format(Locale.US, "%04d-%02d-%02d", now.getYear(), now.getMonth(), now.getDay())) < 0) {
                    showToast("不能选择今天之前的日期");
                    return;
                }
                selectDate = day;
                tvDate.setText(selectDate);
                // The new date reloads the day's booked parts.
                getTelescopeTime();
            }

            @Override
            public void onMonthChange(int year, int month) {
            }
        });

        // Holds targets taken from a book-again order; it stays empty otherwise, which still gives
        // setTelescope() a list to load.
        List<ObjDetailEntity> targets = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("id")) {
                coupon_id = bundle.getString("id");
                tvCoupon.setVisibility(View.VISIBLE);
                tvCoupon.setText("优惠券：" + bundle.getString("name"));
            }
            if (bundle.getInt("type") == 2) {
                ObservatoryEntity observatory = (ObservatoryEntity) bundle.getSerializable("observatoryEntity");
                if (observatory != null)
                    tvTimeZone.setText("时区：" + observatory.time_zone);
                telescope = (TelescopeEntity.ListBean) bundle.getSerializable("telescopeEntity");
                SubConfirmEntity entity = (SubConfirmEntity) bundle.getSerializable("subConfirmEntity");
                if (entity != null) {
                    observatory_id = entity.observatory_id;
                    tvObservatory.setText(entity.observatoryName);
                    // view_time is "yyyy-MM-dd HH:mm-HH:mm"; the duration comes in seconds.
                    if (entity.time != null && entity.time.length() >= 16) {
                        // Characters 0-9 are the date and 11-15 the start, so the length check of
                        // 16 keeps both substring calls in range.
                        selectDate = entity.time.substring(0, 10);
                        startTime = entity.time.substring(11, 16);
                        tvDate.setText(selectDate);
                        tvStart.setText(startTime);
                    }
                    // Seconds become whole hours by truncation: 10800 gives 3, 5400 gives 1, and
                    // anything under 3600 gives 0, which leaves the duration unset.
                    duration = (int) (entity.view_duration_time / 3600);
                    if (duration > 0)
                        tvDuration.setText(duration + "小时");
                    if (entity.target != null) {
                        for (TargetEntity target : entity.target) {
                            targets.add(toObjDetail(target));
                        }
                    }
                }
                // The old total is shown as is; computePrice() runs only when the telescope or
                // duration changes.
                tvPrice.setText("￥" + bundle.getString("total_price"));
            }
        }
        // The adapter is built here with any prefilled telescope and targets, and setAuto draws
        // the default of not auto.
        setTelescope(targets);
        setAuto(isAuto);
    }

    @Override
    public void initData() {
        getTelescopeTime();
    }

    /**
     * A new adapter per telescope: the adapter's filter/bin pop is built once with the telescope id
     * it has then.
     */
    private void setTelescope(List<ObjDetailEntity> targets) {
        adapter = new ObjDetailAdapter(this, false);
        adapter.setObjDetailListener(this);
        if (telescope != null) {
            tvTelescope.setText(telescope.name);
            // Without a telescope the adapter gets no telescope id, as after an observatory
            // change.
            adapter.setTelescope_id(telescope.id, true);
        }
        recyclerView.setAdapter(adapter);
        // replaceAll loads the carried-over rows into the fresh adapter.
        adapter.replaceAll(targets);
    }

    private void setAuto(int auto) {
        isAuto = auto;
        // Exactly one option shows checked; any value other than 1 checks no.
        tvYes.setChecked(auto == 1);
        tvNo.setChecked(auto != 1);
    }

    private ObjDetailEntity toObjDetail(TargetEntity target) {
        ObjDetailEntity entity = new ObjDetailEntity();
        entity.obj = new Obj();
        entity.obj.rah = target.ra_h;
        entity.obj.ram = target.ra_m;
        entity.obj.ras = target.ra_s;
        entity.obj.dec1 = target.dec1;
        entity.obj.dec2 = target.dec2;
        entity.obj.dec3 = target.dec3;
        entity.bin = target.bin;
        entity.filter = target.filter;
        // The frame count is held as text in the row and parsed back in toTarget().
        entity.zs = String.valueOf(target.number);
        entity.time = target.exposure_time;
        return entity;
    }

    private TargetEntity toTarget(ObjDetailEntity entity) {
        TargetEntity target = new TargetEntity();
        target.ra_h = entity.obj.rah;
        target.ra_m = entity.obj.ram;
        target.ra_s = entity.obj.ras;
        target.dec1 = entity.obj.dec1;
        target.dec2 = entity.obj.dec2;
        target.dec3 = entity.obj.dec3;
        target.bin = entity.bin;
        target.filter = entity.filter;
        // sub() rejects a null or empty zs before calling this.
        target.number = Integer.parseInt(entity.zs);
        target.exposure_time = entity.time;
        return target;
    }

    /**
     * Booked parts of the chosen day (fractions of 24 hours) and the range being booked.
     */
    private void getTelescopeTime() {
        // The user range is redrawn first, so it shows even when the telescope or date is missing
        // and no request is sent.
        showUserRange();
        if (telescope == null || selectDate == null)
            return;
        Map<String, Object> map = new HashMap<>();
        map.put("telescope_id", telescope.id);
        map.put("date", selectDate);
        addSubscriber(RetrofitHelper.createApi(SubApi.class).majortelescopeTime(createAesBody(map)),
                new BaseSubscriber<HttpResult<TelescopeDataEntity>>() {
                    @Override
                    protected void onSuccess(HttpResult<TelescopeDataEntity> t, int status) {
                        List<List<Double>> used = new ArrayList<>();
                        // Only the first list entry is read; the used ranges of all its ti parts
                        // are merged.
                        if (t.data.list != null && t.data.list.size() > 0 && t.data.list.get(0).ti != null) {
                            for (TelescopeDataEntity.ListBean.TiBean ti : t.data.list.get(0).ti) {
                                if (ti.used != null)
                                    used.addAll(ti.used);
                            }
                        }
                        // An empty list is still passed when nothing is booked.
                        showView.setData(used);
                    }

                    @Override
                    protected void onFail(String message, int status, Object data) {
                        showToast(message);
                    }
                });
    }

    private void showUserRange() {
        // Nothing is drawn until both start and duration exist.
        if (startTime == null || duration <= 0)
            return;
        // Start as a fraction of the day: "20:30" gives 1230 / 1440 ≈ 0.854. With 6 hours the end
        // would be 0.854 + 0.25 ≈ 1.104, which is clamped to 1, so the range stops at midnight.
        double start = (Integer.parseInt(startTime.substring(0, 2)) * 60 + Integer.parseInt(startTime.substring(3, 5))) / 1440d;
        showView.setUserData(Arrays.asList(start, Math.min(1d, start + duration / 24d)));
    }

    private void computePrice() {
        if (telescope == null || duration <= 0)
            return;
        Map<String, Object> map = new HashMap<>();
        map.put("telescope_id", telescope.id);
        // The duration goes out in hours.
        map.put("view_duration_time", duration);
        addSubscriber(RetrofitHelper.createApi(SubApi.class).majorComputePrice(createAesBody(map)),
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
     * Stops at the first missing item, in screen order, then checks each target row.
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
        if (selectDate == null) {
            showToast("请选择观测日期");
            return;
        }
        if (startTime == null) {
            showToast("请选择开始时间");
            return;
        }
        if (duration <= 0) {
            showToast("请输入观测时长");
            return;
        }
        if (adapter.getItemCount() == 0) {
            showToast("请添加观测目标");
            return;
        }
        List<TargetEntity> target = new ArrayList<>();
        // Rows are numbered from 1 in the messages: row 0 without coordinates is reported as
        // target 1.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ObjDetailEntity entity = adapter.getItem(i);
            if (entity.obj == null) {
                showToast("请输入目标" + (i + 1) + "的坐标");
                return;
            }
            if (entity.zs == null || entity.zs.isEmpty()) {
                showToast("请输入目标" + (i + 1) + "的张数");
                return;
            }
            target.add(toTarget(entity));
        }
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", UserHelper.getUserInfo(this).id);
        map.put("observatory_id", observatory_id);
        map.put("telescope_id", telescope.id);
        map.put("is_auto", isAuto);
        // Date and start are joined by a space, the form that book-again reads back.
        map.put("time", selectDate + " " + startTime);
        map.put("view_duration_time", duration);
        // The targets go into the request map as a list of TargetEntity.
        map.put("target", target);
        if (coupon_id != null)
            map.put("coupon_id", Integer.parseInt(coupon_id));
        showBaseLoading();
        addSubscriber(RetrofitHelper.createApi(SubApi.class).subProfessional(createAesBody(map)),
                new BaseSubscriber<HttpResult<SubEntity>>() {
                    @Override
                    protected void onSuccess(HttpResult<SubEntity> t, int status) {
                        hideBaseLoading();
                        Bundle bundle = new Bundle();
                        // The order id arrives as text; ConfirmSubActivity gets it as an int, and
                        // this screen finishes.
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

    @OnClick(R.id.ll_observatory)
    public void chooseObservatory() {
        Intent intent = new Intent(this, ChooseObservatoryActivity.class);
        intent.putExtra("type", 2);
        startActivityForResult(intent, 102);
    }

    @OnClick(R.id.ll_telescope)
    public void chooseTelescope() {
        if (observatory_id <= 0) {
            showToast("请选择天文台");
            return;
        }
        Intent intent = new Intent(this, ChooseTelescopeActivity.class);
        intent.putExtra("observatory_id", observatory_id);
        intent.putExtra("typeSub", 2);
        startActivityForResult(intent, 103);
    }

    @OnClick(R.id.ll_start)
    public void chooseStart() {
        // The dialog opens at 20:00 in 24-hour mode; the chosen time is zero-padded, so hour 9 and
        // minute 5 become "09:05".
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                startTime = String.format(Locale.US, "%02d:%02d", hour, minute);
                tvStart.setText(startTime);
                showUserRange();
            }
        }, 20, 0, true).show();
    }

    @OnClick(R.id.ll_duration)
    public void chooseDuration() {
        editPop.setIsTime(true);
        // Position -1 with isTime set marks the duration edit; sure() ignores position in that
        // case.
        editPop.setPosition(-1);
        editPop.setContent(duration > 0 ? String.valueOf(duration) : "");
        editPop.showPopupWindow();
    }

    @OnClick(R.id.tv_yes)
    public void autoYes() {
        setAuto(1);
    }

    @OnClick(R.id.tv_no)
    public void autoNo() {
        setAuto(0);
    }

    @OnClick(R.id.tv_add)
    public void addTarget() {
        // Rows need the telescope id the adapter receives in setTelescope(), so adding waits for a
        // telescope.
        if (telescope == null) {
            showToast("请先选择望远镜");
            return;
        }
        // Rows start empty; sub() later demands coordinates and a frame count for each one.
        adapter.mData.add(new ObjDetailEntity());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void zs(int position) {
        editPop.setIsTime(false);
        editPop.setPosition(position);
        editPop.setContent(adapter.getItem(position).zs);
        editPop.showPopupWindow();
    }

    /**
     * Duration (isTime) or a target's frame count, from TargetEditPop.
     */
    @Override
    public void sure(String target, int position, boolean isTime) {
        // Text that is not a whole number becomes 0 and fails both range checks below.
        int value;
        try {
            value = Integer.parseInt(target);
        } catch (NumberFormatException e) {
            value = 0;
        }
        if (isTime) {
            // The duration must be 1 to 24 hours: "25" or "abc" is rejected and the old value
            // kept.
            if (value < 1 || value > 24) {
                showToast("观测时长为1-24小时");
                return;
            }
            duration = value;
            tvDuration.setText(duration + "小时");
            showUserRange();
            // Redraws the range, then reprices with the new hours.
            computePrice();
        } else {
            if (value < 1) {
                showToast("请输入张数");
                return;
            }
            adapter.getItem(position).zs = String.valueOf(value);
            // Only that row is rebound.
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void bin(int position) {
    }

    @Override
    public void filter(int position) {
    }

    @Override
    public void inputObj(int position) {
        // The row position goes out and comes back in the result, so the answer lands on the same
        // row.
        Intent intent = new Intent(this, InputObjActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("isLook", false);
        intent.putExtra("obj", adapter.getItem(position).obj);
        startActivityForResult(intent, 101);
    }

    @Override
    public void removeObj(int position) {
        // A full refresh makes the rows after the removed one rebind with their new positions.
        adapter.mData.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void time(int position) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null)
            return;
        // Branches on the result code each screen sets: 101 coordinates, 102 observatory, 103
        // telescope.
        if (resultCode == 101) {
            int position = data.getIntExtra("position", 0);
            adapter.getItem(position).obj = (Obj) data.getSerializableExtra("obj");
            adapter.notifyItemChanged(position);
        } else if (resultCode == 102) {
            ObservatoryEntity observatory = (ObservatoryEntity) data.getSerializableExtra("target_name");
            // Picking the same observatory again keeps the telescope.
            if (observatory.id != observatory_id) {
                // The telescope belongs to the observatory chosen before.
                telescope = null;
                tvTelescope.setText("");
                // The adapter is rebuilt without a telescope id; the rows are copied into a new
                // list and kept.
                setTelescope(new ArrayList<>(adapter.mData));
            }
            observatory_id = observatory.id;
            tvObservatory.setText(observatory.name);
            tvTimeZone.setText("时区：" + observatory.time_zone);
        } else if (resultCode == 103) {
            telescope = (TelescopeEntity.ListBean) data.getSerializableExtra("telescope");
            // Builds a new adapter with the new telescope id and the same rows, then refreshes the
            // day's booked parts and the price.
            setTelescope(new ArrayList<>(adapter.mData));
            getTelescopeTime();
            computePrice();
        }
    }
}
