/*
 * Serializable bean for one country: an id and its name in Cn and En forms plus an unprefixed
 * countryName. All fields are strings that default to "", with plain getters and setters.
 */
package com.developer.hsz.main.bean;

import java.io.Serializable;

public class CountryDataBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String primaryId = "";
	private String CountryId = "";
	/**
	 * countryName is set independently, and no method here derives it from CnCountryName or
	 * EnCountryName.
	 */
	private String countryName = "";
	private String CnCountryName = "";
	private String EnCountryName = "";
	
	public CountryDataBean(){}

	public String getPrimaryId() {
		return primaryId;
	}

	public void setPrimaryId(String primaryId) {
		this.primaryId = primaryId;
	}

	public String getCountryId() {
		return CountryId;
	}

	public void setCountryId(String countryId) {
		CountryId = countryId;
	}

	public String getCnCountryName() {
		return CnCountryName;
	}

	public void setCnCountryName(String cnCountryName) {
		CnCountryName = cnCountryName;
	}

	/**
	 * This returns EnCountryName. Callers must use this exact method name, which differs from the
	 * setter's.
	 */
	public String getEnCoutryName() {
		return EnCountryName;
	}

	public void setEnCountryName(String enCountryName) {
		EnCountryName = enCountryName;
	}
	
	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}
}
