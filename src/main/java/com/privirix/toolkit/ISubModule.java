/*
 * A lifecycle receiver that also reports the names it registers under.
 */
package com.privirix.toolkit;

public interface ISubModule extends IActivityExtend
{
	/** 获取所有SubModule的名字
	 */
	public String[] GetSubModuleNames();
}
