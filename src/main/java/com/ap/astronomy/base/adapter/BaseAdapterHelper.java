/*
 * View holder for list adapters: it inflates an item layout once, stores itself as the root view's
 * tag, and caches child views by id so repeated binds skip findViewById. The static get method
 * reuses the helper found on a recycled view when its layout id matches, otherwise it inflates a
 * new one. Every setter looks the child up through retrieveView, changes it and returns this, so
 * calls can be chained; image setters load URLs with Glide into the child ImageView.
 */
package com.ap.astronomy.base.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class BaseAdapterHelper {
    private final Context mContext;
    private View mConvertView;
    /**
     * Item position, or -1 when the helper was obtained without one; getPosition throws in that
     * case.
     */
    private int mPosition;
    /**
     * Compared in get to decide whether a recycled view can be reused.
     */
    private int mLayoutId;
    /**
     * Cache from view id to child view, filled lazily by retrieveView.
     */
    private final SparseArray<View> mViews;
    /**
     * Any object a caller wants to keep with this item; package-visible and also reachable through
     * its getter and setter.
     */
    Object mAssociatedObject;

    protected BaseAdapterHelper(Context context, ViewGroup parent, int layoutId, int position) {
        this.mContext = context;
        this.mPosition = position;
        this.mLayoutId = layoutId;
        this.mViews = new SparseArray<>();
        // Inflated with attachToRoot false so the parent's layout params apply but the adapter
        // view adds the row itself.
        this.mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get later recovers this helper from a recycled view.
        this.mConvertView.setTag(this);
    }

    public static BaseAdapterHelper get(Context context, View convertView, ViewGroup parent, int layoutId) {
        // Passes -1 for the position, so getPosition will throw for helpers made this way.
        return get(context, convertView, parent, layoutId, -1);
    }

    static BaseAdapterHelper get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new BaseAdapterHelper(context, parent, layoutId, position);
        } else {
            // Assumes every recycled view came from this class, since the tag is cast without a
            // check.
            BaseAdapterHelper existingHelper = (BaseAdapterHelper) convertView.getTag();
            // A recycled row built from a different layout has the wrong children, so a new row is
            // inflated rather than reused.
            if (existingHelper.mLayoutId != layoutId) {
                return new BaseAdapterHelper(context, parent, layoutId, position);
            } else {
                // Only the position changes on reuse; cached child views stay valid because the
                // layout is the same.
                existingHelper.mPosition = position;
                return existingHelper;
            }
        }
    }

    /**
     * The return type is inferred from the assignment, so a wrong type fails with
     * ClassCastException at the caller.
     */
    public <T extends View> T getView(int viewId) {
        return this.retrieveView(viewId);
    }

    public BaseAdapterHelper setBackground(int viewId, Drawable d) {
        View view = this.retrieveView(viewId);
        view.setBackground(d);
        return this;
    }

    public BaseAdapterHelper setBackgroundColor(int viewId, int color) {
        View view = this.retrieveView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public BaseAdapterHelper setBackgroundRes(int viewId, int backgroundRes) {
        View view = this.retrieveView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseAdapterHelper setText(int viewId, CharSequence text) {
        TextView view = this.retrieveView(viewId);
        // Null text or a missing view leaves the TextView unchanged; the single | evaluates both
        // checks, which has no side effect here.
        if (!(text == null | view == null)) {
            view.setText(text);
        }

        return this;
    }

    public BaseAdapterHelper append(int viewId, CharSequence text) {
        TextView view = this.retrieveView(viewId);

        if (!(text == null | view == null)) {
            view.append(text);
        }

        return this;
    }

    public BaseAdapterHelper setDrawableLeft(int viewId, Drawable drawable) {
        TextView view = this.retrieveView(viewId);

        if (!(drawable == null | view == null)) {

            // setCompoundDrawables uses the drawable's own bounds, so the caller must set them or
            // the drawable is not drawn.
            view.setCompoundDrawables(drawable, null, null, null);
        }
        // Padding between icon and text is 8 pixels.
        view.setCompoundDrawablePadding(8);

        return this;
    }

    public BaseAdapterHelper setTextRes(int viewId, int textRes) {
        TextView view = this.retrieveView(viewId);
        view.setText(textRes);
        return this;
    }

    public BaseAdapterHelper setTextColor(int viewId, int textColor) {
        TextView view = this.retrieveView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public BaseAdapterHelper setTextColorRes(int viewId, int textColorRes) {
        TextView view = this.retrieveView(viewId);
        // Resolves the color without a theme; the next overload passes one and needs API 23.
        view.setTextColor(this.mContext.getResources().getColor(textColorRes));
        return this;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public BaseAdapterHelper setTextColorRes(int viewId, int textColorRes, Resources.Theme theme) {
        TextView view = this.retrieveView(viewId);
        view.setTextColor(this.mContext.getResources().getColor(textColorRes, theme));
        return this;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public BaseAdapterHelper setImageIcon(int viewId, Icon icon) {
        ((ImageView) this.retrieveView(viewId)).setImageIcon(icon);
        return this;
    }

    public BaseAdapterHelper setImageResource(int viewId, int imageResId) {
        ImageView view = this.retrieveView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseAdapterHelper setImageDrawable(int viewId, Drawable imageDrawable) {
        ImageView view = this.retrieveView(viewId);
        view.setImageDrawable(imageDrawable);
        return this;
    }

    public BaseAdapterHelper setImageBitmap(int viewId, Bitmap imageBitmap) {
        ImageView view = this.retrieveView(viewId);
        view.setImageBitmap(imageBitmap);
        return this;
    }

    public BaseAdapterHelper setAlpha(int viewId, float value) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.retrieveView(viewId).setAlpha(value);
        } else {
            // Before Honeycomb there is no setAlpha, so a zero-length animation with fillAfter
            // holds the view at the requested alpha.
            AlphaAnimation alpha = new AlphaAnimation(value, value);
            alpha.setDuration(0L);
            alpha.setFillAfter(true);
            this.retrieveView(viewId).startAnimation(alpha);
        }

        return this;
    }

    public BaseAdapterHelper setVisible(int viewId, boolean visible) {
        View view = this.retrieveView(viewId);
        // False hides with GONE, so the view also gives up its layout space; use the int overload
        // for INVISIBLE.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseAdapterHelper setVisible(int viewId, int visibleOrGone) {
        View view = this.retrieveView(viewId);
        view.setVisibility(visibleOrGone);
        return this;
    }

    public BaseAdapterHelper setEnabled(int viewId, boolean isEnable) {
        View view = this.retrieveView(viewId);
        view.setEnabled(isEnable);
        return this;
    }

    public BaseAdapterHelper setFocusable(int viewId, boolean isFocus) {
        View view = this.retrieveView(viewId);
        view.setFocusable(isFocus);
        return this;
    }

    public BaseAdapterHelper setFocusableInTouchMode(int viewId, boolean isFocus) {
        View view = this.retrieveView(viewId);
        view.setFocusableInTouchMode(isFocus);
        return this;
    }

    public BaseAdapterHelper linkify(int viewId) {
        TextView view = this.retrieveView(viewId);
        // Linkify.ALL turns web addresses, email addresses, phone numbers and map addresses in the
        // text into links.
        Linkify.addLinks(view, Linkify.ALL);
        return this;
    }

    public BaseAdapterHelper addLinks(int viewId, int mask) {
        TextView view = this.retrieveView(viewId);
        Linkify.addLinks(view, mask);
        return this;
    }

    public BaseAdapterHelper setTypeface(int viewId, Typeface typeface) {
        TextView view = this.retrieveView(viewId);
        view.setTypeface(typeface);
        // Subpixel rendering is added to the existing paint flags, not in place of them.
        view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        return this;
    }

    public BaseAdapterHelper setTypeface(Typeface typeface, int... viewIds) {
        int[] ids = viewIds;
        int count = viewIds.length;

        // Applies the same typeface and flag to each id in turn; no ids means no change.
        for (int index = 0; index < count; ++index) {
            int viewId = ids[index];
            TextView view = this.retrieveView(viewId);
            view.setTypeface(typeface);
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }

        return this;
    }

    public BaseAdapterHelper setProgress(int viewId, int progress) {
        ProgressBar view = this.retrieveView(viewId);
        view.setProgress(progress);
        return this;
    }

    public BaseAdapterHelper setProgress(int viewId, int progress, int max) {
        ProgressBar view = this.retrieveView(viewId);
        // Max is set before progress so a value above the old max is not clamped: with old max
        // 100, progress 150 and max 200 would otherwise end at 100.
        view.setMax(max);
        view.setProgress(progress);
        return this;
    }

    public BaseAdapterHelper setMax(int viewId, int max) {
        ProgressBar view = this.retrieveView(viewId);
        view.setMax(max);
        return this;
    }

    public BaseAdapterHelper setRating(int viewId, float rating) {
        RatingBar view = this.retrieveView(viewId);
        view.setRating(rating);
        return this;
    }

    public BaseAdapterHelper setRating(int viewId, float rating, int max) {
        RatingBar view = this.retrieveView(viewId);
        // Same order as setProgress with max, so the rating is checked against the new maximum.
        view.setMax(max);
        view.setRating(rating);
        return this;
    }

    public BaseAdapterHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = this.retrieveView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    public BaseAdapterHelper setOnTouchListener(int viewId, View.OnTouchListener listener) {
        View view = this.retrieveView(viewId);
        view.setOnTouchListener(listener);
        return this;
    }

    public BaseAdapterHelper setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        View view = this.retrieveView(viewId);
        view.setOnLongClickListener(listener);
        return this;
    }

    /**
     * The cast fails with ClassCastException if the id is not an AdapterView.
     */
    public BaseAdapterHelper setOnItemClickListener(int viewId, AdapterView.OnItemClickListener listener) {
        ((AdapterView) this.retrieveView(viewId)).setOnItemClickListener(listener);
        return this;
    }

    public BaseAdapterHelper setOnItemLongClickListener(int viewId, AdapterView.OnItemLongClickListener listener) {
        ((AdapterView) this.retrieveView(viewId)).setOnItemLongClickListener(listener);
        return this;
    }

    public BaseAdapterHelper setOnItemSelectedClickListener(int viewId, AdapterView.OnItemSelectedListener listener) {
        ((AdapterView) this.retrieveView(viewId)).setOnItemSelectedListener(listener);
        return this;
    }

    public BaseAdapterHelper setTag(int viewId, Object tag) {
        View view = this.retrieveView(viewId);
        view.setTag(tag);
        return this;
    }

    public BaseAdapterHelper setTag(int viewId, int key, Object tag) {
        View view = this.retrieveView(viewId);
        // The key must be a resource id, as View.setTag(int, Object) rejects other keys.
        view.setTag(key, tag);
        return this;
    }

    public BaseAdapterHelper setChecked(int viewId, boolean checked) {
        View view = this.retrieveView(viewId);
        // Only CompoundButton and CheckedTextView are handled; other view types are left as they
        // are.
        if (view instanceof CompoundButton) {
            ((CompoundButton) view).setChecked(checked);
        } else if (view instanceof CheckedTextView) {
            ((CheckedTextView) view).setChecked(checked);
        }

        return this;
    }

    public BaseAdapterHelper setAdapter(int viewId, Adapter adapter) {
        AdapterView adapterView = this.retrieveView(viewId);
        adapterView.setAdapter(adapter);
        return this;
    }

    public View getView() {
        // Root row view, to be returned from the adapter's getView.
        return this.mConvertView;
    }

    public int getPosition() {
        // -1 means the helper came from the four-argument get, which carries no position.
        if (this.mPosition == -1) {
            throw new IllegalStateException("Use BaseAdapterHelper constructor with mPosition if you need to retrieve the mPosition.");
        } else {
            return this.mPosition;
        }
    }

    protected <T extends View> T retrieveView(int viewId) {
        // A null lookup, either not cached yet or not found earlier, triggers findViewById on the
        // row root.
        View view = this.mViews.get(viewId);
        if (view == null) {
            view = this.mConvertView.findViewById(viewId);
            // A null result is stored too, which SparseArray treats like an absent entry, so a
            // missing id is searched again next time.
            this.mViews.put(viewId, view);
        }

        return (T) view;
    }

    public Object getAssociatedObject() {
        return this.mAssociatedObject;
    }

    public void setAssociatedObject(Object associatedObject) {
        this.mAssociatedObject = associatedObject;
    }

    public BaseAdapterHelper setImageUri(int viewId, String imgUrl) {
        ImageView view = this.retrieveView(viewId);
        // Center-crops, caches both source and transformed images on disk, and asks for high load
        // priority.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);
        // Glide picks the request lifecycle from the context given at construction.
        Glide.with(this.mContext).load(imgUrl).
                apply(options).
                into(view);
        return this;
    }

    public BaseAdapterHelper setImageUri(int viewId, String imgUrl, int errorImage) {
        ImageView view = this.retrieveView(viewId);
        // The same resource is shown while loading and when the load fails; disk caching stays at
        // Glide's default.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(errorImage)
                .error(errorImage)
                .priority(Priority.HIGH);
        Glide.with(this.mContext).load(imgUrl).
                apply(options).
                into(view);
        return this;
    }

    public BaseAdapterHelper setRounderImageUri(int viewId, String imgUrl) {
        ImageView view = this.retrieveView(viewId);
        // Corners are rounded with a radius of 10 pixels via a bitmap transform.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .priority(Priority.HIGH);
        Glide.with(this.mContext).load(imgUrl).
                apply(options).
                into(view);
        return this;
    }

    public BaseAdapterHelper setRounderImageUri(int viewId, String imgUrl, int errorImage) {
        ImageView view = this.retrieveView(viewId);
        // Combines the placeholder and error image of the plain overload with the 10-pixel rounded
        // corners.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(errorImage)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .error(errorImage)
                .priority(Priority.HIGH);
        Glide.with(this.mContext).load(imgUrl).
                apply(options).
                into(view);
        return this;
    }
}
