/*
 * Orders BankBean objects by getPayElements using its compareTo. Beans whose value is null sort
 * before all others, and two nulls count as equal.
 */
package com.dallanex.quickpay;

import java.util.Comparator;

public final class AgNameComparator implements Comparator {
	
	@Override
	public final int compare(Object a, Object b) {
		int flag=0;
		// Any argument that is not a BankBean throws ClassCastException here.
		BankBean edu1=(BankBean)a;
		BankBean edu2=(BankBean)b;
		
		if(edu1.getPayElements()==null||edu2.getPayElements()==null)
		{ 
			if(edu1.getPayElements()==null&&edu2.getPayElements()==null)
			{
				flag=0;
			}
			else if(edu1.getPayElements()==null)
			{
				flag=-1;
			}
			else
			{
				flag=1;
			}
		}
		else
		{
		flag=edu1.getPayElements().compareTo(edu2.getPayElements());
		}
		return flag;
	}
}
