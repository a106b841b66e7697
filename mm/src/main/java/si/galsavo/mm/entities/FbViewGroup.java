/*
 * Persists a display group tied to an FB location id, with a description, colour, style name, Y/N
 * active flag, product column count and text sort key. It also carries three flags set by callers
 * that are never stored: activeStatus, idArtikelParamInGroup and fbLocationCanBeEmpty. As a
 * value/name pair it offers its id as the value and its description as the name. Equality follows
 * the id, and the hash is a class-wide constant.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.interfaces.ActiveStatusRetrievable;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "FBVIEWGROUP")
public class FbViewGroup implements Serializable, ValueNameRetrievable, ActiveStatusRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idFbViewGroup;
	private String description;
	private String styleNameFromColor;
	/**
	 * Not persisted and not derived from active: it holds whatever setActiveStatus last stored,
	 * and it is false by default.
	 */
	@Transient
	private boolean activeStatus;
	/**
	 * In-memory flag only; it is false after loading until a caller sets it.
	 */
	@Transient
	private boolean idArtikelParamInGroup;
	private String color;
	private Long idFbLocation;
	@Transient
	private boolean newEntry;
	/**
	 * A boxed Boolean, so it may be null as well as true or false; it is not stored.
	 */
	@Transient
	private Boolean fbLocationCanBeEmpty;
	private String active;
	/**
	 * Entered through a numeric input; as an Integer it is null when unset.
	 */
	private Integer productColumns;
	/**
	 * Mapped to column X_SORT instead of the field name. The value is text, so "10" orders before
	 * "9" when compared as strings.
	 */
	@Column(name = "X_SORT")
	private String sort;

	@TableProperties(captionKey = "DESCRIPTION")
	@FormProperties(captionKey = "DESCRIPTION", fieldType = FieldType.TEXT_AREA)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@TableProperties(captionKey = "STYLE_NAME_FROM_COLOR")
	public String getStyleNameFromColor() {
		return styleNameFromColor;
	}

	public void setStyleNameFromColor(String styleNameFromColor) {
		this.styleNameFromColor = styleNameFromColor;
	}

	/**
	 * Returns the transient flag, unlike FbReservationStatus, whose isActiveStatus tests active
	 * for "Y".
	 */
	public boolean isActiveStatus() {
		return activeStatus;
	}

	public void setActiveStatus(boolean activeStatus) {
		this.activeStatus = activeStatus;
	}

	public boolean isIdArtikelParamInGroup() {
		return idArtikelParamInGroup;
	}

	public void setIdArtikelParamInGroup(boolean idArtikelParamInGroup) {
		this.idArtikelParamInGroup = idArtikelParamInGroup;
	}

	public Long getIdFbViewGroup() {
		return idFbViewGroup;
	}

	public void setIdFbViewGroup(Long idFbViewGroup) {
		this.idFbViewGroup = idFbViewGroup;
	}

	@TableProperties(captionKey = "COLOR")
	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	@TableProperties(captionKey = "ID_FB_LOCATION")
	@FormProperties(captionKey = "ID_FB_LOCATION", fieldType = FieldType.COMBO_BOX, beanClass = FbLocation.class, beanIdClass = Long.class, beanPropertyId = "idFbLocation")
	public Long getIdFbLocation() {
		return idFbLocation;
	}

	public void setIdFbLocation(Long idFbLocation) {
		this.idFbLocation = idFbLocation;
	}

	public boolean isNewEntry() {
		// New when flagged, or when no id has been generated yet.
		return newEntry || idFbViewGroup == null;
	}

	public void setNewEntry(boolean newEntry) {
		this.newEntry = newEntry;
	}

	@TableProperties(captionKey = "FB_LOCATION_CAN_BE_EMPTY")
	public Boolean getFbLocationCanBeEmpty() {
		return fbLocationCanBeEmpty;
	}

	public void setFbLocationCanBeEmpty(Boolean fbLocationCanBeEmpty) {
		this.fbLocationCanBeEmpty = fbLocationCanBeEmpty;
	}

	@TableProperties(captionKey = "ACTIVE")
	@FormProperties(captionKey = "ACTIVE", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	@TableProperties(captionKey = "PRODUCT_COLUMNS")
	@FormProperties(captionKey = "PRODUCT_COLUMNS", inputType = InputType.NUMBER)
	public Integer getProductColumns() {
		return productColumns;
	}

	public void setProductColumns(Integer productColumns) {
		this.productColumns = productColumns;
	}

	@TableProperties(captionKey = "SORT")
	@FormProperties(captionKey = "SORT")
	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public Object getValue() {
		return idFbViewGroup;
	}

	public String getName() {
		return description;
	}

	public String getInternalDesc() {
		return description;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof FbViewGroup)) {
			return false;
		}
		// Unsaved groups with a null id are equal only to themselves.
		return idFbViewGroup != null && idFbViewGroup.equals(((FbViewGroup) o).idFbViewGroup);
	}

	@Override
	public int hashCode() {
		// The class-wide constant keeps the hash stable across id assignment, at the cost of every
		// group landing in the same hash bucket.
		return getClass().hashCode();
	}
}
