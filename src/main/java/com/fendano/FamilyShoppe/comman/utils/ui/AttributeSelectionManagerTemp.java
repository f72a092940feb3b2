/*
 * Tracks which sub-attribute is chosen for each attribute of a product and narrows the product's
 * packages to those that still fit. setAtribute records a choice and calls searchAttributes. That
 * method keeps the packages whose attribute map agrees with every selected key and collects the
 * sub-attribute ids they offer, grouped by attribute key. notifyAdapters then pushes each group
 * into its HorizontalListAdapterAttribute and, when every key has exactly one candidate, passes a
 * concatenated id to the fragment. An adapter must be added through addAdapter for each attribute
 * key before setInitialPackage or setAtribute runs, since those look adapters up by key.
 */
package com.fendano.FamilyShoppe.comman.utils.ui;

import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.views.FragmentProductDetails;
import com.fendano.FamilyShoppe.vos.AttributeVO;
import com.fendano.FamilyShoppe.vos.PackageVO;
import com.fendano.FamilyShoppe.vos.ProductDetailVO;
import com.fendano.FamilyShoppe.vos.SubAttributeVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class AttributeSelectionManagerTemp {
	
private ArrayList<PackageVO> packageVOs;
private ArrayList<AttributeVO> attributeVOs;
private HashMap<String, HorizontalListAdapterAttribute> adapterMap;
/**
 * Maps an attribute key to the chosen sub-attribute id; searchAttributes reads it together with
 * selectedAttributeKeySet.
 */
private HashMap<String, String> selectedSubAttributeMap;
private HashSet<String> selectedAttributeKeySet;
private HashSet<String> attributeKeySet;
/**
 * For each attribute key, the sub-attribute ids still offered by packages that match the current
 * selection; rebuilt on every search.
 */
private HashMap<String, HashSet<SubAttributeVO>> currentlyAvailableSubAtrributesMap;
FragmentProductDetails productFragment;
private ProductDetailVO productDetailVO;
private String parentKey;
/**
 * Set for each key in notifyAdapters, so after a pass it holds the result for the last key
 * visited.
 */
private boolean isSingleProductConfigured=true;
private String uniqueId;
/**
 * Stays "yes" until the first setAtribute made while isSingleProductConfigured is true; that call
 * marks its attribute as the parent and sets this to "false".
 */
String parentSelectionState="yes";
	public interface OnAttributeChangeListener {
		public  void onAttributeChanged(String productId);
	}

	public AttributeSelectionManagerTemp(
			 FragmentProductDetails productFragment,
			  ArrayList<PackageVO> packageVOs,
			ArrayList<AttributeVO> attributeVOs,
			ProductDetailVO productDetailVO) {
		this.productDetailVO=productDetailVO;
		this.packageVOs = packageVOs;
		this.attributeVOs = attributeVOs;
		currentlyAvailableSubAtrributesMap = new HashMap<String, HashSet<SubAttributeVO>>(0);
		selectedSubAttributeMap = new HashMap<String, String>(0);
		selectedAttributeKeySet = new HashSet<String>(0);
		this.productFragment = productFragment;
		attributeKeySet = new HashSet<String>(0);
		parentSelectionState="yes";
		for (AttributeVO attr : attributeVOs) {
			attributeKeySet.add(attr.getKey());
		}
		adapterMap = new HashMap<String, HorizontalListAdapterAttribute>(0);
	}
	public void addAdapter(HorizontalListAdapterAttribute adapter) {
		adapterMap.put(adapter.getAttributeKey(), adapter);
	}
	public void setInitialPackage(HashMap<String, SubAttributeVO> currentPackageMap) 
	{
		
		for (AttributeVO attr : attributeVOs) {
			// currentPackageMap needs an entry for every attribute key. Each call runs a full
			// search, so the selection is built one attribute at a time in attributeVOs order.
			setAtribute(attr.getKey(), currentPackageMap.get(attr.getKey()).getId());
		}
	}
	public void notifyAdapters() {
		
		uniqueId=productDetailVO.getProductId();
		
		// Stays true only if every key with candidates has exactly one. For example, color {red}
		// with size {S, M} gives false, and onItemSelected is not called.
		boolean isProductSet=true;
		for (String key : attributeKeySet) {
			if(currentlyAvailableSubAtrributesMap.get(key)!=null) {
				Utility.debugger("Android notifyadapter key size...."+currentlyAvailableSubAtrributesMap.get(key).size());
				
			if(currentlyAvailableSubAtrributesMap.get(key).size()==1) {
				Utility.debugger("Android notifyadapter key size ifffff...");
				isSingleProductConfigured=false;
				Utility.debugger("Android notifyadapter next id...."+currentlyAvailableSubAtrributesMap.get(key).iterator().next().getId());
				uniqueId=uniqueId+currentlyAvailableSubAtrributesMap.get(key).iterator().next().getId();
				adapterMap.get(key).updateAttrbutes(currentlyAvailableSubAtrributesMap.get(key));
			}else{
				Utility.debugger("Android notifyadapter key size elseeeee....");
				isSingleProductConfigured=true;	
				uniqueId=uniqueId+currentlyAvailableSubAtrributesMap.get(key).iterator().next().getId();
				adapterMap.get(key).updateAttrbutes(currentlyAvailableSubAtrributesMap.get(key));
				isProductSet=false;
			}
			} else {
				Utility.debugger("Android notifyadapter key size elseeeee 2222....");
			}
		}
		
		// The id is rebuilt here from the first package's product id, so packageVOs must not be
		// empty.
		uniqueId= packageVOs.get(0).getProductId();
		
		Utility.debugger("Android notify isProductSet...."+isProductSet);
		
		if(isProductSet)
		{
		if(attributeVOs!=null)
		{
			
			for (AttributeVO attr : attributeVOs) {
			
									if( currentlyAvailableSubAtrributesMap.get(attr.getKey())!=null)
									{
										if(attr.getKey()!=null)
										{
											// Ids are appended in attributeVOs order: product
											// "P1", color id "3" and size id "7" give "P137".
											uniqueId=uniqueId+currentlyAvailableSubAtrributesMap.get(attr.getKey()).iterator().next().getId();
											Utility.debugger("Android notifyadapter uniqueId....."+uniqueId);
										}
										
									}
							}
		}else{
			Utility.debugger("Android notify attribute null..");
		}
		productFragment.onItemSelected(uniqueId);}
}
	
	
	/**
	 * Marks every sub-attribute as available and not selected, then redraws each adapter;
	 * parentSelectionState and isSingleProductConfigured keep their values.
	 */
	public void resetAll() {
		selectedSubAttributeMap.clear();
		selectedAttributeKeySet.clear();
		currentlyAvailableSubAtrributesMap.clear();
		for (String key : attributeKeySet) {
			for (SubAttributeVO subAttr : adapterMap.get(key).getDataList()) {
				subAttr.setIsAvailable(true);
				subAttr.setIsSelected(false);
			}
			adapterMap.get(key).refreshView();
		}
	}
	
	public void searchAttributes() {
		currentlyAvailableSubAtrributesMap.clear();
		for (PackageVO packageVO : packageVOs) {
			boolean isMatching = true;
			Utility.debugger("Android selectedAttributeKeySet size.."+selectedAttributeKeySet.size());
			Utility.debugger("Android package map.. "+packageVO.getAttributeMap());
			// A package matches only when its id for each selected key equals the chosen id. With
			// no selections, every package matches. Checking stops at the first mismatch.
			for (String key : selectedAttributeKeySet) {
				if (isMatching) {
					
							// Each package's attribute map must contain every selected key.
							if ( packageVO.getAttributeMap().get(key).getId().equals(selectedSubAttributeMap.get(key))) {
								isMatching = true;
							} else {
								isMatching = false;
							}
					
				} else {
					break;
				}
			}
			if (isMatching) {
				for (String key : packageVO.getAttributeMap().keySet()) {

					// The new object carries only the id and the parent key, not the package's
					// full sub-attribute.
					SubAttributeVO subAttr = new SubAttributeVO();
					subAttr.setId(packageVO.getAttributeMap().get(key).getId());
					subAttr.setParent_key(key);

					if (currentlyAvailableSubAtrributesMap.get(key) != null) {
						currentlyAvailableSubAtrributesMap.get(key).add(subAttr);

					} else {
						HashSet<SubAttributeVO> subList = new HashSet<SubAttributeVO>(0);
						subList.add(subAttr);
						currentlyAvailableSubAtrributesMap.put(key, subList);

					}

				}
			}
		}

		notifyAdapters();
		Utility.debugger("Android uniqueId "+uniqueId);
		// The fragment is told on every search, whether or not notifyAdapters resolved one
		// product.
		productFragment.onAttributeChanged(uniqueId);
	}
	public void setAtribute(String attributeKey,
			String subAttrId) {
		
		 if(isSingleProductConfigured)
		{
			 if(parentSelectionState.equalsIgnoreCase("yes")){
				 
			 // The first choice clears earlier selections, so filtering restarts from this
			 // attribute alone.
			 selectedSubAttributeMap.clear();
			 selectedAttributeKeySet.clear();
			 adapterMap.get(attributeKey).setIsParent(true);
			 parentKey=attributeKey;
			 parentSelectionState="false";
			 
			 }
			 else if(parentSelectionState.equalsIgnoreCase("false")){
					 adapterMap.get(attributeKey).setIsParent(false);
				
				 
			 }
		}
		 // If the last notifyAdapters pass set isSingleProductConfigured to false, a parent
		 // adapter loses its parent status here.
		 if(adapterMap.get(attributeKey).isParent)
		 {
			 if(!isSingleProductConfigured)
			 {
				 Utility.debugger("Android isSingleProductConfigured isParent true...");
				 adapterMap.get(attributeKey).setIsParent(false);
			 }
		 }
		 
		
		 
		// The choice is recorded after the parent handling, so the clear above cannot drop it.
		selectedSubAttributeMap.put(attributeKey, subAttrId);
		selectedAttributeKeySet.add(attributeKey);
		searchAttributes();
	}
	

}
