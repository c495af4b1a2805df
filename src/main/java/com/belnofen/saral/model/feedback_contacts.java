/*
 * Holds a set of contact strings keyed by the JSON names goa, karanataka, maharashtra, Gujarat,
 * defaultContact and tech_Number, each mapped through @SerializedName and reached by its own
 * getter and setter. The explicit no-argument constructor adds nothing to the default one, so
 * every field stays null until it is set.
 */
package com.belnofen.saral.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class feedback_contacts {
	public feedback_contacts() {
	}

	@SerializedName("goa")
	@Expose
	private String goa;

	public String getKaranataka() {
		return karanataka;
	}

	public void setKaranataka(String karanataka) {
		this.karanataka = karanataka;
	}

	public String getGoa() {
		return goa;
	}

	public void setGoa(String goa) {
		this.goa = goa;
	}

	@SerializedName("karanataka")
	@Expose
	private String karanataka;

	public String getMaharashtra() {
		return maharashtra;
	}

	public void setMaharashtra(String maharashtra) {
		this.maharashtra = maharashtra;
	}

	@SerializedName("maharashtra")
	@Expose
	private String maharashtra;

	public String getGujarat() {
		return Gujarat;
	}

	public void setGujarat(String gujarat) {
		Gujarat = gujarat;
	}

	public String getDefaultContact() {
		return defaultContact;
	}

	public void setDefaultContact(String defaultContact) {
		this.defaultContact = defaultContact;
	}

	public String getTech_Number() {
		return tech_Number;
	}

	public void setTech_Number(String tech_Number) {
		this.tech_Number = tech_Number;
	}

	/**
	 * JSON keys are case-sensitive, so this key must arrive as Gujarat with a capital letter while
	 * the other region keys are lowercase; the annotation strings decide this, not the getter
	 * names.
	 */
	@SerializedName("Gujarat")
	@Expose
	private String Gujarat;
	@SerializedName("defaultContact")
	@Expose
	private String defaultContact;
	@SerializedName("tech_Number")
	@Expose
	private String tech_Number;
}
