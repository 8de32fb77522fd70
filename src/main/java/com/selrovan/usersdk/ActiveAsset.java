/*
 * Public-field record for one granted item, with its code, title, icon, content, package,
 * remaining count and time window. toString returns only grantUserId, for example "42".
 */
package com.selrovan.usersdk;

public class ActiveAsset {
    public long        id;
    public long grantUserId;
    public int         actType;
    public int         status;
    public long  createTime;
    public long lastModifiedTime;
    public long   startTime;
    public long         endTime;
    public long       grantTime;
    public String          code;
    public String grantchannel;
    public String title;
    public String icon;
    public String content;
    public String packageName;
    public int     leftCount;
    public long       codeId;

    @Override
    public String toString() {
        return String.valueOf(grantUserId);
    }
}
