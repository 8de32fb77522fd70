package com.selrovan.model;

/**
 * What follows a registration's login: whether a phone is to be bound, and that step.
 */
public interface RegistStep {
	boolean needBind();

	void doNext();
}
