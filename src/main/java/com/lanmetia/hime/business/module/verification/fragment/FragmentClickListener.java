/*
 * Forwards view clicks to VerificationFragment.onClick; because it extends ButterKnife's
 * DebouncingOnClickListener, a click fired right after another is ignored rather than handled
 * twice.
 */
package com.lanmetia.hime.business.module.verification.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FragmentClickListener extends DebouncingOnClickListener {

    final VerificationFragment$$ViewBinder binder;
    final VerificationFragment fragment;

    FragmentClickListener(VerificationFragment$$ViewBinder binder, VerificationFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
