package com.selrovan.usersdk;

public final class R {
}
