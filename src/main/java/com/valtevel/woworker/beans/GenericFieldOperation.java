/*
 * Gson-mapped operation that combines other fields, listed as integers in fields, using an
 * operator code and an optional constant. Codes 0 to 3 are sum, subtraction, multiplication and
 * division. Codes 4 and 5 are differences in days or hours. The constructor starts with an empty
 * field list and operator 0, which is SUM.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import obfuscation.text.decoder.StringDecoder;

import java.io.Serializable;
import java.util.ArrayList;

public class GenericFieldOperation implements Serializable {

	public static final String KEY = StringDecoder.decode(-149682970093596L);
	public static final int SUM = 0;
	public static final int SUBTRACTION = 1;
	public static final int MULTIPLICATION = 2;
	public static final int DIVISION = 3;


	public static final int DIFFERENCE_DAYS = 4;
	public static final int DIFFERENCE_HOURS = 5;


	@SerializedName("fields") 		private ArrayList <Integer> fields;
	@SerializedName("operator") 	private int operator;
	/**
	 * Boxed Float, left null by the constructor. Callers must check it before unboxing to avoid a
	 * NullPointerException.
	 */
	@SerializedName("constant") 	private Float constant;

	public GenericFieldOperation() {
			fields = new ArrayList <> ();
			operator = 0;
	}

	public Float getConstant () {
		return constant;
	}

	public ArrayList<Integer> getFields () {
		return fields;
	}

	public int getOperator () {
		return operator;
	}

	public void setConstant (Float constant) {
		this.constant = constant;
	}

	public void setFields (ArrayList<Integer> fields) {
		this.fields = fields;
	}

	public void setOperator (int operator) {
		this.operator = operator;
	}
}
