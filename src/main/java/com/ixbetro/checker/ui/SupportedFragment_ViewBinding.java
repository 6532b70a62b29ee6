/*
 * Connects SupportedFragment's fields to the views in its layout: each required view is looked up
 * and stored on the fragment, and the two buttons get click listeners that call onPurchase and
 * onCountClicked. unbind reverses every step and may run once; a second call throws
 * IllegalStateException.
 */
package com.ixbetro.checker.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbetro.checker.R;

public class SupportedFragment_ViewBinding implements Unbinder {
    private SupportedFragment target;

    /**
     * These two fields keep the purchase and count buttons so unbind can remove their listeners
     * after clearing the fragment's fields.
     */
    private View view7f0700a1;

    private View view7f07004b;

    @UiThread
    public SupportedFragment_ViewBinding(final SupportedFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if R.id.purchase is absent from the
        // layout.
        view = Utils.findRequiredView(source, R.id.purchase, "field 'btnPurchase' and method 'onPurchase'");
        target.btnPurchase = view;
        view7f0700a1 = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the first one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onPurchase();
            }
        });
        view = Utils.findRequiredView(source, R.id.count, "field 'btnCount' and method 'onCountClicked'");
        target.btnCount = view;
        view7f07004b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCountClicked();
            }
        });
        target.txtApiLevel = Utils.findRequiredViewAsType(source, R.id.apiLevel, "field 'txtApiLevel'", TextView.class);
        target.txtModel = Utils.findRequiredViewAsType(source, R.id.model, "field 'txtModel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SupportedFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnPurchase = null;
        target.btnCount = null;
        target.txtApiLevel = null;
        target.txtModel = null;

        view7f0700a1.setOnClickListener(null);
        view7f0700a1 = null;
        view7f07004b.setOnClickListener(null);
        view7f07004b = null;
    }
}
