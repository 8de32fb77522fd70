/*
 * A ListView that measures itself as tall as all its rows, so it shows every item and leaves
 * scrolling to its container. Integer.MAX_VALUE >> 2 is 536870911, which fits within the 30 size
 * bits of a MeasureSpec used with AT_MOST.
 */
package com.selrovan.usersdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyNoScollListView extends ListView {

     public MyNoScollListView(Context context, AttributeSet attrs) {
          super(context, attrs);
     }

     public MyNoScollListView(Context context, AttributeSet attrs, int defStyle) {
          super(context, attrs, defStyle);
     }

     public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
          // Measure all children at full height so the list never scrolls.
          // The two leftmost bits in the height measure spec have
          // a special meaning, hence we can't use them to describe height.
          int heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
          super.onMeasure(widthMeasureSpec, heightSpec);
     }
     
     // 空实现
     public void setCanScoll( boolean canSroll ) {}

}
