/*
 * Serializable bean for one category: an id plus its name in Cn and En forms and an unprefixed
 * categoryName. All fields are strings initialised to "", and the class only gets and sets them.
 */
package com.developer.hsz.main.bean;

import java.io.Serializable;

public class CategoryDataBean implements Serializable {

	private static final long serivalVersionUID = 1L;

	private String primaryId = "";
	private String CategoryId = "";
	private String CnCategoryName = "";
	private String EnCategoryName = "";
	/**
	 * categoryName is not derived from the Cn or En name here. It must be set explicitly, or it
	 * stays "".
	 */
	private String categoryName = "";
	
	public CategoryDataBean(){}

	public String getPrimaryId() {
		return primaryId;
	}

	public void setPrimaryId(String primaryId) {
		this.primaryId = primaryId;
	}

	public String getCategoryId() {
		return CategoryId;
	}

	public void setCategoryId(String categoryId) {
		CategoryId = categoryId;
	}

	public String getCnCategoryName() {
		return CnCategoryName;
	}

	public void setCnCategoryName(String cnCategoryName) {
		CnCategoryName = cnCategoryName;
	}

	public String getEnCategoryName() {
		return EnCategoryName;
	}

	public void setEnCategoryName(String enCategoryName) {
		EnCategoryName = enCategoryName;
	}
	
	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
}
