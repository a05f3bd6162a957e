/*
 * Gson-mapped description of a form field. It carries nested options that are themselves
 * GenericField objects, ticket attributes, documents, operations over other fields and the user
 * answers in values. Both constructors first give every member a default: ints -1 or 0, strings
 * from StringDecoder.decode and every list empty. The full constructor then overwrites the members
 * it receives. The getters for options and attributes rebuild a list that has been set to null,
 * but the getters for files, operations and values return whatever is stored.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import obfuscation.text.decoder.StringDecoder;

import java.io.Serializable;
import java.util.ArrayList;

public class GenericField implements Serializable, Cloneable {

	/**
	 * Class-wide string constant, read once from StringDecoder.decode when the class loads.
	 */
	public static final String KEY = StringDecoder.decode(-159475495528476L);

	@SerializedName("id") 						private int id;
	@SerializedName("name") 					private String name;
	/**
	 * type, min and max start at -1 in both constructors. A field built by the no-argument
	 * constructor and not filled from JSON therefore reports -1 for each.
	 */
	@SerializedName("type") 					private int type;
	@SerializedName("min") 						private int min;
	@SerializedName("max") 						private int max;
	/**
	 * confidential, conditional and showConditional are int flags. The constructors start the
	 * first two at 0 and showConditional at -1, so -1 here is different from 0.
	 */
	@SerializedName("confidential") 			private int confidential;
	@SerializedName("conditional") 				private int conditional;
	@SerializedName("show_conditional") 		private int showConditional;
	/**
	 * The price is kept as a String, so any numeric use must parse it first.
	 */
	@SerializedName("price")					private String price;
	/**
	 * Each GenericFieldOperation names other fields as integers, together with an operator code.
	 */
	@SerializedName("operations") 				private ArrayList<GenericFieldOperation> operations;

	@SerializedName("placeholder") 		private String placeholder;
	@SerializedName("validation") 		private String validation;
	@SerializedName("validation_msg") 	private String validationMsg;

	@SerializedName("description") 				private String description;
	@SerializedName("image") 					private String image;
	@SerializedName("start_date") 				private String startDate;
	@SerializedName("finish_date") 				private String finishDate;

	/**
	 * Each option is another GenericField, so options can nest to any depth and each level has its
	 * own lists.
	 */
	@SerializedName ("options") 			private ArrayList <GenericField> options;
	@SerializedName ("attributes") 			private ArrayList <TypeTicket> attributes;
	@SerializedName ("files") 				private ArrayList <DocumentTicket> files;
	@SerializedName ("values") 				private ArrayList <GenericFieldAnswer> values; // Respuestas de los usuarios

	// Definidos por la aplicación
	private boolean isSelected;
	private String alias;

	/**
	 * When Gson uses this constructor, the defaults set here stay in place for any JSON key that
	 * is absent. id is never assigned here, so it keeps Java's default of 0.
	 */
	public GenericField() {
		this.name = StringDecoder.decode(-159389596182556L);
		this.type = -1;
		this.min = -1;
		this.max = -1;
		this.confidential = 0;
		this.conditional = 0;
		this.showConditional = -1;

		this.price = StringDecoder.decode(-159393891149852L);
		this.operations = new ArrayList<>();
		this.placeholder = StringDecoder.decode(-159398186117148L);
		this.validation = StringDecoder.decode(-159402481084444L);
		this.validationMsg = StringDecoder.decode(-159406776051740L);
		this.description = StringDecoder.decode(-159411071019036L);
		this.image = StringDecoder.decode(-159415365986332L);
		this.startDate = StringDecoder.decode(-159419660953628L);
		this.finishDate = StringDecoder.decode(-159423955920924L);
		this.options = new ArrayList<>();
		this.attributes = new ArrayList<>();
		this.files = new ArrayList<>();
		this.values = new ArrayList<>();
		this.isSelected = false;
		this.alias = StringDecoder.decode(-159428250888220L);
	}

	/**
	 * Resets every member to the same defaults as the no-argument constructor, then copies the
	 * arguments over them. For example, new GenericField(5, "x", 2, 1, 10, d, i, s, f, null, null)
	 * ends with empty options and attributes lists, confidential 0, showConditional -1, and price
	 * still holding its default.
	 */
	public GenericField(int id, String name, int type, int min, int max, String description, String image,
								String startDate, String finishDate, ArrayList <GenericField> options, ArrayList <TypeTicket> attributes) {
		this.name = StringDecoder.decode(-159432545855516L);
		this.type = -1;
		this.min = -1;
		this.max = -1;
		this.confidential = 0;
		this.conditional = 0;
		this.showConditional = -1;

		this.price = StringDecoder.decode(-159436840822812L);
		this.operations = new ArrayList<>();
		this.placeholder = StringDecoder.decode(-159441135790108L);
		this.validation = StringDecoder.decode(-159445430757404L);
		this.validationMsg = StringDecoder.decode(-159449725724700L);
		this.description = StringDecoder.decode(-159454020691996L);
		this.image = StringDecoder.decode(-159458315659292L);
		this.startDate = StringDecoder.decode(-159462610626588L);
		this.finishDate = StringDecoder.decode(-159466905593884L);
		this.options = new ArrayList<>();
		this.attributes = new ArrayList<>();
		this.files = new ArrayList<>();
		this.values = new ArrayList<>();
		this.isSelected = false;
		this.alias = StringDecoder.decode(-159471200561180L);

		// Unlike the list arguments below, the string arguments are stored even when null, which
		// replaces the defaults set above.
		this.id = id;
		this.name = name;
		this.type = type;
		this.min = min;
		this.max = max;
		this.description = description;
		this.image = image;
		this.startDate = startDate;
		this.finishDate = finishDate;

		// The null checks keep the empty lists created above, so this constructor never leaves
		// options or attributes null.
		if (options != null) this.options = options;
		if (attributes != null) this.attributes = attributes;
	}

	/**
	 * Object.clone makes a shallow copy. The copy and the original share the same lists and nested
	 * objects, so adding to getOptions() on one changes the other.
	 */
	@Override
	public Object clone () throws CloneNotSupportedException {
		return super.clone ();
	}

	public String getAlias () {
		return alias;
	}

	/**
	 * Replaces a null list with a new empty one and stores it, so later calls return that same
	 * list.
	 */
	public ArrayList<TypeTicket> getAttributes () {
		if (attributes == null) attributes = new ArrayList <>();
		return attributes;
	}

	public int getConditional() {
		return conditional;
	}

	public int getConfidential () {
		return confidential;
	}

	public String getDescription () {
		return description;
	}

	/**
	 * May return null after setFiles(null) or a JSON null, because there is no lazy rebuild here.
	 */
	public ArrayList <DocumentTicket> getFiles () {
		return files;
	}

	public String getFinishDate () {
		return finishDate;
	}

	public int getId () {
		return id;
	}

	public String getImage () {
		return image;
	}

	public int getMax () {
		return max;
	}

	public int getMin () {
		return min;
	}

	public String getName () {
		return name;
	}

	public ArrayList<GenericFieldOperation> getOperations () {
		return operations;
	}

	/**
	 * Same lazy rebuild as getAttributes. An empty list created here is kept in the field, so
	 * additions made through it persist.
	 */
	public ArrayList<GenericField> getOptions () {
		if (options == null) options = new ArrayList <>();
		return options;
	}

	public String getPlaceholder() {
		return placeholder;
	}

	public String getPrice () {
		return price;
	}

	public int getShowConditional() {
		return showConditional;
	}

	public String getStartDate () {
		return startDate;
	}

	public int getType () {
		return type;
	}

	public String getValidation() {
		return validation;
	}

	public String getValidationMsg() {
		return validationMsg;
	}

	/**
	 * Returns the stored list as it is, which can be null.
	 */
	public ArrayList<GenericFieldAnswer> getValues () {
		return values;
	}

	public boolean isSelected () {
		return isSelected;
	}

	public void setAlias (String alias) {
		this.alias = alias;
	}

	/**
	 * Accepts null. getAttributes will replace it with an empty list on its next call.
	 */
	public void setAttributes (ArrayList<TypeTicket> attributes) {
		this.attributes = attributes;
	}

	public void setConditional(int conditional) {
		this.conditional = conditional;
	}

	public void setConfidential (int confidential) {
		this.confidential = confidential;
	}

	public void setDescription (String description) {
		this.description = description;
	}

	public void setFiles (ArrayList<DocumentTicket> files) {
		this.files = files;
	}

	public void setFinishDate (String finishDate) {
		this.finishDate = finishDate;
	}

	public void setId (int id) {
		this.id = id;
	}

	public void setImage (String image) {
		this.image = image;
	}

	public void setMax (int max) {
		this.max = max;
	}

	public void setMin (int min) {
		this.min = min;
	}

	public void setName (String name) {
		this.name = name;
	}

	public void setOperations (ArrayList <GenericFieldOperation> operations) {
		this.operations = operations;
	}

	public void setOptions (ArrayList<GenericField> options) {
		this.options = options;
	}

	public void setPlaceholder(String placeholder) {
		this.placeholder = placeholder;
	}

	public void setPrice (String price) {
		this.price = price;
	}

	public void setSelected (boolean selected) {
		isSelected = selected;
	}

	public void setShowConditional(int showConditional) {
		this.showConditional = showConditional;
	}

	public void setStartDate (String startDate) {
		this.startDate = startDate;
	}

	public void setType (int type) {
		this.type = type;
	}

	public void setValidation(String validation) {
		this.validation = validation;
	}

	public void setValidationMsg(String validationMsg) {
		this.validationMsg = validationMsg;
	}

	public void setValues (ArrayList<GenericFieldAnswer> values) {
		this.values = values;
	}
}
