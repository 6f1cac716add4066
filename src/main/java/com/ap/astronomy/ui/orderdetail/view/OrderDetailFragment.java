/*
 * Shows one order's details and drives its action button. initViews reads order_id and the stored
 * user, attaches a ParameterAdapter, and calls setData, which asks the presenter for the detail.
 * getDetailSuccess fills the text views with either a general layout (order_type 1) or a
 * professional one that has a parameter list and an auto flag. It then styles the button from
 * order_status. detail() acts on the saved order_status and entity: status 2 opens the order web
 * page and status 5 opens DataActivity.
 */
package com.ap.astronomy.ui.orderdetail.view;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.ParameterAdapter;
import com.ap.astronomy.base.BaseMvpFragment;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.entity.OrderDetailEntity;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.ui.data.DataActivity;
import com.ap.astronomy.ui.orderdetail.OrderDetailContract;
import com.ap.astronomy.ui.orderdetail.WebViewActivity;
import com.ap.astronomy.ui.orderdetail.presenter.ProfessionalDetailPresenter;
import com.ap.astronomy.utils.UserHelper;

public class OrderDetailFragment extends BaseMvpFragment<ProfessionalDetailPresenter>implements OrderDetailContract.ProfessionalDetailView {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_aster)
    TextView tvAster;
    @BindView(R.id.ll_aster)
    LinearLayout llAster;
    @BindView(R.id.tv_telescope)
    TextView tvTelescope;
    @BindView(R.id.tv_observation_time)
    TextView tvObservationTime;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_of_time)
    TextView tvOrderOfTime;
    @BindView(R.id.recycle_parameter)
    CommRecyclerView recyclerView;
    @BindView(R.id.tv_yes)
    CheckedTextView tvYes;
    @BindView(R.id.tv_no)
    CheckedTextView tvNo;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.ll_auto)
    LinearLayout llAuto;
    @BindView(R.id.view_tab)
    View viewTab;
    @BindView(R.id.view_auto)
    View viewAuto;
    @BindView(R.id.tv_detail)
    TextView tvGcJd;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;

    private ParameterAdapter adapter;
    private boolean isAfter = false;
    /**
     * -1 means no order id was passed; setData then sends no request.
     */
    private int order_id = -1;
    private UserEntity userEntity;
    /**
     * Kept from the last successful load so detail() can reach web_url; it stays null until data
     * arrives.
     */
    private OrderDetailEntity orderDetailEntity = null;
    /**
     * Copy of the last loaded status. It defaults to 0, which matches no branch in detail(), so
     * clicks do nothing before data arrives.
     */
    private int order_status;

    @Override
    protected ProfessionalDetailPresenter createPresenter() {
        return new ProfessionalDetailPresenter();
    }

    @Override
    protected int createLayout() {
        return R.layout.fragment_professiona;
    }


    @Override
    public void initViews() {
        userEntity = UserHelper.getUserInfo(getContext());
        // The extras come from the host activity's intent, so order_id must be an int extra on the
        // intent that opened OrderDetailActivity. A missing key leaves it at -1.
        Bundle extras = getActivity().getIntent().getExtras();
        if (extras !=null){
            order_id =  extras.getInt("order_id",-1);
        }

        adapter = new ParameterAdapter(getContext());
        recyclerView.setAdapter(adapter);
        setData();
    }



    /**
     *  按钮跳转事件
     */
    @OnClick(R.id.tv_detail)
    public void detail() {
        // Only statuses 2 and 5 act here. getDetailSuccess also disables the button for 1, 3 and 4
        // and hides it for any other value.
        if (order_status == 2) {      //打开订单网页
            if (orderDetailEntity != null) {
                // A missing or empty web_url makes the click do nothing.
                if (orderDetailEntity.web_url != null && !orderDetailEntity.web_url.isEmpty())
                    WebViewActivity.start(getContext(), orderDetailEntity.web_url);
            }

        } else if (order_status == 5) {//进入数据界面
            startActivity(DataActivity.class);
        }
    }

    /**
     * 专业摄影显示分辨率、焦段等
     */
    private void setProfessional() {
        llAster.setVisibility(View.GONE);     //天体信息
        tv1.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        llTab.setVisibility(View.VISIBLE);
        llAuto.setVisibility(View.VISIBLE);
        viewTab.setVisibility(View.VISIBLE);
        viewAuto.setVisibility(View.VISIBLE);

    }

    private void setData() {
        // With no order id no request is made, and the views keep their layout defaults.
        if (order_id ==-1)return;
        // The stored user's id is sent as user_id; the reply arrives later through
        // getDetailSuccess or showFails.
        mPresenter.getOrderDetail(userEntity.id,order_id);
        // The cast requires the host to be an OrderDetailActivity, because setReason lives there.
        if (isAfter){//显示原因
            ((OrderDetailActivity) getActivity()).setReason("不清晰");
        }


    }

    /**
     *  item赋值
     *
     */
    @Override
    public void getDetailSuccess(OrderDetailEntity data) {
        if (data == null)return;
        // Saved before any view is filled so that detail() works on the same entity the screen
        // shows.
        orderDetailEntity = data;
        tvName.setText(data.observatory);                        //天文台
        tvTelescope.setText(data.telescope);                    //望远镜
        // Any order_type other than 1 takes the professional branch, which reads data.major; the
        // general branch reads data.normal instead.
        if (data.order_type == 1){                              // 1 通用
            tvAster.setText(data.normal.celestial_body);        //天体名字
            llAster.setVisibility(View.VISIBLE);
            tvOrderNum.setText(data.order_no);                  //订单编号
            tvObservationTime.setText(data.view_time);         //观测时间
            tvOrderOfTime.setText(data.time);                 //预约排期
        }else {
            setProfessional();                                    //专业
            tvObservationTime.setText(data.view_time);         //观测时间
            tvOrderNum.setText(data.order_no);                  //订单编号
            tvOrderOfTime.setText(data.time);                 //预约排期
            recyclerView.loadStart();
            adapter.replaceAll(data.major.target);
            recyclerView.loadSuccess();
            // An is_auto of 1 checks Yes and unchecks No, and any other value, 0 included, does
            // the reverse. Both boxes are set each time, so a reload never leaves both checked.
            if (data.major.is_auto == 1){
                tvYes.setChecked(true);
                tvNo.setChecked(false);
            }else {
                tvYes.setChecked(false);
                tvNo.setChecked(true);
            }



        }


        // Stored for detail(), which decides what a click does from this number, not from the
        // button text.
        order_status = data.order_status;
        // Statuses 1, 3 and 4 give a disabled gray button with a waiting message, while 2 and 5
        // enable it in c_main. For example, status 5 shows an enabled button whose click then
        // opens DataActivity.
        switch (data.order_status) {
            case 1:         //不可点击
                tvGcJd.setEnabled(false);
                tvGcJd.setVisibility(View.VISIBLE);
                tvGcJd.setBackgroundColor(getResources().getColor(R.color.gray));
                tvGcJd.setText("观测时间未到,无法进入观测");
                break;
            case 2:         //点击进入网页
                tvGcJd.setEnabled(true);
                tvGcJd.setVisibility(View.VISIBLE);
                tvGcJd.setBackgroundColor(getResources().getColor(R.color.c_main));
                tvGcJd.setText(getString(R.string.order_detail_item2));
                break;
            case 3:         //不可点击
                tvGcJd.setEnabled(false);
                tvGcJd.setVisibility(View.VISIBLE);
                tvGcJd.setBackgroundColor(getResources().getColor(R.color.gray));
                tvGcJd.setText("您拍摄的天文数据正在上传中，请稍后...");
                break;
            case 4:         //不可点击
                tvGcJd.setEnabled(false);
                tvGcJd.setVisibility(View.VISIBLE);
                tvGcJd.setBackgroundColor(getResources().getColor(R.color.gray));
                tvGcJd.setText("数据处理中,请稍后...");
                break;
            case 5:          //点击进入数据界面
                tvGcJd.setEnabled(true);
                tvGcJd.setVisibility(View.VISIBLE);
                tvGcJd.setBackgroundColor(getResources().getColor(R.color.c_main));
                tvGcJd.setText("查看拍摄结果");
                break;
            // Covers 0 and any code outside 1 to 5; the button disappears, so detail() cannot be
            // reached.
            default:
                tvGcJd.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public void showFails(String msg) {
        // A failure only shows a toast; the views keep whatever the last successful load set.
        showToast(msg);
    }

}
