package com.developer.hsz.main.bean;

import java.io.Serializable;

/**
 * A link between a company and one of its categories.
 */
public class BindDataBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String CompanyId = "";
	private String CategoryId = "";
	
	public BindDataBean(){}

	public String getCompanyId() {
		return CompanyId;
	}

	public String getCategoryId() {
		return CategoryId;
	}
}
