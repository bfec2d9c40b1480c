/*
 * Gathers helpers used by screens that share one Context: a network check, toasts, a progress
 * dialog, custom fonts, starting activities with a fade and a styled spinner adapter. The context
 * passed to the constructor is stored and used by every helper. The progress dialog is kept in a
 * field, so showProgressDialog must run before hideProgressDialog on the same instance.
 */
package net.lormeria;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class Common {
	
	//JSON api calling url. 
	public String urlJson="http://api.example/mobimelderapi/mobimelderapi/";
	
	/**
	 * These are string codes, "1" and "2", not HTTP method names, and each Common instance carries
	 * its own copy.
	 */
	public String GET="1",POST="2";
	
	/**
	 * Stays null until showProgressDialog runs; each later show replaces the reference.
	 */
	private ProgressDialog progressDialog;
	
	/**
	 * Key names for stored user details, shared by all instances.
	 */
	public static String INSTALLATION_UUID="installation_uuid";
	public static String FIRST_NAME="firstname";
	public static String LAST_NAME="lastname";
	public static String EMAIL="email";
	public static String PASSWORD="password";
	public static String PHONE="phone";
	
	/**
	 * The activity helpers cast this to Activity, so they need an Activity context and not an
	 * application context.
	 */
	public  Context contxt; 
	public String errorText="";
	public Common(Context context){
		contxt=context;
	}
	
	 public boolean isNetworkAvailable() {
		    ConnectivityManager connectivityManager 
		          = (ConnectivityManager) contxt.getSystemService(Context.CONNECTIVITY_SERVICE);
		    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		    // No active network gives null, so the method returns false; a network that exists but
		    // is not connected also gives false.
		    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	 
	 	//show custom toast
		void showCustomToast(String msg,View layout,int image){
			((ImageView)layout.findViewById(android.R.id.icon)).setImageResource(image);
			((TextView)layout.findViewById(android.R.id.message)).setText(msg);
			layout.setBackgroundColor(Color.parseColor("#1D6FB2"));
			// Alpha 200 out of 255 leaves the blue background partly see-through.
			layout.getBackground().setAlpha(200);

			
			final Toast toast = new Toast(contxt.getApplicationContext());
			toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setView(layout);
			toast.show();
			
			// new Handler() binds to the calling thread's looper, so this method must run on a
			// thread that has one, normally the main thread.
			final Handler handler = new Handler(); 
			handler.postDelayed(new Runnable() { 
			   @Override 
			   public void run() { 
			       // Cancels the toast 2000 ms after it is shown, so it never stays longer than
			       // that.
			       toast.cancel(); 
			   } 
			}, 2000);
			


		}
		
		//show progress dialog 
		public void showProgressDialog(String message) {
			// ProgressDialog.show is static, so calling it through the field does not need an
			// earlier dialog; it makes an indeterminate dialog with an empty title and stores it.
			progressDialog = progressDialog.show(contxt, "", message, true);
		}
		
		public void hideProgressDialog() {
			progressDialog.dismiss();
		}


		public void showToast(String message){
			Toast.makeText(contxt, message, Toast.LENGTH_LONG).show();
		}
		
		public TextView getTypeFacedTextView(TextView view,String assetsName) {
	    	// A new Typeface is created from assets on each call; the same view is returned so
	    	// calls can be chained.
	    	Typeface font = Typeface.createFromAsset(contxt.getAssets(), assetsName);
	    		view.setTypeface(font);
	    	return view;
	    }
		
		
		//Activity without finish this
		public void ActivityIntent(Class<?> activty){
			Intent in = new Intent();
			in.setClass(contxt, activty);
			contxt.startActivity(in);
			((Activity)contxt).overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
		}
		
		//Activity without finish and with top clear		
		public void ActivityIntentTop(Class<?> activty){
			Intent in = new Intent();
			in.setClass(contxt, activty);
			// With CLEAR_TOP, if the target already runs in this task, the activities above it are
			// closed and it is brought forward rather than a second copy started.
			in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			contxt.startActivity(in);
			((Activity)contxt).overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
		}
		
		
		/**
		 * Styles spinner rows in white text; the closed spinner and the open list get different
		 * heights, sizes and backgrounds.
		 */
		class CustomArrayAdapter<T> extends ArrayAdapter<T> {
			 
		    public CustomArrayAdapter(Context ctx, T[] objects) {
		        super(ctx, android.R.layout.simple_spinner_item, objects);
		    }
		 
		    @Override
		    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
		        // super.getView builds the row from simple_spinner_item, so the open list uses the
		        // same layout as the closed spinner and is restyled here.
		        View row = super.getView(position, cnvtView, prnt);
		        TextView textView = row.findViewById(android.R.id.text1);
		         
		        ViewGroup.LayoutParams params = textView.getLayoutParams();
		        // The height is in pixels and the text size in sp, so rows look different across
		        // screen densities.
		        params.height = 75;
		        textView.setGravity(Gravity.CENTER_VERTICAL);
		        textView.setLayoutParams(params);
		        textView.setTextSize(20);
		        textView.setTextColor(Color.WHITE);
		        textView.setBackgroundColor(Color.parseColor("#E94B36"));
		        return row;
		    }
		 
		    @Override
		    public View getView(int pos, View cnvtView, ViewGroup prnt) {
		        View row = super.getView(pos, cnvtView, prnt);
		        TextView textView = row.findViewById(android.R.id.text1);
		        textView.setTextColor(Color.WHITE);
		        // The closed spinner text sits at the left, while drop-down rows are centred
		        // vertically.
		        textView.setGravity(Gravity.LEFT);
		        textView.setTextSize(18);
		        return row;
		    }
		}
		
		/**
		 * Shows the strings in array order, one spinner row per entry.
		 */
		public CustomArrayAdapter<CharSequence> spinnerAdapter(String filter[]){
			return new CustomArrayAdapter<CharSequence>(contxt, filter);
		}

}
