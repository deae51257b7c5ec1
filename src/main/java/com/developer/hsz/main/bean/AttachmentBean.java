/*
 * A Serializable data holder with plain getters and setters. Every field starts as "", so an unset
 * field reads as empty rather than null.
 */
package com.developer.hsz.main.bean;

import java.io.Serializable;

/**
 * A photo, sound or memo attached to a collected company. Type "1" photo, "2" sound, "3" memo.
 */
public class AttachmentBean implements Serializable {

	/**
	 * A fixed version id stops Java from deriving one from the class shape, so the value stays the
	 * same when the class's members change.
	 */
	private static final long serialVersionUID = 1L;

	private String primaryId = "";
	private String companyId = "";
	private String path = "";
	private String type = "";
	private String memorandum = "";
	private String name = "";
	
	/**
	 * The no-argument constructor builds an empty bean that the setters then fill.
	 */
	public AttachmentBean(){}

	public String getPrimaryId() {
		return primaryId;
	}

	public void setPrimaryId(String primaryId) {
		this.primaryId = primaryId;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMemorandum() {
		return memorandum;
	}

	public void setMemorandum(String memorandum) {
		this.memorandum = memorandum;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
