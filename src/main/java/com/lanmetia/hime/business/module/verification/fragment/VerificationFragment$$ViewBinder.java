/*
 * ButterKnife binder for VerificationFragment: bind looks up views in the inflated layout, stores
 * the check number field and puts click listeners on the verify and store switch views; unbind
 * clears only the field.
 */
package com.lanmetia.hime.business.module.verification.fragment;

import android.view.View;

import com.lanmetia.hime.business.R;

import butterknife.ButterKnife;

/**
 * ButterKnife binder of VerificationFragment: the check number field and the two clickable views.
 */
public class VerificationFragment$$ViewBinder implements ButterKnife.ViewBinder<VerificationFragment> {

    @Override
    public void bind(ButterKnife.Finder finder, VerificationFragment target, Object source) {
        // findRequiredView fails with the given description when the id is absent from the layout,
        // so a renamed view id breaks binding at once.
        View view = finder.findRequiredView(source, R.id.et_check_no, "field 'checkNoEdit'");
        target.checkNoEdit = finder.castView(view, R.id.et_check_no, "field 'checkNoEdit'");
        view = finder.findRequiredView(source, R.id.tv_verify, "method 'onClick'");
        // Each clickable view gets its own listener instance tied to this binder and the fragment.
        view.setOnClickListener(new FragmentClickListener(this, target));
        view = finder.findRequiredView(source, R.id.tv_store_switch, "method 'onClick'");
        view.setOnClickListener(new FragmentClickListener(this, target));
    }

    @Override
    public void unbind(VerificationFragment target) {
        target.checkNoEdit = null;
    }
}
