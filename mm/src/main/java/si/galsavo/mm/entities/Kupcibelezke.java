/*
 * Maps one row of the KUPCIBELEZKE table: a free-text note tied to a customer id, with a creation
 * time, Y/N validity and hidden flags, and numeric type and subtype ids. The @FormProperties
 * annotations on the getters tell the edit form how to show each property. The date becomes a date
 * field, the flags Y/N check boxes, the type and subtype combo boxes fed by NkupcibelezkeType and
 * NkupcibelezkeSubtype, and the note a text area.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "KUPCIBELEZKE")
public class Kupcibelezke implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Ordinary column, not the key; the primary key is idKpbelezke below.
	 */
	private Long idKupcibelezke;
	private Long idkupca;
	private Long idWebCall;
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idKpbelezke;
	private LocalDateTime datumkreiranja;
	private String veljavna;
	private Long idSaldkont;
	private String hidden;
	/**
	 * Stored in column X_TYPE rather than a column named after the field.
	 */
	@Column(name = "X_TYPE")
	private Long type;
	private Long subtype;
	private String belezka;

	public Long getIdkupca() {
		return idkupca;
	}

	public void setIdkupca(Long idkupca) {
		this.idkupca = idkupca;
	}

	public Long getIdWebCall() {
		return idWebCall;
	}

	public void setIdWebCall(Long idWebCall) {
		this.idWebCall = idWebCall;
	}

	public Long getIdKpbelezke() {
		return idKpbelezke;
	}

	public void setIdKpbelezke(Long idKpbelezke) {
		this.idKpbelezke = idKpbelezke;
	}

	@FormProperties(captionKey = "DATUMKREIRANJA", fieldType = FieldType.DATE_FIELD)
	public LocalDateTime getDatumkreiranja() {
		return datumkreiranja;
	}

	public void setDatumkreiranja(LocalDateTime datumkreiranja) {
		this.datumkreiranja = datumkreiranja;
	}

	/**
	 * The check box writes "Y" when ticked and "N" when cleared, so the field holds those strings
	 * rather than a boolean; hidden below follows the same rule.
	 */
	@FormProperties(captionKey = "VELJAVNA", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getVeljavna() {
		return veljavna;
	}

	public void setVeljavna(String veljavna) {
		this.veljavna = veljavna;
	}

	public Long getIdSaldkont() {
		return idSaldkont;
	}

	public void setIdSaldkont(Long idSaldkont) {
		this.idSaldkont = idSaldkont;
	}

	@FormProperties(captionKey = "HIDDEN", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getHidden() {
		return hidden;
	}

	public void setHidden(String hidden) {
		this.hidden = hidden;
	}

	/**
	 * The combo box lists NkupcibelezkeType beans and stores the Long value of the chosen bean's
	 * "id" property here; subtype works the same way with NkupcibelezkeSubtype.
	 */
	@FormProperties(captionKey = "TYPE", fieldType = FieldType.COMBO_BOX, beanClass = NkupcibelezkeType.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getType() {
		return type;
	}

	public void setType(Long type) {
		this.type = type;
	}

	@FormProperties(captionKey = "SUBTYPE", fieldType = FieldType.COMBO_BOX, beanClass = NkupcibelezkeSubtype.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getSubtype() {
		return subtype;
	}

	public void setSubtype(Long subtype) {
		this.subtype = subtype;
	}

	@FormProperties(captionKey = "BELEZKA", fieldType = FieldType.TEXT_AREA)
	public String getBelezka() {
		return belezka;
	}

	public void setBelezka(String belezka) {
		this.belezka = belezka;
	}

	public Long getIdKupcibelezke() {
		return idKupcibelezke;
	}

	public void setIdKupcibelezke(Long idKupcibelezke) {
		this.idKupcibelezke = idKupcibelezke;
	}

}
