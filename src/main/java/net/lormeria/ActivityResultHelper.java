package net.lormeria;

import android.app.Activity;
import android.content.Intent;

/**
 * Wraps one startActivityForResult call and routes the matching result to a Result callback.
 */
public final class ActivityResultHelper 
{
	public interface Result
	{
		public void ResultOk(Intent data);
		public void ResullCancel();
	}
	Result mResult ;
	int mRequestCode;
	/**
	 * Starts the activity right away. The callback fires only if the caller passes its own
	 * onActivityResult calls to this object.
	 */
	public ActivityResultHelper(Activity act , Intent intent , int requestCode, Result r)
	{
		//start Activity to take result based on the requestCode
		mResult = r;
		mRequestCode = requestCode;
		act.startActivityForResult(intent, requestCode);
	}
	
	public void onActivityResult(int requestCode , int resultCode , Intent data)
	{
		//matching right activity based of the request code 
		if ( requestCode == mRequestCode )
		{
			// Any result other than RESULT_OK, including RESULT_CANCELED, goes to ResullCancel.
			if ( resultCode == Activity.RESULT_OK)
				mResult.ResultOk(data);
			else
				mResult.ResullCancel();
		}
	}
}
