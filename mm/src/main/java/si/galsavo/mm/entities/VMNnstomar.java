/*
 * Maps rows of V_MNNSTOMAR to a serializable JPA entity keyed by the String sifra, and implements
 * ActiveStatusRetrievable. The akt column holds the active marker as a string, and isActiveStatus
 * turns it into a boolean. locationCanBeEmpty and filter are transient and held only in memory.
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
import si.galsavo.common.interfaces.ActiveStatusRetrievable;

@Entity
@Table(name = "V_MNNSTOMAR")
public class VMNnstomar implements Serializable, ActiveStatusRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	private String sifra;
	private Long nnlocationId;
	/**
	 * Transient primitive that is false on construction and never loaded from the row.
	 */
	@Transient
	private boolean locationCanBeEmpty;
	private String akt;
	@Transient
	private Long filter;
	private String opis;

	public String getSifra() {
		return sifra;
	}

	public void setSifra(String sifra) {
		this.sifra = sifra;
	}

	@TableProperties(captionKey = "NNLOCATION_ID")
	@FormProperties(captionKey = "NNLOCATION_ID", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	public boolean isLocationCanBeEmpty() {
		return locationCanBeEmpty;
	}

	public void setLocationCanBeEmpty(boolean locationCanBeEmpty) {
		this.locationCanBeEmpty = locationCanBeEmpty;
	}

	/**
	 * Check-box metadata maps true to Y and false to N, which matches the Y test in
	 * isActiveStatus.
	 */
	@TableProperties(captionKey = "AKT_NS")
	@FormProperties(captionKey = "AKT_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getAkt() {
		return akt;
	}

	public void setAkt(String akt) {
		this.akt = akt;
	}

	/**
	 * Compares against the constant first, so a null akt gives false instead of throwing; only an
	 * exact Y counts as active, so N, lowercase y or null all return false.
	 */
	public boolean isActiveStatus() {
		return "Y".equals(akt);
	}

	@FormProperties(captionKey = "FILTER", fieldType = FieldType.COMBO_BOX, beanClass = Nnstofilter.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getFilter() {
		return filter;
	}

	public void setFilter(Long filter) {
		this.filter = filter;
	}

	@TableProperties(captionKey = "OPIS")
	@FormProperties(captionKey = "OPIS", fieldType = FieldType.TEXT_FIELD)
	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}
}
