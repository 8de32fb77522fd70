package com.selrovan.usersdk;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * "Download" on a boutique app: hands its apk link to the phone.
 */
final class AppDownloadClickListener implements View.OnClickListener {
    private final AppAsset asset;
    private AppListAdapter owner;

    AppDownloadClickListener(AppListAdapter owner, AppAsset asset) {
        this.owner = owner;
        this.asset = asset;
    }

    @Override
    public final void onClick(View view) {
        owner.page.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(asset.downloadUrl)));
    }
}
