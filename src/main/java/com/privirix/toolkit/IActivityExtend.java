/*
 * Lifecycle callbacks matching an Activity's create, destroy, pause, resume and result events, for
 * objects that receive them forwarded.
 */
package com.privirix.toolkit;

import android.content.Intent;
import android.os.Bundle;

public interface IActivityExtend
{
    public void onCreate(Bundle savedInstanceState);
    
    public void onDestroy();
    
    public void onPause();
    
    public void onResume();
    
    public void onActivityResult(int requestCode, int resultCode
    		, Intent data);
}
