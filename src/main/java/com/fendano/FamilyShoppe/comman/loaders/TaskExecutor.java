/*
 * Base unit of work for the loaders: subclasses implement execute(), and getResult() returns the
 * package-private result field.
 */
package com.fendano.FamilyShoppe.comman.loaders;

import android.content.Context;
import android.os.Bundle;

public abstract class TaskExecutor {
	Context context;
	Object result;
	Bundle bundle;
	
	protected TaskExecutor(Context context, Bundle bundle)
	{
		this.context = context;
		this. bundle = bundle;
	}

	public Object getResult()
	{
		return result;
	}

	protected abstract Object execute();
}
