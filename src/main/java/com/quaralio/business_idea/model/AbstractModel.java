/*
 * Base class for the app's serializable models; toJson turns any subclass, fields included, into
 * JSON through Gson.
 */
package com.quaralio.business_idea.model;

import com.google.gson.Gson;

import java.io.Serializable;

public abstract class AbstractModel implements Serializable {
	private static final long serialVersionUID = -9208746816454004496L;

	public String toJson() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}
}
