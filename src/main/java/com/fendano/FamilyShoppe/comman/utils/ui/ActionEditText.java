/*
 * An EditText subclass whose only change in behavior is made when the keyboard connection is
 * built. All three constructors pass through to the matching super constructor and then call an
 * empty init hook.
 */
package com.fendano.FamilyShoppe.comman.utils.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

// Clears IME_FLAG_NO_ENTER_ACTION so the keyboard keeps showing the editor action
@SuppressLint("AppCompatCustomView")
public class ActionEditText extends EditText{

	public ActionEditText(Context context) {
		super(context);
		init();
		 
	}
	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
	
		InputConnection conn = super.onCreateInputConnection(outAttrs);
		// The flag is cleared only after super has filled outAttrs, because the superclass writes
		// imeOptions during that call and would overwrite an earlier change.
		outAttrs.imeOptions= outAttrs.imeOptions &~ EditorInfo.IME_FLAG_NO_ENTER_ACTION;
		return conn;
	}
	

	public ActionEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
		 
	}

	public ActionEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
		
	}

	/**
	 * Empty, but every constructor calls it, so setup shared by all of them belongs here.
	 */
	private void init() {
		 
	}
}
