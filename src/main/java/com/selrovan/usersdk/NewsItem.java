/*
 * Plain field holder for one news entry, with no behavior.
 */
package com.selrovan.usersdk;

final class NewsItem {
    long time;
    String id;
    String title;
    long publishTime;
    long updateAt;
}
