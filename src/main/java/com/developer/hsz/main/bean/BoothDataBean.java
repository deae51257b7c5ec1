/*
 * Serializable bean for one booth: its ids, the hall and company it links to, a position string,
 * and its name in Cn and En forms plus an unprefixed boothName. All fields are strings that
 * default to "", and the class only gets and sets them.
 */
package com.developer.hsz.main.bean;

import java.io.Serializable;

public class BoothDataBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String primaryId = "";
	private String BoothId = "";
	private String HallId = "";
	private String CompanyId = "";
	/**
	 * Point is kept as an opaque string. Nothing here parses it or checks its format.
	 */
	private String Point = "";
	private String CnBoothName = "";
	private String EnBoothName = "";
	/**
	 * boothName is independent of CnBoothName and EnBoothName, and no method here derives it from
	 * them.
	 */
	private String boothName = "";
	
	public BoothDataBean(){}

	public String getPrimaryId() {
		return primaryId;
	}

	public void setPrimaryId(String primaryId) {
		this.primaryId = primaryId;
	}

	public String getBoothId() {
		return BoothId;
	}

	public void setBoothId(String boothId) {
		BoothId = boothId;
	}

	public String getHallId() {
		return HallId;
	}

	public void setHallId(String hallId) {
		HallId = hallId;
	}

	public String getCompanyId() {
		return CompanyId;
	}

	public void setCompanyId(String companyId) {
		CompanyId = companyId;
	}

	public String getPoint() {
		return Point;
	}

	public void setPoint(String point) {
		Point = point;
	}

	public String getCnBoothName() {
		return CnBoothName;
	}

	public void setCnBoothName(String cnBoothName) {
		CnBoothName = cnBoothName;
	}

	public String getEnBoothName() {
		return EnBoothName;
	}

	public void setEnBoothName(String enBoothName) {
		EnBoothName = enBoothName;
	}

	public String getBoothName() {
		return boothName;
	}

	public void setBoothName(String boothName) {
		this.boothName = boothName;
	}
}
