/*
 * Holds one stored response: its own id, the page id, the request parameters, the raw response
 * text and an int priority.
 */
package com.fendano.FamilyShoppe.vos;

public class ResponseVO {
	String responseId;
	String pageId;
	String requestParams;
	String response;
	/**
	 * Defaults to 0 when never set. The class imposes no range or ordering, so callers decide what
	 * a higher or lower priority means.
	 */
	int priority;

	public String getResponseId() {
		return responseId;
	}

	public void setResponseId(String responseId) {
		this.responseId = responseId;
	}

	public String getPageId() {
		return pageId;
	}

	public void setPageId(String pageId) {
		this.pageId = pageId;
	}

	public String getRequestParams() {
		return requestParams;
	}

	public void setRequestParams(String requestParams) {
		this.requestParams = requestParams;
	}

	public String getResponse() {
		return response;
	}

	public void setResponse(String response) {
		this.response = response;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}
}
