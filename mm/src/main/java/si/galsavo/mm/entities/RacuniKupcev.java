/*
 * Maps a RACUNIKUPCEV row with a generated key, a Long idLastnika, text fields captioned as bank,
 * bank abbreviation and BIC, Y/N flags held as strings and a primitive directDebitSetup flag.
 * Through ValueNameRetrievable it offers its generated id as the value and opis as the display
 * name, so lists of these rows can feed selection widgets. Form annotations on the getters declare
 * the widget for each editable property.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "RACUNIKUPCEV")
public class RacuniKupcev implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	/**
	 * With the identity strategy the database assigns idRacuna on insert, so it is null on a new,
	 * unsaved instance and getValue returns null until the row is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idRacuna;

	private Long idLastnika;

	/**
	 * A primitive boolean, so it reads false until set and can never be null, unlike the Y/N
	 * string flags below, which stay null until a form or caller fills them.
	 */
	private boolean directDebitSetup;

	private String idCards;

	private Integer stRacuna;

	/**
	 * Column OPIS allows up to 4000 characters, and the same text is also returned by getName and
	 * getInternalDesc.
	 */
	@Column(name = "OPIS", length = 4000)
	private String opis;

	private String banka;

	private String bankAbbreviation;

	private String bic;

	private String preferred;

	private String sublease;

	private String directDebit;

	private String directDebitAuth;

	/**
	 * Returns the Long id typed as Object, so callers comparing values must compare it with a
	 * Long, not an Integer or a String; a row that has not been saved yet yields null.
	 */
	public Object getValue() {
		return getIdRacuna();
	}

	/**
	 * getName and getInternalDesc both return opis unchanged, so a row without a description shows
	 * null in either place.
	 */
	public String getName() {
		return opis;
	}

	public String getInternalDesc() {
		return opis;
	}

	public Long getIdRacuna() {
		return idRacuna;
	}

	public void setIdRacuna(Long idRacuna) {
		this.idRacuna = idRacuna;
	}

	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	public boolean isDirectDebitSetup() {
		return directDebitSetup;
	}

	public void setDirectDebitSetup(boolean directDebitSetup) {
		this.directDebitSetup = directDebitSetup;
	}

	/**
	 * The combo box lists Nncard beans and stores the chosen bean's idCards string in this field.
	 */
	@FormProperties(captionKey = "CARDS_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nncard.class, beanIdClass = String.class, beanPropertyId = "idCards")
	public String getIdCards() {
		return idCards;
	}

	public void setIdCards(String idCards) {
		this.idCards = idCards;
	}

	@FormProperties(captionKey = "NUMBER_INVOICE_NS", inputType = InputType.NUMBER)
	public Integer getStRacuna() {
		return stRacuna;
	}

	public void setStRacuna(Integer stRacuna) {
		this.stRacuna = stRacuna;
	}

	@FormProperties(captionKey = "DESCRIPTION_NS")
	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	@FormProperties(captionKey = "BANK_NS")
	public String getBanka() {
		return banka;
	}

	public void setBanka(String banka) {
		this.banka = banka;
	}

	@FormProperties(captionKey = "BANK_ABBREVIATION_NS")
	public String getBankAbbreviation() {
		return bankAbbreviation;
	}

	public void setBankAbbreviation(String bankAbbreviation) {
		this.bankAbbreviation = bankAbbreviation;
	}

	@FormProperties(captionKey = "BIC_NS")
	public String getBic() {
		return bic;
	}

	public void setBic(String bic) {
		this.bic = bic;
	}

	/**
	 * All four check boxes on this class store their state as the text Y or N in a String field.
	 */
	@FormProperties(captionKey = "PREFERRED_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getPreferred() {
		return preferred;
	}

	public void setPreferred(String preferred) {
		this.preferred = preferred;
	}

	@FormProperties(captionKey = "SUBLEASE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getSublease() {
		return sublease;
	}

	public void setSublease(String sublease) {
		this.sublease = sublease;
	}

	@FormProperties(captionKey = "DIRECT_DEBIT_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getDirectDebit() {
		return directDebit;
	}

	public void setDirectDebit(String directDebit) {
		this.directDebit = directDebit;
	}

	@FormProperties(captionKey = "DIRECT_DEBIT_AUTH_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getDirectDebitAuth() {
		return directDebitAuth;
	}

	public void setDirectDebitAuth(String directDebitAuth) {
		this.directDebitAuth = directDebitAuth;
	}
}
