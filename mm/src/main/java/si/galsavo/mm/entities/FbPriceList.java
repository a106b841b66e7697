/*
 * Maps FBPRICELIST rows. Each is a named price list tied to one location id, with a date range, an
 * hour range, an optional day restriction and a Y/N active flag. The fbLocations list and newEntry
 * flag are transient and never stored. The class only holds values and checks none of the ranges
 * or day lists, so any code that reads them must validate them itself.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "FBPRICELIST")
public class FbPriceList implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idFbPriceList;
	/**
	 * Free string whose format is not checked here; nothing in this class consults
	 * useOnlyOnSpecificDays when it is read.
	 */
	private String days;
	/**
	 * Not persisted and not derived from idFbLocation; a caller must fill it.
	 */
	@Transient
	private List<FbLocation> fbLocations;
	@Transient
	private boolean newEntry;
	/**
	 * A Boolean wrapper, so null is possible alongside true and false.
	 */
	private Boolean useOnlyOnSpecificDays;
	private Long idFbLocation;
	@Column(name = "X_NAME")
	private String name;
	/**
	 * Hours are plain strings, so this class does no time parsing and no ordering check against
	 * hourTo.
	 */
	private String hourFrom;
	private String hourTo;
	private LocalDate dateFrom;
	private LocalDate dateTo;
	private String active;

	public String getDays() {
		return days;
	}

	public void setDays(String days) {
		this.days = days;
	}

	public List<FbLocation> getFbLocations() {
		return fbLocations;
	}

	public void setFbLocations(List<FbLocation> fbLocations) {
		this.fbLocations = fbLocations;
	}

	public Long getIdFbPriceList() {
		return idFbPriceList;
	}

	public void setIdFbPriceList(Long idFbPriceList) {
		this.idFbPriceList = idFbPriceList;
	}

	/**
	 * New when flagged or when the database has not yet assigned an id.
	 */
	public boolean isNewEntry() {
		return newEntry || idFbPriceList == null;
	}

	public void setNewEntry(boolean newEntry) {
		this.newEntry = newEntry;
	}

	@FormProperties(captionKey = "USE_ONLY_ON_SPECIFIC_DAYS", fieldType = FieldType.CHECK_BOX, checkBoxMapClass = Boolean.class)
	public Boolean getUseOnlyOnSpecificDays() {
		return useOnlyOnSpecificDays;
	}

	public void setUseOnlyOnSpecificDays(Boolean useOnlyOnSpecificDays) {
		this.useOnlyOnSpecificDays = useOnlyOnSpecificDays;
	}

	@FormProperties(captionKey = "ID_FB_LOCATION", fieldType = FieldType.COMBO_BOX, beanClass = FbLocation.class, beanIdClass = Long.class, beanPropertyId = "idFbLocation")
	public Long getIdFbLocation() {
		return idFbLocation;
	}

	public void setIdFbLocation(Long idFbLocation) {
		this.idFbLocation = idFbLocation;
	}

	@FormProperties(captionKey = "NAME")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@FormProperties(captionKey = "HOUR_FROM")
	public String getHourFrom() {
		return hourFrom;
	}

	public void setHourFrom(String hourFrom) {
		this.hourFrom = hourFrom;
	}

	@FormProperties(captionKey = "HOUR_TO")
	public String getHourTo() {
		return hourTo;
	}

	public void setHourTo(String hourTo) {
		this.hourTo = hourTo;
	}

	@FormProperties(captionKey = "DATE_FROM", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(LocalDate dateFrom) {
		this.dateFrom = dateFrom;
	}

	@FormProperties(captionKey = "DATE_TO", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateTo() {
		return dateTo;
	}

	public void setDateTo(LocalDate dateTo) {
		this.dateTo = dateTo;
	}

	/**
	 * The annotation maps the check box to "Y" and "N", so those are the two values the form
	 * writes here.
	 */
	@FormProperties(captionKey = "ACTIVE", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

}
