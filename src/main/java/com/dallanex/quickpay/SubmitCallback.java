package com.dallanex.quickpay;

final class SubmitCallback implements PayCallback {
    final SubmitClickListener parent;

    SubmitCallback(SubmitClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onCancel() {
        parent.owner.finishSubmit();
    }

    @Override
    public final void onError(String err) {
        parent.owner.showError(err);
    }
}
