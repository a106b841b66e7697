/*
 * Maps a KUPCICORRESPONDENCE row to a JPA entity that stores one correspondence entry as strings
 * plus three Long columns. Persistence goes through the fields, as @Id is on a field. The
 * FormProperties annotations on the getters supply caption keys and, for three of them, a combo
 * box or check box description. Values picked in the combo boxes are stored as plain strings, not
 * as entity references, so loading an instance never loads the lookup classes named in the
 * annotations.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "KUPCICORRESPONDENCE")
public class KupciCorrespondence implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The database generates this key on insert; it stays null on a new instance until then.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private String preferred;
	private String vrstaCorr;
	private String companyName;
	private String natureOfBusiness;
	private String naslov;
	private String posta;
	private String kraj;
	private String ndrzava;
	private String akt;
	/**
	 * Both idKupciCorrespondence and idKupca are ordinary Long columns with no relationship
	 * mapping, so JPA neither fills nor checks them and callers must set them.
	 */
	private Long idKupciCorrespondence;
	private Long idKupca;
	private String state;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@FormProperties(captionKey = "PREFERRED")
	public String getPreferred() {
		return preferred;
	}

	public void setPreferred(String preferred) {
		this.preferred = preferred;
	}

	/**
	 * The stored String is matched against the id property of Nnvrscorr, which beanIdClass
	 * declares as String.
	 */
	@FormProperties(captionKey = "VRSTA_CORR", fieldType = FieldType.COMBO_BOX, beanClass = Nnvrscorr.class, beanIdClass = String.class, beanPropertyId = "id")
	public String getVrstaCorr() {
		return vrstaCorr;
	}

	public void setVrstaCorr(String vrstaCorr) {
		this.vrstaCorr = vrstaCorr;
	}

	@FormProperties(captionKey = "COMPANY_NAME")
	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	@FormProperties(captionKey = "NATURE_OF_BUSINESS")
	public String getNatureOfBusiness() {
		return natureOfBusiness;
	}

	public void setNatureOfBusiness(String natureOfBusiness) {
		this.natureOfBusiness = natureOfBusiness;
	}

	@FormProperties(captionKey = "NASLOV")
	public String getNaslov() {
		return naslov;
	}

	public void setNaslov(String naslov) {
		this.naslov = naslov;
	}

	@FormProperties(captionKey = "POSTA")
	public String getPosta() {
		return posta;
	}

	public void setPosta(String posta) {
		this.posta = posta;
	}

	@FormProperties(captionKey = "KRAJ")
	public String getKraj() {
		return kraj;
	}

	public void setKraj(String kraj) {
		this.kraj = kraj;
	}

	/**
	 * Same combo box pattern as vrstaCorr, but the match is on the sifra property of Nndrzave.
	 */
	@FormProperties(captionKey = "NDRZAVA", fieldType = FieldType.COMBO_BOX, beanClass = Nndrzave.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getNdrzava() {
		return ndrzava;
	}

	public void setNdrzava(String ndrzava) {
		this.ndrzava = ndrzava;
	}

	/**
	 * The column stays a String; the annotation pairs the check box with the values Y and N
	 * instead of a boolean.
	 */
	@FormProperties(captionKey = "AKT", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getAkt() {
		return akt;
	}

	public void setAkt(String akt) {
		this.akt = akt;
	}

	public Long getIdKupciCorrespondence() {
		return idKupciCorrespondence;
	}

	public void setIdKupciCorrespondence(Long idKupciCorrespondence) {
		this.idKupciCorrespondence = idKupciCorrespondence;
	}

	public Long getIdKupca() {
		return idKupca;
	}

	public void setIdKupca(Long idKupca) {
		this.idKupca = idKupca;
	}

	@FormProperties(captionKey = "STATE")
	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

}
