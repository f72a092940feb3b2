/*
 * Shows a contact form with name, email and message fields and sends it to a contact web service.
 * Name and email are prefilled from stored login data when the user's active flag is "1". Clicking
 * submit checks connectivity, then the fields in a fixed order. Only when every check passes does
 * it start ContactUsProcess. That task shows a progress dialog, posts the values held in userName,
 * email and suggestion off the main thread, then shows the server message and goes back on status
 * "1". onResume and doWork both re-show the activity's options bar, search icon and toolbar.
 */
package com.fendano.FamilyShoppe.views;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLanguageData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchContactInfoService;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.ClickGuard;
import com.fendano.FamilyShoppe.comman.utils.CommonHelper;
import com.fendano.FamilyShoppe.comman.utils.Snackbar;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.TransparentProgressDialog;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.ui.ActionEditText;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

/**
 * {@link FragmentFeedback} shows the contact form and sends the user's message
 */
public class FragmentFeedback extends NonCartFragment {

	// Main Activity Instance
	MainActivity activity;
	// tetview for submit button 

	public TextView mTextViewSubmit;

	// Server response class
	ServerResponseVO serverResponse;

	// Transparent progressbar instance
	TransparentProgressDialog progressDialog;

	// Class which consists common functions
	CommonHelper commonHelper;
	EditText nameEditText,emailEditText;
	ActionEditText suggestionEditText;
	TextInputLayout emailInputLayout,nameInputLayout,messageInputLayout;

	// Getting full view layout instance
	public View fragmentView = null;

	// Decalre POstParseGet object
	PostParseGet postParseGet;

	// Storing Response Object
	public GetLanguageData.GetLanguage mGetLanguage;

	// Login Data Object
	GetLoginData loginData;

	/**
	 * The click handler writes these just before starting ContactUsProcess, and doInBackground
	 * reads them. They carry the submitted values from the main thread to the background call.
	 */
	String userName = "",email= "",suggestion = "";

	RelativeLayout topLayout;

				/**
				 *
				 * @return This function provides new object for the current class.
				 */
				public static FragmentFeedback newInstance() 
				{
					return new FragmentFeedback();
				}


				/**
				 * Only when the view accepts focus is the soft keyboard mode switched to always
				 * visible. onDestroy later switches it back to hidden.
				 */
				private void requestFocus(View view) {
					if (view.requestFocus()) {
						activity.getWindow().setSoftInputMode(
								WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
					}
				}

				/**
				 * Rereads the email field instead of using the email field member, so it can run
				 * on its own. On failure the error text is shown on the input layout, not in a
				 * snackbar. On success any earlier error is cleared by disabling the error.
				 */
				private boolean validateEmail() {
					String email = emailEditText.getText().toString().trim();

					// Catches both an empty string and one that commonHelper rejects as an email
					// format.
					if (email.isEmpty() || !commonHelper.isValidEmail(email)) {
						emailInputLayout.setError(mGetLanguage.getEnteremail());
						requestFocus(emailEditText);
						commonHelper.hideKeyboard(activity);
						return false;
					} else {
						emailInputLayout.setErrorEnabled(false);
					}

					return true;
				}
				

				@Override
				public void doWork() 
				{
					super.doWork();

					// Showing the hidden views again
					onResumeData();
				}


				@Override
				public void onCreate(Bundle savedInstanceState) 
				{
					super.onCreate(savedInstanceState);

					// Initializing activity instance
					activity = (MainActivity) getActivity();

					// Initializing PostParseGet object to parsing the services response
					postParseGet = new PostParseGet(activity);

					// Initializing Common Helper class instance
					commonHelper = new CommonHelper();

					// Initializing ServerResponseVO object
					serverResponse = new ServerResponseVO();

					// Initializing GetLoginData  object
					loginData = new GetLoginData();

					// Initializing GetLanguage object
					mGetLanguage = new GetLanguageData.GetLanguage();
					
				}

				/**
				 * @return This is overridden class to provide the view for current fragment.
				 */
				@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		fragmentView = inflater.inflate(R.layout.fragment_contact_us, container, false);

		// Initializing language data object
		mGetLanguage = postParseGet.getLangDataObj(activity);

		topLayout = (RelativeLayout) fragmentView.findViewById(R.id.fragment_contact_us_relative_top);
		emailInputLayout = (TextInputLayout) fragmentView.findViewById(R.id.fragment_contact_us_input_layout_email);
		emailInputLayout.setHint(mGetLanguage.getEmailmadatory());

		nameInputLayout = (TextInputLayout) fragmentView.findViewById(R.id.fragment_contact_us_input_layout_name);
		nameInputLayout.setHint(mGetLanguage.getNamemadatory());

		messageInputLayout = (TextInputLayout) fragmentView.findViewById(R.id.fragment_contact_us_input_layout_message);
		messageInputLayout.setHint(mGetLanguage.getWriteamessage());

		//Initializing all the resources
		nameEditText = (EditText) fragmentView.findViewById(R.id.fragment_contact_us_edittext_user_name);
		emailEditText = (EditText) fragmentView.findViewById(R.id.fragment_contact_us_edittext_user_email);
		suggestionEditText = (ActionEditText) fragmentView.findViewById(R.id.fragment_contact_us_edittext_suggestion);

		mTextViewSubmit = (TextView) fragmentView.findViewById(R.id.fragment_contact_us_textview_submit);
		mTextViewSubmit.setText(mGetLanguage.getSubmit());

		// Each link of the chain is null-checked, so a missing login leaves both fields as the
		// layout defines them.
		loginData = postParseGet.getUserDataObj(activity);
		if(loginData!=null && loginData.getData()!=null && loginData.getData().getUser()!=null) {
			// An active user gets first and last name joined by one space. For example, "Ana" and
			// "Ruiz" become "Ana Ruiz".
			if (loginData.getData().getUser().getIs_active().equalsIgnoreCase("1")) {
				nameEditText.setText(loginData.getData().getUser().getApp_user_firstname() + " " + loginData.getData().getUser().getApp_user_lastname());
				emailEditText.setText(loginData.getData().getUser().getApp_user_email());
			} else {
				nameEditText.setText("");
				emailEditText.setText("");
			}
		}

		mTextViewSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) 
			{
				// Checking network connection
				if(!commonHelper.check_Internet(getActivity()))
				{
					Snackbar.with(activity)
							.text(mGetLanguage.getCheckinternet())
							.show(activity);
				}
				else
				{
					email = emailEditText.getText().toString().trim();
					suggestion = suggestionEditText.getText().toString().trim();
					userName = nameEditText.getText().toString().trim();

					// Checking whether all the details are filled or not
					if(userName.equalsIgnoreCase(""))
					{
						Snackbar.with(activity)
								.text(mGetLanguage.getEntername())
								.show(activity);
					}
					else if(email.equalsIgnoreCase(""))
					{
						Snackbar.with(activity)
								.text(mGetLanguage.getEnteremail())
								.show(activity);
					}
					else if(!validateEmail())
					{
						return;
					}
					else if(suggestion.equalsIgnoreCase(""))
					{
						Snackbar.with(activity)
								.text(mGetLanguage.getPleaseentermessage())
								.show(activity);
					}
					else
					{
						new ContactUsProcess().execute();
					}
				}
			}
		});

		ClickGuard.guard(mTextViewSubmit);

		return fragmentView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Undoes the always-visible keyboard mode that requestFocus may have set, so the next
		// screen doesn't keep the keyboard open.
		activity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

				@Override
				public void onPause() 
				{
					super.onPause();
				}
				
				@Override
				public void onResume() 
				{
					super.onResume();
					
					// Method to show the views again which has been hidden before
					onResumeData();
				}
			
		
				/**
				 *Method to show the views again which has been hidden before
				 */
				public void onResumeData()
				{
					//Showing the options menu
		    	 	if(activity.mRelativeLayoutOptions!=null)
		    	 	{
			    	 	activity.mRelativeLayoutOptions.setVisibility(View.VISIBLE);
		    	 	}
		    	 	
		    	 	//Showing the searchview menu
		    	 	if(activity.mImageViewSearch!=null)
		    	 	{
			    	 	activity.mImageViewSearch.setVisibility(View.VISIBLE);
		    	 	}

					//Enabling the toolbar object
		    	 	if(activity.toolbar!=null)
					{
						activity.toolbar.setVisibility(View.VISIBLE);
					}
					
					
				}
		   

					/**
				 *Method to enable the drawer
				 */
				@Override
				public void setDrawerStatus() 
				{
					activity.enableDrawer();
				}
				
				
			/*
			 * Async Class of FragmentFeedback
			 */
			public class ContactUsProcess extends AsyncTask<Void, Void, Void>
			{


				@Override
				protected void onPreExecute() 
				{
					// Building the transparent progressbar
					progressDialog = new TransparentProgressDialog(activity, 0,false);
					progressDialog.show();
					
					super.onPreExecute();
				}

				@Override
				protected Void doInBackground(Void... params) 
				{
					// Fetching response from the service
					FetchContactInfoService serviceObject = new FetchContactInfoService();
					// Sends an empty user id when no logged-in user is stored, so guests can still
					// submit.
					String userId = (loginData != null && loginData.getData() != null && loginData.getData().getUser() != null) ? loginData.getData().getUser().getQes_app_user_id() : "";
					// The result is stored in the shared serverResponse field rather than
					// returned, and onPostExecute reads it from there.
					serverResponse =  serviceObject.fetchContactUsInformation(activity,AllURL.NEW_CRM1_URL+Tags.ContactUsWebservice,userName,email,suggestion,userId);
				
					return null;
				}

				@Override
				protected void onPostExecute(Void result) 
				{
					// The dialog is dismissed before the isAdded check, so it closes even if the
					// fragment has left its activity meanwhile.
					if (progressDialog != null)
						progressDialog.dismiss();

					// Snackbars and navigation are skipped when the fragment is no longer
					// attached.
					if(isAdded())
					{
						// Checking network connection
						if(!commonHelper.check_Internet(activity))
						{
							Snackbar.with(activity)
									.text(mGetLanguage.getCheckinternet())
									.show(activity);
						}
						else
						{
							// A null response shows nothing at all.
							if (serverResponse != null) 
							{
								Utility.debugger("Android mServerResponseVO status...."+ serverResponse.getStatus());
								Utility.debugger("Android mServerResponseVO msgggg...."+ serverResponse.getMsg());
								
								// Status "1" is success: the server message is shown and the form
								// is closed with a back press. Any other status shows the message
								// and keeps the form open for another try.
								if(serverResponse.getStatus().equalsIgnoreCase("1"))
								{
									Snackbar.with(activity)
											.text(serverResponse.getMsg())
											.show(activity);
									activity.onBackPressed();
								}
								else
								{
									Snackbar.with(activity)
											.text(serverResponse.getMsg())
											.show(activity);
								}
							}
						}
					}
					super.onPostExecute(result);
				}
				
			}
}
