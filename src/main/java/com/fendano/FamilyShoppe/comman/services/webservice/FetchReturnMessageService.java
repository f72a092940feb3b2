/*
 * Posts a return message built from six string fields and turns the reply into a ServerResponseVO
 * holding status, msg and rstatus, plus a list of CommentVO entries when status is non-zero.
 * getMessageData drives the flow. generateRequestJSON wraps the fields through RequestFactory,
 * sendRequest posts them and rethrows any failure, and parseAllData reads the reply's "data"
 * object. getMessageData turns a failure to build or send the request into an empty
 * ServerResponseVO, and parseAllData keeps whatever fields it set before a parse error.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;

import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.AddReturnMessageInfo;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;
import com.fendano.FamilyShoppe.vos.CommentVO;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Return message service.
 */
public class FetchReturnMessageService 
{
	/**
	 * Key of the comment array inside the response's "data" object. comment, date and msg_name are
	 * read from each element, while rstatus sits in "data" itself.
	 */
	public static final String PARAM_COMMENTS = "comments";
	
	public static final String PARAM_RSTATUS = "rstatus";
	
	public static final String PARAM_COMMENT = "comment";

	public static final String PARAM_DATE = "date";
	
	public static final String PARAM_MSG_NAME = "msg_name";
	
	/**
	 * <p>Gives request JSONObject for this service.</p>
	 * 
	 * @return the request JSON object
	 */
	public JSONObject generateRequestJSON(String usr_id,String pro_id, String op_id,String rid,String msg,String pet)
	{
		RequestFactory finalObj = new RequestFactory();
		return finalObj.getFinalRequestObject(new AddReturnMessageInfo(usr_id,pro_id,op_id,rid,msg,pet));
	}
	
	
	
	/**
	 * <p>Sends the return message request and parses the response.</p>
	 * 
	 * @return the parsed response, an empty one on error
	 */
	public ServerResponseVO getMessageData(final Context context,String url,String usr_id,
			String pro_id, String op_id,String rid,String msg,String pet)
	{ServerResponseVO apiParentData = null;
		JSONObject requestJSON = null;
		JSONObject responseJSON = null;
		try
		{
			
			requestJSON = generateRequestJSON(usr_id,pro_id,op_id,rid,msg,pet);
			System.out.println("Android  getMessageData url....."+url);
			System.out.println("Android  getMessageData requestJSON....."+requestJSON);
			responseJSON = sendRequest(url,requestJSON, context);
			System.out.println("Android  getMessageData responseJSON....."+responseJSON);
			// A null response makes parseAllData's first lookup throw, which it catches, so the
			// result is a ServerResponseVO with nothing set.
			apiParentData = parseAllData(context,responseJSON);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Reached only when building or sending the request throws. The caller gets a fresh
			// ServerResponseVO with no status set.
			apiParentData =new ServerResponseVO();
		}
		return apiParentData;
	}
	/**
	 * <p>Reads status, message and comments from the response JSON.</p>
	 * 
	 * @return the parsed response
	 */
	public ServerResponseVO parseAllData(final Context context, JSONObject responseJSON)
	{
		JSONObject apiParentJsonObject = null;
		CommentVO rqsData = new CommentVO();
		ArrayList<CommentVO> commentDetailsData = new ArrayList<CommentVO>();
		ServerResponseVO servResponseVO = new ServerResponseVO();
		try
		{
			apiParentJsonObject = responseJSON.getJSONObject("data");
			// status is read as an int, so non-numeric text throws to the catch. It is stored back
			// as text, e.g. 1 becomes "1".
			int status=apiParentJsonObject.getInt("status");
			servResponseVO.setStatus(String.valueOf(status));
			servResponseVO.setMsg(apiParentJsonObject.getString("msg"));
			// rstatus is required. If it is missing, the JSONException leaves status and msg
			// already set but no comment list.
			servResponseVO.setRstatus(apiParentJsonObject.getString(PARAM_RSTATUS));
			
			
			// Status 0 skips the comment list entirely. Any other value requires a comments array,
			// or else the catch below runs and setData is never called.
			if(status==0)
			{
				rqsData =new CommentVO();
				rqsData.setmABooleanStatus(false);
				rqsData.setMsg(apiParentJsonObject.getString("msg"));
			}
			else{
				CommentVO	rqsData1 =new CommentVO();
				rqsData1.setmABooleanStatus(true);
				
				JSONArray ja=apiParentJsonObject.getJSONArray(PARAM_COMMENTS);
				for(int i=0;i<ja.length();i++){
					CommentVO	rqsData2 =new CommentVO();
					JSONObject obj=ja.getJSONObject(i);
					// Each field has its own try, so an element missing, say, date still enters
					// the list with comment and msg_name set.
					try{
						rqsData2.setComment(obj.getString(PARAM_COMMENT));
					}catch(Exception e){
						e.printStackTrace();
					}
					try{
						rqsData2.setDate(obj.getString(PARAM_DATE));
					}catch(Exception e){
						e.printStackTrace();
					}
					try{
						rqsData2.setMsg_name(obj.getString(PARAM_MSG_NAME));
					}catch(Exception e){
						e.printStackTrace();
					}
					// Entries keep the server's array order.
					commentDetailsData.add(rqsData2);
				}
				servResponseVO.setData(commentDetailsData);
			}
		}
		catch (Exception exception)
		{
			// Fields set before the failure stay in servResponseVO, which is still returned.
			exception.printStackTrace();
			rqsData =new CommentVO();
			rqsData.setmABooleanStatus(false);
			rqsData.setMsg("exception");
		}
		return servResponseVO;
	}

	
	/**
	 * Posts the request JSON to the given URL and returns the response.
	 * 
	 * @return the JSON object
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 * @throws JSONException
	 */
	public JSONObject sendRequest(final String url,
			JSONObject requestJSONObject,Context context) throws IOException,JSONException
	{
		JSONObject responseForceMobObJsonObject = null;
		
		@SuppressWarnings("rawtypes")
		ArrayList parentDataList = new ArrayList(0);
		
		try
		{
		
			Utility.debugger("Android URL req"+requestJSONObject.toString());
			// Every catch below logs the exception kind and rethrows the same object, so callers
			// see the original type. MalformedURLException and SocketTimeoutException are caught
			// before IOException because they are its subclasses. The last catch only sees
			// unchecked exceptions, which precise rethrow lets through without widening the throws
			// clause.
			responseForceMobObJsonObject = HttpConnector.getJSONObject(
					url, requestJSONObject);
		
		}
		catch (MalformedURLException exception)
		{
			Utility.debugger("MalformedURLException");		
			exception.printStackTrace();
			throw exception;
		}
		catch (SocketTimeoutException exception)
		{
			Utility.debugger("SocketTimeoutException");	
			exception.printStackTrace();
			throw exception;
		}
		catch (IOException exception)
		{
			Utility.debugger("IOException");	
			exception.printStackTrace();
			throw exception;
		}
		catch (JSONException exception)
		{
			Utility.debugger("JSONException");	
			exception.printStackTrace();
			throw exception;
		}
		catch (Exception exception)
		{
			Utility.debugger("Exception");	
			exception.printStackTrace();
			throw exception;
		}
		return responseForceMobObJsonObject;
	}
	
}
