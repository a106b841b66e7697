/*
 * Maps V_SLOKACIJE rows through JPA and also carries three transient values that are never read
 * from or written to the table: locationCanBeEmpty, locationSelectionEnabled and
 * idLokacijaExclude. Here the key idLokacija is a Long. The nnlocationId getter is the one shown
 * as a location combo box, backed by Nnlocation ids.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_SLOKACIJE")
public class VSLokacije implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idLokacija;
	private Long nnlocationId;
	/**
	 * A Boolean wrapper, so unlike the primitive flag below it can be null, and
	 * getLocationCanBeEmpty returns that null rather than false.
	 */
	@Transient
	private Boolean locationCanBeEmpty;
	/**
	 * Primitive, so it starts false on every instance until setLocationSelectionEnabled is called.
	 */
	@Transient
	private boolean locationSelectionEnabled;
	/**
	 * Held as text while idLokacija is a Long, so a caller comparing the two has to convert one of
	 * them.
	 */
	@Transient
	private String idLokacijaExclude;
	/**
	 * central is plain text with a table caption only; it has no form field.
	 */
	private String central;
	private String interniOpis;
	private String naziv;

	public Long getIdLokacija() {
		return idLokacija;
	}

	public void setIdLokacija(Long idLokacija) {
		this.idLokacija = idLokacija;
	}

	@TableProperties(captionKey = "LOCATION_NS")
	@FormProperties(captionKey = "LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	public Boolean getLocationCanBeEmpty() {
		return locationCanBeEmpty;
	}

	public void setLocationCanBeEmpty(Boolean locationCanBeEmpty) {
		this.locationCanBeEmpty = locationCanBeEmpty;
	}

	public boolean isLocationSelectionEnabled() {
		return locationSelectionEnabled;
	}

	public void setLocationSelectionEnabled(boolean locationSelectionEnabled) {
		this.locationSelectionEnabled = locationSelectionEnabled;
	}

	public String getIdLokacijaExclude() {
		return idLokacijaExclude;
	}

	public void setIdLokacijaExclude(String idLokacijaExclude) {
		this.idLokacijaExclude = idLokacijaExclude;
	}

	@TableProperties(captionKey = "CENTRAL_NS")
	public String getCentral() {
		return central;
	}

	public void setCentral(String central) {
		this.central = central;
	}

	@TableProperties(captionKey = "INTERNAL_DESCRIPTION_NS")
	@FormProperties(captionKey = "INTERNAL_DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getInterniOpis() {
		return interniOpis;
	}

	public void setInterniOpis(String interniOpis) {
		this.interniOpis = interniOpis;
	}

	@TableProperties(captionKey = "NAME_NS")
	@FormProperties(captionKey = "NAME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getNaziv() {
		return naziv;
	}

	public void setNaziv(String naziv) {
		this.naziv = naziv;
	}
}
