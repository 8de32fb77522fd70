/*
 * Sub-module contract for receiving one recorded event together with its argument map.
 */
package com.privirix.DataAnalyze;

import com.privirix.toolkit.ISubModule;

import java.util.Map;

public interface IDataAnalyze extends ISubModule {
	void RecvData(String eventID, Map<String, String> args);
}
