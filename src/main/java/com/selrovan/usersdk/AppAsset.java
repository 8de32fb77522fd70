/*
 * Package-private holder for one downloadable app: package, name, download URL, size, id, icon,
 * version and description.
 */
package com.selrovan.usersdk;

public class AppAsset {


    String packageName;
    String name;
    String downloadUrl;
    long fileSize;
    long id;
    String iconUrl;
    String versionName;
    String description;
}
