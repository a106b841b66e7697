/*
 * Maps one MPRICELIST row: a price list with a description, a fromDate and toDate, an act flag and
 * an idPriceListExclude. Through ValueNameRetrievable, code that uses that interface sees
 * idPricelist as the value and description as the name. Equality follows the database id, and
 * hashing is constant per class so the hash survives the id being assigned on insert.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "MPRICELIST")
public class MPriceList implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idPricelist;
	private boolean selectAll;
	private String act;
	private Long idPriceListExclude;
	@Transient
	private boolean newEntry;
	private String description;
	private LocalDate fromDate;
	private LocalDate toDate;

	public Long getIdPricelist() {
		return idPricelist;
	}

	public void setIdPricelist(Long idPricelist) {
		this.idPricelist = idPricelist;
	}

	@TableProperties(captionKey = "SELECT_ALL")
	public boolean isSelectAll() {
		return selectAll;
	}

	public void setSelectAll(boolean selectAll) {
		this.selectAll = selectAll;
	}

	/**
	 * The check box writes "Y" when ticked and "N" when not. act therefore holds one of those
	 * strings, or null if it was never set.
	 */
	@TableProperties(captionKey = "ACT")
	@FormProperties(captionKey = "ACT", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	@TableProperties(captionKey = "ID_PRICE_LIST_EXCLUDE")
	public Long getIdPriceListExclude() {
		return idPriceListExclude;
	}

	public void setIdPriceListExclude(Long idPriceListExclude) {
		this.idPriceListExclude = idPriceListExclude;
	}

	/**
	 * True for an explicitly flagged row or for any row without an id. With IDENTITY generation,
	 * that covers every row not yet inserted.
	 */
	public boolean isNewEntry() {
		return newEntry || idPricelist == null;
	}

	public void setNewEntry(boolean newEntry) {
		this.newEntry = newEntry;
	}

	@TableProperties(captionKey = "DESCRIPTION")
	@FormProperties(captionKey = "DESCRIPTION", fieldType = FieldType.TEXT_AREA)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@TableProperties(captionKey = "FROM_DATE")
	@FormProperties(captionKey = "FROM_DATE", fieldType = FieldType.DATE_FIELD)
	public LocalDate getFromDate() {
		return fromDate;
	}

	public void setFromDate(LocalDate fromDate) {
		this.fromDate = fromDate;
	}

	@TableProperties(captionKey = "TO_DATE")
	@FormProperties(captionKey = "TO_DATE", fieldType = FieldType.DATE_FIELD)
	public LocalDate getToDate() {
		return toDate;
	}

	public void setToDate(LocalDate toDate) {
		this.toDate = toDate;
	}

	/**
	 * getValue and getName form the ValueNameRetrievable pair. getInternalDesc returns the same
	 * description as getName.
	 */
	public Object getValue() {
		return idPricelist;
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
		if (!(o instanceof MPriceList)) {
			return false;
		}
		return idPricelist != null && idPricelist.equals(((MPriceList) o).idPricelist);
	}

	/**
	 * All instances share their class's hash, so an entity put in a HashSet before insert is still
	 * found after the database assigns idPricelist. equals then tells rows apart by id.
	 */
	@Override
	public int hashCode() {
		return getClass().hashCode();
	}
}
