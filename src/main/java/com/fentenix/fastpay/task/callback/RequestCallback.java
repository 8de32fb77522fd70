package com.fentenix.fastpay.task.callback;

public interface RequestCallback extends TaskCallback {
}
