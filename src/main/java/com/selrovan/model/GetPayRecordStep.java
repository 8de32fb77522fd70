package com.selrovan.model;

import java.util.List;

/**
 * The outcome of a pay-record request.
 */
public interface GetPayRecordStep {
	void doWhenSuccess(List records, int total);

	void doWhenFailed(String msg);

	void doWhenNetFailed(String msg);
}
