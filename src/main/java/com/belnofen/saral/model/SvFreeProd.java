/*
 * Holds a title, a category, a description and an int thumbnail value for one item, built either
 * empty or in full through the four-argument constructor, with a getter and setter for each field.
 */
package com.belnofen.saral.model;

public class SvFreeProd {
	
	private String Title;
	private String Category;
	private String Description;
	private int Thumbnail;
	
	/**
	 * Leaves the strings null and Thumbnail at 0 until the setters run.
	 */
	public SvFreeProd()
	{
		
	}
	
	public SvFreeProd(String title, String category, String description,
			int thumbnail) {
		super();
		Title = title;
		Category = category;
		Description = description;
		Thumbnail = thumbnail;
	}

	public String getTitle() {
		return Title;
	}

	public String getCategory() {
		return Category;
	}

	public String getDescription() {
		return Description;
	}

	public int getThumbnail() {
		return Thumbnail;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public void setCategory(String category) {
		Category = category;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public void setThumbnail(int thumbnail) {
		Thumbnail = thumbnail;
	}

	

}
