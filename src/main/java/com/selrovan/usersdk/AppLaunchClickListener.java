package com.selrovan.usersdk;

import android.content.Intent;
import android.view.View;

final class AppLaunchClickListener implements View.OnClickListener {
    private final AppAsset asset;
    private AppListAdapter owner;

    AppLaunchClickListener(AppListAdapter owner, AppAsset paramAppAsset) {
        this.owner = owner;
        this.asset = paramAppAsset;
    }

    @Override
    public final void onClick(View paramView) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity; the tap then does nothing.
        Intent localIntent = owner.page.getActivity().getPackageManager()
                .getLaunchIntentForPackage(this.asset.packageName);
        if (localIntent != null) {
            this.owner.page.startActivity(localIntent);
        }
    }
}
