/*
 * Gson-mapped answer to a form field, identified by field_id and option_id. It carries a count, a
 * text value, an optional file name, a badge, a URL and a validation message. Both constructors
 * fill the string members from StringDecoder.decode. The five-argument constructor then overwrites
 * value and filename with its arguments, so passing null there leaves them null.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import obfuscation.text.decoder.StringDecoder;

import java.io.Serializable;

public class GenericFieldAnswer implements Serializable {

	/**
	 * Class-wide string constant, read from StringDecoder.decode when the class loads.
	 */
	public static final String KEY = StringDecoder.decode(-154768211372060L);

	//Variables de objeto para el servicio.
	@SerializedName("field_id") 					private int fieldId;
	@SerializedName("option_id") 					private int optionId;
	@SerializedName("count") 						private int count;
	@SerializedName("value") 						private String value;
	@SerializedName("filename") 					private String filename;
	/**
	 * Neither constructor sets badge, so it stays null until a setter call or JSON provides it.
	 */
	@SerializedName("badge") 						private GenericFormBadge badge;

	@SerializedName("alias") 				private String alias;
	@SerializedName("validation_api_msg") 	private String validationApiMsg;
	@SerializedName("url") 					private String url;

	//Variables auxiliares para el manejo de la lógica en la App
	private GenericField originalField;

	/**
	 * fieldId and optionId are not assigned here, so they keep Java's default of 0 unless JSON or
	 * a setter changes them.
	 */
	public GenericFieldAnswer() {
		this.count = 0;

		this.value = StringDecoder.decode(-154725261699100L);
		this.filename = StringDecoder.decode(-154729556666396L);

		this.alias = StringDecoder.decode(-154733851633692L);
		this.validationApiMsg = StringDecoder.decode(-154738146600988L);
		this.url = StringDecoder.decode(-154742441568284L);
	}

	/**
	 * The string defaults are assigned first so that alias, validationApiMsg and url are never
	 * null. value and filename are then replaced with the arguments as given.
	 */
	public GenericFieldAnswer(int fieldId, int optionId, int count, String value, String filename) {
		this.value = StringDecoder.decode(-154746736535580L);
		this.filename = StringDecoder.decode(-154751031502876L);
		this.alias = StringDecoder.decode(-154755326470172L);
		this.validationApiMsg = StringDecoder.decode(-154759621437468L);
		this.url = StringDecoder.decode(-154763916404764L);

		this.fieldId = fieldId;
		this.optionId = optionId;
		this.count = count;
		this.value = value;
		this.filename = filename;
	}

	public String getAlias () {
		return alias;
	}

	public GenericFormBadge getBadge () {
		return badge;
	}

	public int getCount () {
		return count;
	}

	public int getFieldId () {
		return fieldId;
	}

	public String getFilename () {
		return filename;
	}

	public int getOptionId () {
		return optionId;
	}

	/**
	 * Returns null until setOriginalField has been called.
	 */
	public GenericField getOriginalField () {
		return originalField;
	}

	public String getUrl() {
		return url;
	}

	public String getValidationApiMsg() {
		return validationApiMsg;
	}

	public String getValue () {
		return value;
	}

	public void setAlias (String alias) {
		this.alias = alias;
	}

	public void setBadge (GenericFormBadge badge) {
		this.badge = badge;
	}

	public void setCount (int count) {
		this.count = count;
	}

	public void setFieldId (int fieldId) {
		this.fieldId = fieldId;
	}

	public void setFilename (String filename) {
		this.filename = filename;
	}

	public void setOptionId (int optionId) {
		this.optionId = optionId;
	}

	public void setOriginalField (GenericField originalField) {
		this.originalField = originalField;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setValidationApiMsg(String validationApiMsg) {
		this.validationApiMsg = validationApiMsg;
	}

	public void setValue (String value) {
		this.value = value;
	}
}
