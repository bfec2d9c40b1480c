package net.lormeria.Tools;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.PermissionChecker;
import android.support.v7.app.AppCompatActivity;

/**
 * This Class used for
 * 1- Ask for the permission if aren't granted
 * 2- The PermissionCallback used for getting the results
 */

public class PermissionHelper
{
	/**
	 * One helper tracks one request at a time. A new request replaces the stored code and
	 * callback.
	 */
	private int requestCode;
	private String[] permission;


	public interface PermissionCallback
	{
		void Suucess();

		void Failed();
	}

	private PermissionCallback permissioncallbac;


	public void onRequestPermissionsResult(int requestsCode, String[] permissions, int[] grantResults)
	{
		// Results for other request codes are ignored, so the same helper can receive every
		// result.
		if (requestsCode != requestCode) return;
		// An empty result array, as happens when the dialog is cancelled, counts as a failure, and
		// so does any permission denied.
		boolean granted = grantResults.length > 0;
		for (int result : grantResults) if (result != PackageManager.PERMISSION_GRANTED) granted = false;
		if (granted)
		{
			permissioncallbac.Suucess();
		}
		else
		{
			permissioncallbac.Failed();
		}
	}

	/**
	 * The owner must forward its onRequestPermissionsResult here, or the callback never fires
	 * after a prompt.
	 */
	public void request(AppCompatActivity context, String[] permission, int reqCode, PermissionCallback permission_callback)
	{
		permissioncallbac = permission_callback;
		requestCode = reqCode;
		this.permission = permission;

		for (String s : permission)
		{

			int permissionState = PermissionChecker.checkSelfPermission(context, s);

			if (permissionState == PackageManager.PERMISSION_DENIED)
			{

				// If any permission is missing, the whole array is requested again, including
				// permissions already granted.
				ActivityCompat.requestPermissions(context, this.permission, requestCode);
				return;
			}
		}
		// permission already granted
		permission_callback.Suucess();

	}

	/**
	 * The result arrives in the fragment's own onRequestPermissionsResult, which must forward it
	 * here.
	 */
	public void request(Fragment fragment, String[] permission, int reqCode, PermissionCallback permission_callback)
	{
		permissioncallbac = permission_callback;
		requestCode = reqCode;
		this.permission = permission;
		// With an empty array, the loop is skipped and Suucess is called immediately.
		for (String s : permission)
		{
			int permissionState = PermissionChecker.checkSelfPermission(fragment.getContext(), s);

			if (permissionState == PackageManager.PERMISSION_DENIED)
			{

				fragment.requestPermissions(this.permission, requestCode);
				return;
			}
		}
		// permission already granted
		permission_callback.Suucess();

	}
}
