/*
 * Connects MeFragment to its layout. The constructor looks up five views and stores them in the
 * fragment's fields, and it gives eighteen views click listeners that call the fragment's
 * handlers. unbind reverses this: it clears those five fields and removes every listener. Each
 * clickable view is also kept in a field of this class, because unbind still needs to reach it
 * after the fragment has let go of its own references.
 */
package com.ap.astronomy.ui.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ap.astronomy.R;

/**
 * Binds one MeFragment to one view tree. Once unbind has cleared target, the instance cannot be
 * used again.
 */
public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind. unbind sets it to null, and a second call to
   * unbind then fails.
   */
  private MeFragment target;

  /**
   * Holds the login view only so that unbind can detach its listener. The other view fields below
   * do the same job for their own click targets.
   */
  private View viewTvLogin;

  private View viewTvKf;

  private View viewTvFeedback;

  private View viewTvBindEmail;

  private View viewTvModeNormal;

  private View viewTvModeMajor;

  private View viewTvSc;

  private View viewTvYh;

  private View viewTvMessage;

  private View viewTvMyActivity;

  private View viewTvCooperation;

  private View viewTvOrderAll;

  private View viewTvOrderPaid;

  private View viewTvOrderSub;

  private View viewTvOrderLooking;

  private View viewTvOrderComplete;

  private View viewTvOrderClose;

  private View viewTvOrderAfter;

  /**
   * Every lookup runs against source. The description strings name the field or method involved,
   * so an error about a missing view says which binding needs it.
   */
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // The same local is reused for each view that gets a click listener, and it is stored in the
    // matching field before the next lookup.
    View view;
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", ImageView.class);
    // tv_login is looked up once and used twice: it becomes the tvLogin field and it is also a
    // click target, so the same view serves both roles.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'login'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    viewTvLogin = view;
    // The debouncing listener drops a click that arrives right after one it has already passed on.
    // A quick double tap therefore calls login once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    // These three text views only display data. They are stored as fields and get no listener.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    // tv_kf is only a click target. The fragment gets no field for it, so this class's field is
    // the only reference to the view.
    view = Utils.findRequiredView(source, R.id.tv_kf, "method 'kf'");
    viewTvKf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kf();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'feedback'");
    viewTvFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_email, "method 'bindEmail'");
    viewTvBindEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mode_normal, "method 'modeNormal'");
    viewTvModeNormal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modeNormal();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mode_major, "method 'modeMajor'");
    viewTvModeMajor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modeMajor();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sc, "method 'sc'");
    viewTvSc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sc();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yh, "method 'yh'");
    viewTvYh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yh();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message, "method 'message'");
    viewTvMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_activity, "method 'myActivity'");
    viewTvMyActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cooperation, "method 'cooperation'");
    viewTvCooperation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cooperation();
      }
    });
    // The seven order views all call the same order method. Each passes the view that was clicked,
    // p0, and that view is the only thing order has to tell the seven apart.
    view = Utils.findRequiredView(source, R.id.tv_order_all, "method 'order'");
    viewTvOrderAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, here tv_order_all, so order receives that view.
        target.order(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_paid, "method 'order'");
    viewTvOrderPaid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.order(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_sub, "method 'order'");
    viewTvOrderSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.order(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_looking, "method 'order'");
    viewTvOrderLooking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.order(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_complete, "method 'order'");
    viewTvOrderComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.order(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_close, "method 'order'");
    viewTvOrderClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.order(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_after, "method 'order'");
    viewTvOrderAfter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.order(p0);
      }
    });
  }

  /**
   * Call this once, after the fragment is done with its view tree. The fragment's fields are null
   * afterwards.
   */
  @Override
  public void unbind() {
    MeFragment target = this.target;
    // A second unbind finds target already null and throws, so the bindings cannot be cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the fragment from holding on to views of a layout it no longer
    // uses.
    target.imageAvatar = null;
    target.tvLogin = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvEmail = null;

    // Every listener captured target, so each one is removed before its view reference is dropped.
    // Otherwise the views would keep the fragment reachable.
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewTvKf.setOnClickListener(null);
    viewTvKf = null;
    viewTvFeedback.setOnClickListener(null);
    viewTvFeedback = null;
    viewTvBindEmail.setOnClickListener(null);
    viewTvBindEmail = null;
    viewTvModeNormal.setOnClickListener(null);
    viewTvModeNormal = null;
    viewTvModeMajor.setOnClickListener(null);
    viewTvModeMajor = null;
    viewTvSc.setOnClickListener(null);
    viewTvSc = null;
    viewTvYh.setOnClickListener(null);
    viewTvYh = null;
    viewTvMessage.setOnClickListener(null);
    viewTvMessage = null;
    viewTvMyActivity.setOnClickListener(null);
    viewTvMyActivity = null;
    viewTvCooperation.setOnClickListener(null);
    viewTvCooperation = null;
    viewTvOrderAll.setOnClickListener(null);
    viewTvOrderAll = null;
    viewTvOrderPaid.setOnClickListener(null);
    viewTvOrderPaid = null;
    viewTvOrderSub.setOnClickListener(null);
    viewTvOrderSub = null;
    viewTvOrderLooking.setOnClickListener(null);
    viewTvOrderLooking = null;
    viewTvOrderComplete.setOnClickListener(null);
    viewTvOrderComplete = null;
    viewTvOrderClose.setOnClickListener(null);
    viewTvOrderClose = null;
    viewTvOrderAfter.setOnClickListener(null);
    viewTvOrderAfter = null;
  }
}
