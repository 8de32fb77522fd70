package com.selrovan.usersdk;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

final class AppDetailClickListener implements View.OnClickListener {
    private final AppAsset asset;
    private AppListAdapter owner;

    AppDetailClickListener(AppListAdapter owner, AppAsset asset) {
        this.owner = owner;
        this.asset = asset;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse("selrovan://appdetail?app_id="
                + this.asset.id));
        PackageManager pm = this.owner.page.getActivity().getPackageManager();
        // 65536 is PackageManager.MATCH_DEFAULT_ONLY, so only activities that accept default
        // intents count. Zero matches selects the fallback.
        if (pm.queryIntentActivities(intent, 65536).size() == 0) {
            try {
                this.owner.page.startActivity(new Intent(
                        "android.intent.action.VIEW", Uri.parse("market://appdetail?id="
                        + this.asset.packageName + "&detail="
                        + this.asset.packageName + "&pname="
                        + this.asset.packageName)));
            } catch (Exception e) {
                // If no activity handles the fallback link either, the exception is ignored and
                // the tap does nothing.
                return;
            }
        } else {
            this.owner.page.startActivity(intent);
        }
    }
}
