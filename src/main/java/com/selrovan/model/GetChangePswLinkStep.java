package com.selrovan.model;

/**
 * Told that the change-password link was mailed.
 */
public interface GetChangePswLinkStep {
	void doSuccess();
}
