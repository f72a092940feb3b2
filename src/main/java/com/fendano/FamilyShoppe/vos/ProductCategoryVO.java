/*
 * Selectable category entry with a name, an id and a selected flag. Equality and hash depend on id
 * and name together, never on the flag, so toggling selection leaves a stored entry findable. The
 * id accessors are spelled getCategotyId and setCategotyId.
 */
package com.fendano.FamilyShoppe.vos;

public class ProductCategoryVO {
    String categoryName;
    boolean selected;
    String categoryId;

    @Override
    public boolean equals(Object obj) {
	if (this == obj)
	    return true;
	if ((obj == null) || (obj.getClass() != this.getClass()))
	    return false;
	ProductCategoryVO test = (ProductCategoryVO) obj;
	return (categoryId != null ? categoryId.equals(test.categoryId)
		: test.categoryId == null)
		&& (categoryName != null ? categoryName
			.equals(test.categoryName) : test.categoryName == null);
    }

    public String getCategoryName() {
	return categoryName;
    }

    public String getCategotyId() {
	return categoryId;
    }

    @Override
    public int hashCode() {
	// Combines both fields as 31 * idHash + nameHash, using 0 for a null field, matching the
	// fields equals compares.
	int hash = (null == categoryId ? 0 : categoryId.hashCode());
	hash = 31 * hash + (null == categoryName ? 0 : categoryName.hashCode());
	return hash;
    }

    public boolean isSelected() {
	return selected;
    }

    public void setCategoryName(String categoryName) {
	this.categoryName = categoryName;
    }

    public void setCategotyId(String categotyId) {
	this.categoryId = categotyId;
    }

    public void setIsSelected(boolean isSelected) {
	selected = isSelected;
    }
}
