/*
 * Public-field holder with an id, a name and an untyped list of tags.
 */
package com.selrovan.usersdk;

import java.util.List;

/**
 * 分类信息
 */
public class Category {
    public String id;
    public String name;
    public List tags;
}
