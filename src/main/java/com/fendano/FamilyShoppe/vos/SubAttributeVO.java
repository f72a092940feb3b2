/*
 * Represents one option value under a parent attribute key, with flags for whether it is available
 * and whether it is selected. Two options are equal when both the parent key and the id match, and
 * hashCode combines the same two fields.
 */
package com.fendano.FamilyShoppe.vos;

public class SubAttributeVO {
	String id;
	String title;
	String parentKey;
	boolean available;
	boolean selected;

	@Override
	public boolean equals(Object o) {
		if (o instanceof SubAttributeVO) {
			SubAttributeVO attributeVO = (SubAttributeVO) o;
			// id and parentKey must be non-null here and in hashCode. Any argument that is not a
			// SubAttributeVO, including null, returns false.
			if (parentKey.equals(attributeVO.parentKey)) {
				return id.equals(attributeVO.id);
			}
		}
		return false;
	}

	public String getId() {
		return id;
	}

	public String getParent_key() {
		return parentKey;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public int hashCode() {
		return id.hashCode() * parentKey.hashCode();
	}

	public boolean isAvailable() {
		return available;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsAvailable(boolean available) {
		this.available = available;
	}

	public void setIsSelected(boolean selected) {
		this.selected = selected;
	}

	public void setParent_key(String parentKey) {
		this.parentKey = parentKey;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
