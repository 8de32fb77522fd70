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
        // getLaunchIntentForPackage returns null when the package is not installed, and
        // startActivity with null then fails.
        Intent localIntent = owner.page.getActivity().getPackageManager()
                .getLaunchIntentForPackage(this.asset.packageName);
        this.owner.page.startActivity(localIntent);
    }
}
