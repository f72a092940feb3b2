/*
 * Holds one review's author, rating, title, description and creation date. The class has getters
 * only, so only code in this package can assign the fields.
 */
package com.fendano.FamilyShoppe.vos;

public class GetReviewVO {
	String name;
	String rating;
	String review_title;
	String review_description;
	String created_at;

	public String getName() {
		return name;
	}

	public String getRating() {
		return rating;
	}

	public String getReview_title() {
		return review_title;
	}

	public String getReview_description() {
		return review_description;
	}

	public String getCreated_at() {
		return created_at;
	}
}
