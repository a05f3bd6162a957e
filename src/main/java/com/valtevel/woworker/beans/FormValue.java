/*
 * Serializable holder pairing a title with a value identifier. The no-argument constructor fills
 * both from StringDecoder.decode, so neither starts null. The setters replace them without any
 * checks.
 */
package com.valtevel.woworker.beans;

import obfuscation.text.decoder.StringDecoder;

import java.io.Serializable;

public class FormValue implements Serializable {

	private String title;
	private String value_id;

	/**
	 * Instancia un objeto FormValue con valores iniciales.
	 */
	public FormValue(){
		this.value_id = StringDecoder.decode(-161369576106012L);
		this.title = StringDecoder.decode(-161373871073308L);
	}

	public String getTitle() {
		return title;
	}

	public String getValue_id() {
		return value_id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setValue_id(String value_id) {
		this.value_id = value_id;
	}
}
