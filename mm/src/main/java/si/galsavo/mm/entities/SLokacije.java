/*
 * Maps one row of the SLOKACIJE table to a serializable entity whose id the database assigns on
 * insert, and exposes it through ValueNameRetrievable with id as the value and naziv as the name.
 * Getter annotations declare how each property appears in a form: plain text, check boxes that
 * store "Y"/"N" strings, or combo boxes over Nnlocation rows or other SLokacije rows, chosen by
 * id. getDescriptionByLocale chooses between naziv and interniOpis by the locale's language.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.Locale;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "SLOKACIJE")
public class SLokacije implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY generation leaves id null on a new object until the insert runs; the database then
	 * supplies it.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private Long nnlocationId;

	private String idLokacija;

	private String naziv;

	/**
	 * Explicit column name with room for 4000 characters; the unannotated string fields take the
	 * JPA default length.
	 */
	@Column(name = "INTERNIOPIS", length = 4000)
	private String interniOpis;

	/**
	 * Held as a string because the check-box mapping on getCentral stores "Y" or "N" rather than a
	 * boolean.
	 */
	private String central;

	/**
	 * Id of another SLokacije row; the combo box on getIdCentral lists rows of this same class
	 * keyed by id.
	 */
	private Long idCentral;

	private String selectable;

	/**
	 * Returns interniOpis only when a locale is given, its language is not "sl" and interniOpis
	 * has non-whitespace text; otherwise naziv. Example: an English locale with interniOpis "Dock
	 * A" gives "Dock A", the same locale with interniOpis "  " gives naziv, and a null locale
	 * gives naziv.
	 */
	public String getDescriptionByLocale(Locale locale) {
		if (locale != null && !"sl".equals(locale.getLanguage()) && interniOpis != null && !interniOpis.trim().isEmpty()) {
			return interniOpis;
		}
		return naziv;
	}

	/**
	 * The interface value is the database id, so it is null for a location that has not been
	 * saved.
	 */
	public Object getValue() {
		return getId();
	}

	public String getName() {
		return naziv;
	}

	public String getInternalDesc() {
		return interniOpis;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@FormProperties(captionKey = "LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	@FormProperties(captionKey = "LOCATION_NS")
	public String getIdLokacija() {
		return idLokacija;
	}

	public void setIdLokacija(String idLokacija) {
		this.idLokacija = idLokacija;
	}

	@FormProperties(captionKey = "NAME_NS")
	public String getNaziv() {
		return naziv;
	}

	public void setNaziv(String naziv) {
		this.naziv = naziv;
	}

	@FormProperties(captionKey = "INTERNAL_DESCRIPTION_NS")
	public String getInterniOpis() {
		return interniOpis;
	}

	public void setInterniOpis(String interniOpis) {
		this.interniOpis = interniOpis;
	}

	@FormProperties(captionKey = "CENTRAL_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getCentral() {
		return central;
	}

	public void setCentral(String central) {
		this.central = central;
	}

	@FormProperties(captionKey = "CENTRAL_NS", fieldType = FieldType.COMBO_BOX, beanClass = SLokacije.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdCentral() {
		return idCentral;
	}

	public void setIdCentral(Long idCentral) {
		this.idCentral = idCentral;
	}

	@FormProperties(captionKey = "SELECTABLE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getSelectable() {
		return selectable;
	}

	public void setSelectable(String selectable) {
		this.selectable = selectable;
	}
}
