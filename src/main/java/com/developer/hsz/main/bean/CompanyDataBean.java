/*
 * Serializable bean describing one company: ids, country link, contact details, trade, logo and
 * two flags kept as text. Name, contact, manager, address and trade each come in three fields: a
 * Cn value, an En value and an unprefixed one. None of the three fields is computed from the
 * others, so code that fills the bean decides what the unprefixed field holds. Every field is a
 * String defaulting to "", and the class has no behaviour beyond getters and setters.
 */
package com.developer.hsz.main.bean;

import java.io.Serializable;

public class CompanyDataBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String primaryId = "";
	private String CompanyId = "";
	/**
	 * This holds a country id as text. Nothing here checks it against CountryDataBean.
	 */
	private String CountryId = "";
	private String CnCompanyName = "";
	private String EnCompanyName = "";
	/**
	 * This is the unprefixed member of the name triad, set on its own. contact, manager, address
	 * and trade follow the same pattern.
	 */
	private String companyName = "";
	private String CnContact = "";
	private String EnContact = "";
	private String contact = "";
	private String CnManager = "";
	private String EnManager = "";
	private String manager = "";
	private String CnAddress = "";
	private String EnAddress = "";
	private String address = "";
	/**
	 * Phone, Fax, Zip, Email, Mobile and WebSite have a single form each, with no Cn or En
	 * variant, and none is validated or normalised.
	 */
	private String Phone = "";
	private String Fax = "";
	private String Zip = "";
	private String Email = "";
	private String Mobile = "";
	private String WebSite = "";
	private String CnTrade = "";
	private String EnTrade = "";
	private String trade = "";
	/**
	 * LogoImage is stored as given. This class neither loads nor checks it.
	 */
	private String LogoImage = "";
	private String Standard = "";
	private String sortLetter = ""; //简拼
	/**
	 * Because this is a String rather than a boolean, callers compare its text. A freshly built
	 * bean holds "".
	 */
	private String collect = ""; //是否添加到收藏夹
	
	public CompanyDataBean(){};
	
	public String getPrimaryId() {
		return primaryId;
	}

	public void setPrimaryId(String primaryId) {
		this.primaryId = primaryId;
	}

	public String getCompanyId() {
		return CompanyId;
	}

	public void setCompanyId(String companyId) {
		CompanyId = companyId;
	}

	public String getCountryId() {
		return CountryId;
	}

	public void setCountryId(String countryId) {
		CountryId = countryId;
	}

	public String getCnCompanyName() {
		return CnCompanyName;
	}

	public void setCnCompanyName(String cnCompanyName) {
		CnCompanyName = cnCompanyName;
	}

	public String getEnCompanyName() {
		return EnCompanyName;
	}

	public void setEnCompanyName(String enCompanyName) {
		EnCompanyName = enCompanyName;
	}
	
	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getCnContact() {
		return CnContact;
	}

	public void setCnContact(String cnContact) {
		CnContact = cnContact;
	}

	public String getEnContact() {
		return EnContact;
	}

	public void setEnContact(String enContact) {
		EnContact = enContact;
	}
	
	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getCnManager() {
		return CnManager;
	}

	public void setCnManager(String cnManager) {
		CnManager = cnManager;
	}

	public String getEnManager() {
		return EnManager;
	}

	public void setEnManager(String enManager) {
		EnManager = enManager;
	}
	
	public String getManager() {
		return manager;
	}

	public void setManager(String manager) {
		this.manager = manager;
	}

	public String getCnAddress() {
		return CnAddress;
	}

	public void setCnAddress(String cnAddress) {
		CnAddress = cnAddress;
	}

	public String getEnAddress() {
		return EnAddress;
	}

	public void setEnAddress(String enAddress) {
		EnAddress = enAddress;
	}
	
	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public String getFax() {
		return Fax;
	}

	public void setFax(String fax) {
		Fax = fax;
	}

	public String getZip() {
		return Zip;
	}

	public void setZip(String zip) {
		Zip = zip;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public String getWebSite() {
		return WebSite;
	}

	public void setWebSite(String webSite) {
		WebSite = webSite;
	}

	public String getCnTrade() {
		return CnTrade;
	}

	public void setCnTrade(String cnTrade) {
		CnTrade = cnTrade;
	}

	public String getEnTrade() {
		return EnTrade;
	}

	public void setEnTrade(String enTrade) {
		EnTrade = enTrade;
	}
	
	public String getTrade() {
		return trade;
	}

	public void setTrade(String trade) {
		this.trade = trade;
	}

	public String getStandard() {
		return Standard;
	}

	
	public String getLogoImage() {
		return LogoImage;
	}

	public void setLogoImage(String logoImage) {
		LogoImage = logoImage;
	}
	

	public void setStandard(String standard) {
		Standard = standard;
	}

	public String getSortLetter() {
		return sortLetter;
	}

	public void setSortLetter(String sortLetter) {
		this.sortLetter = sortLetter;
	}
	
	public String getCollect() {
		return collect;
	}

	public void setCollect(String collect) {
		this.collect = collect;
	}
}
