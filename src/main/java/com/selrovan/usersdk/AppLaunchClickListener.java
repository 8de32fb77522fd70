package com.selrovan.usersdk;

import android.content.Intent;
import android.view.View;

final class AppLaunchClickListener implements View.OnClickListener {
    private final AppAsset asset;
    private AppListAdapter owner;

    AppLaunchClickListener(AppListAdapter owner, AppAsset asset) {
        this.owner = owner;
        this.asset = asset;
    }

    @Override
    public final void onClick(View view) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity; the tap then does nothing.
        Intent launchIntent = owner.page.getActivity().getPackageManager()
                .getLaunchIntentForPackage(this.asset.packageName);
        if (launchIntent != null) {
            this.owner.page.startActivity(launchIntent);
        }
    }
}
