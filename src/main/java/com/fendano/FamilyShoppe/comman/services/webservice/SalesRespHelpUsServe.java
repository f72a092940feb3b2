/*
 * Fetches the sales-representative and help-us-serve option lists from a web service and packs
 * both into one SalesRepreHelpUS inside a ServerResponseVO. getSalesRespHelpUsServeData builds the
 * request through generateRequestJson and RequestFactory, posts it with sendRequest via
 * HttpConnector, then parses the reply with parseAllData. An exception anywhere in that chain is
 * printed and yields an empty ServerResponseVO instead of reaching the caller.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.content.Context;

import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.FamilyShoppe.comman.services.webservice.requestutils.requestobjects.HelpusSalesRepresentativeInfo;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.network.HttpConnector;
import com.fendano.FamilyShoppe.vos.HelpUsServe;
import com.fendano.FamilyShoppe.vos.SalesRepreHelpUS;
import com.fendano.FamilyShoppe.vos.SalesRepres;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SalesRespHelpUsServe {
	
	public static final String PARAM_ID="id";
	
	/**
	 * Names and titles share the key "value", just as both id constants share "id", so each entry
	 * is read as an id/value pair.
	 */
	public static final String PARAM_TITLE="value";
	
	public static final String PARAM_NAME="value";
	
	public static final String PARAM_HELP_US_ID="id";
	
		public static final String PARAM_HELP_US_SERVE="help_us_serve";
		
		public static final String PARAM_SALES_REP="sales_representative";
	
	/**
	 * Argument order differs: this method takes phone before emailId, while the request object and
	 * getSalesRespHelpUsServeData take emailId first, so any reorder must keep phone and email
	 * matched.
	 */
	public JSONObject generateRequestJson(String imeiNumber,String pcode,String phone,String emailId)
	{
		RequestFactory factory=new RequestFactory();
		HelpusSalesRepresentativeInfo handShakeInfo=new HelpusSalesRepresentativeInfo(imeiNumber,pcode,emailId,phone);
		return factory.getFinalRequestObject(handShakeInfo);
	}

	
	public ServerResponseVO getSalesRespHelpUsServeData(Context context,String url,
			String imeiNumber,String pcode,String emailId,String phone)
	{
		
			// Every path below assigns this variable, so the method never returns null.
			ServerResponseVO serverResponseVO = null;

			try
			{
				JSONObject requestJSON = generateRequestJson(imeiNumber,pcode,phone,emailId);

				System.out.println("Android  getSalesRespHelpUsServeData url....." + url);

				System.out.println("Android  getSalesRespHelpUsServeData requestJSON....." + requestJSON);
	
				JSONObject responeJSONObj = sendRequest(url, requestJSON, context);

				System.out.println("Android  getSalesRespHelpUsServeData responseJSON....." + responeJSONObj);


				serverResponseVO = parseAllData(context, responeJSONObj);


			} catch (Exception e)
			{
				e.printStackTrace();

				serverResponseVO = new ServerResponseVO();
			}
			return serverResponseVO;
			
	}
	
	/**
	 * Msg is required here, so a reply without data.msg stops parsing with only status set. Status
	 * is not checked, and both arrays are read whatever its value.
	 */
	public ServerResponseVO parseAllData(Context context, JSONObject responseJson)
	{
		
		ServerResponseVO serverResponseVO = new ServerResponseVO();
		
		SalesRepres the=new SalesRepres();
		HelpUsServe hus=new HelpUsServe();
		
		SalesRepreHelpUS salesRepreHelpUSPObj=new SalesRepreHelpUS();
		
		ArrayList<SalesRepres> salesRepreVoList=new ArrayList<SalesRepres>();
		ArrayList<HelpUsServe> helpUsServeVoList=new ArrayList<HelpUsServe>();
		ArrayList<Object> countryList=new ArrayList<Object>();
		
		
		// any entry that cannot be read ends parsing with what was read so far
		try
		{
		JSONObject jsonObject = responseJson;
		
		jsonObject=jsonObject.getJSONObject("data");

		serverResponseVO.setStatus(String.valueOf(jsonObject.getInt("status")));

		serverResponseVO.setMsg(jsonObject.getString("msg"));
		
		JSONArray allSalesHelpArray=jsonObject.getJSONArray(PARAM_SALES_REP);
		for(int i=0;i<allSalesHelpArray.length();i++)
		{
				SalesRepres spObj=new SalesRepres();
				// This read sits outside the per-field tries, so a non-object entry throws to the
				// outer catch.
				JSONObject  jsonobj1=allSalesHelpArray.getJSONObject(i);
			try
			{
				spObj.setId(jsonobj1.getString(PARAM_ID));
		
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			
			try
			{
				spObj.setName(jsonobj1.getString(PARAM_NAME));
		
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			
			salesRepreVoList.add(spObj);
		}

		salesRepreHelpUSPObj.setSalesRepreVo(salesRepreVoList);

		JSONArray helpUsServeVoArray=jsonObject.getJSONArray(PARAM_HELP_US_SERVE);
		for(int j=0;j<helpUsServeVoArray.length();j++)
		{
				HelpUsServe husObj=new HelpUsServe();
				JSONObject  jsonobj2=helpUsServeVoArray.getJSONObject(j);
			
			try
			{
				husObj.setHelp_us_id(jsonobj2.getString(PARAM_HELP_US_ID));
		
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			
			try
			{
				husObj.setTitle(jsonobj2.getString(PARAM_TITLE));
		
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			
			
			//------Adding the value in the list;
			
			helpUsServeVoList.add(husObj);
		}
			
			// Data is set only once both arrays are read in full; a failure in either list leaves
			// data unset, while status and msg stay as already set.
			salesRepreHelpUSPObj.setHelpUsServeVo(helpUsServeVoList);
			
			serverResponseVO.setData(salesRepreHelpUSPObj);
	}
		catch (Exception e)
		{
			e.printStackTrace();
			the=new SalesRepres();
		}
		
		
		return serverResponseVO;

	}
	
	/**
	 * Each exception type is logged by name, printed and rethrown, so getSalesRespHelpUsServeData
	 * replaces the result.
	 */
	public JSONObject sendRequest(String serviceURL, JSONObject request, Context context)
			throws IOException, JSONException
	{
		JSONObject responseJson = null;
		ArrayList < Object > productList = new ArrayList < Object >
			(0);
				
		try
		{
			responseJson = HttpConnector.getJSONObject
				(serviceURL, request);
		} catch (MalformedURLException e)
		{
			Utility.debugger("MalformedURLException");
			e.printStackTrace();
			throw e;
		} catch (SocketTimeoutException e)
		{
			Utility.debugger("SocketTimeoutException");
			e.printStackTrace();
			throw e;
		} catch (IOException e)
		{
			Utility.debugger("IOException");
			e.printStackTrace();
			throw e;
		} catch (JSONException e)
		{
			Utility.debugger("JSONException");
			e.printStackTrace();
			throw e;
		} catch (Exception e)
		{
			Utility.debugger("Exception");
			e.printStackTrace();
			throw e;
		}
		return responseJson;
	}
	
}
