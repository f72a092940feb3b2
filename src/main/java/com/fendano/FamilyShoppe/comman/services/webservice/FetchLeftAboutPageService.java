/*
 * Fetches a list of about pages, plus a status and an about_page value, and packs them into a
 * ServerResponseVO. fetchAdminDynamicData builds a parameterless request with generateRequestJson
 * and sends it with sendRequest. It then reads data.status, data.about_page and the data.pages
 * array in that order. Nothing is kept between calls.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;

import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.GetSocialURLInfo;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;
import com.fendano.FamilyShoppe.vos.AboutPageVO;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FetchLeftAboutPageService {
	
	
	
	
	public static final String PARAM_DATA="data";
    public static final String PARAM_ABOUT_PAGES="about_page";
    public static final String PARAM_PAGES="pages";
    public static final String PARAM_PAGE_CONTENT="page_content";
    public static final String PARAM_PAGE_NAME="page_name";
    public static final String PARAM_EXTERNAL_URL="external_url";
    public static final String PARAM_STATUS="status";
    
    
	
	/**
	 * The request is sent to AllURL.NEW_CRM1_URL plus Tags.SocialURLWebservice; the URL argument
	 * appears only in the debug log. Any exception is caught here and the VO is returned with
	 * whatever was set before the failure.
	 */
	public ServerResponseVO fetchAdminDynamicData(Context context,String URL) {
		ServerResponseVO productsCategoryVO = new ServerResponseVO();
		try{
			
			JSONObject requestObject = generateRequestJson();
			Utility.debugger("Android home Dynamicategory url...."+URL);
			Utility.debugger("Android home Dynamicategory request...."+requestObject);
			
			String mStringURL = AllURL.NEW_CRM1_URL+Tags.SocialURLWebservice;
			
			JSONObject resultObject = sendRequest(mStringURL,requestObject);
			Utility.debugger("Android home Dynamicategory response...."+resultObject.toString());
			
			// status and about_page are stored before pages is read, so they survive a failure
			// while parsing the pages array. If pages is missing, the result carries both values
			// but no data.
			String status_flag = resultObject.getJSONObject(PARAM_DATA).getString(PARAM_STATUS);
			String about_page = resultObject.getJSONObject(PARAM_DATA).getString(PARAM_ABOUT_PAGES);
			
			productsCategoryVO.setStatus(status_flag);
			productsCategoryVO.setAbout_page(about_page);
			
			
			AboutPageVO aboutPageVO = new AboutPageVO();
			ArrayList<AboutPageVO> adminVOslList = new ArrayList<AboutPageVO>();
			JSONArray pagesJsonArray = resultObject.getJSONObject(PARAM_DATA).getJSONArray(PARAM_PAGES);
			// Example: a pages array of three objects gives three AboutPageVO entries in the same
			// order. Each field has its own try, so an entry lacking page_name is still added with
			// only its content and external_url set.
			for (int i = 0; i < pagesJsonArray.length(); i++) {
				aboutPageVO = new AboutPageVO();
				JSONObject adminObject = pagesJsonArray.getJSONObject(i);
					try{
						aboutPageVO.setPage_content(adminObject.getString(PARAM_PAGE_CONTENT));
					}catch (Exception e) {
						e.printStackTrace();
					}
					try{
						aboutPageVO.setPage_name(adminObject.getString(PARAM_PAGE_NAME));
					}catch (Exception e) {
						e.printStackTrace();
					}
					try{
						aboutPageVO.setExternal_url(adminObject.getString(PARAM_EXTERNAL_URL));
					}catch (Exception e) {
						e.printStackTrace();
					}
					
					adminVOslList.add(aboutPageVO);
			}//end of for loop
			productsCategoryVO.setData(adminVOslList);
			
		}catch (Exception e) {
			e.printStackTrace();
		}
		return productsCategoryVO;
	}
	
	
	
	public JSONObject generateRequestJson(){
		RequestFactory requestFactory = new RequestFactory();
		JSONObject jsonObject = requestFactory.getFinalRequestObject(new GetSocialURLInfo());
		return jsonObject;
	}
	
	/**
	 * Posts the request through HttpConnector and returns its parsed reply. Each failure is logged
	 * with its type and rethrown; the IOException subclasses come before IOException so their
	 * clauses stay reachable.
	 */
	public JSONObject sendRequest(String mStringURL,JSONObject requestObject) throws IOException,JSONException{
		ArrayList<Object> params = new ArrayList<Object>(0);
		JSONObject resultObject=null;
		try{
			resultObject=HttpConnector.getJSONObject(mStringURL, requestObject);		
		}catch(MalformedURLException e){
				Utility.debugger("MalformedURLException");
				e.printStackTrace();
				throw e;
		}catch(SocketTimeoutException e){
			Utility.debugger("SocketTimeoutException");
			e.printStackTrace();
			throw e;
		}catch(IOException e){
			Utility.debugger("IOException");
			e.printStackTrace();
			throw e;
		}catch(JSONException e){
			Utility.debugger("JSONException");
			e.printStackTrace();
			throw e;
		}catch (Exception e) {
			Utility.debugger("Exception");
			e.printStackTrace();
			throw e;
		} finally{
			params = null;
		}
		return resultObject;
	}//end of sendRequest
	
	
}//end of class
