/*
 * Maps one note row of V_PLOVILABELEZKE and also serves as a filter holder. The @Transient fields
 * (date range, row count, type and subtype id lists, vessel id list, owner text and more) are
 * never persisted and are filled only by callers. Persistent and filter values share one instance,
 * so form inputs such as DATE_FROM_FILTER_NS sit beside stored ones such as NOTE_NS. The single
 * type and subtype columns have matching transient id lists. isOwnerKnown and isVesselKnown derive
 * flags from the two nullable ids.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_PLOVILABELEZKE")
public class VPlovilabelezke implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idPlbelezke;
	/**
	 * These are filter bounds only. The stored moment is datum, a LocalDateTime, so comparing a
	 * LocalDate bound against it needs one side converted first.
	 */
	@Transient
	private LocalDate dateFromFilter;
	@Transient
	private LocalDate dateToFilter;
	/**
	 * Boxed, so it stays null until set; unboxing it without a check throws NullPointerException.
	 */
	@Transient
	private Integer numberOfRows;
	/**
	 * Boxed Boolean, so it has three states: null, true and false.
	 */
	@Transient
	private Boolean multiselectTypeFilter;
	private Long kupciId;
	private String veljavna;
	private String kupciManager;
	/**
	 * The column is named X_TYPE explicitly, because the default mapping would otherwise use the
	 * field name type.
	 */
	@Column(name = "X_TYPE")
	private Long type;
	private Long subtype;
	@Transient
	private List<Long> typeIdList;
	@Transient
	private List<Long> subtypeIdList;
	private Long idplovila;
	/**
	 * Transient with no annotated getter, so it is neither stored nor shown; callers set it on
	 * each instance.
	 */
	@Transient
	private Long idWebCall;
	@Transient
	private List<Long> idPlovilaList;
	private String belezka;
	private String kupciVrsta;
	@Transient
	private String ownerFilter;
	private String plovilaIme;
	private LocalDateTime datum;

	public Long getIdPlbelezke() {
		return idPlbelezke;
	}

	public void setIdPlbelezke(Long idPlbelezke) {
		this.idPlbelezke = idPlbelezke;
	}

	@FormProperties(captionKey = "DATE_FROM_FILTER_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateFromFilter() {
		return dateFromFilter;
	}

	public void setDateFromFilter(LocalDate dateFromFilter) {
		this.dateFromFilter = dateFromFilter;
	}

	@FormProperties(captionKey = "DATE_TO_FILTER_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateToFilter() {
		return dateToFilter;
	}

	public void setDateToFilter(LocalDate dateToFilter) {
		this.dateToFilter = dateToFilter;
	}

	public Integer getNumberOfRows() {
		return numberOfRows;
	}

	public void setNumberOfRows(Integer numberOfRows) {
		this.numberOfRows = numberOfRows;
	}

	public Boolean getMultiselectTypeFilter() {
		return multiselectTypeFilter;
	}

	public void setMultiselectTypeFilter(Boolean multiselectTypeFilter) {
		this.multiselectTypeFilter = multiselectTypeFilter;
	}

	/**
	 * Listed in table metadata with visible false, so the owner id stays on each row without being
	 * displayed. isOwnerKnown reads the same field.
	 */
	@TableProperties(captionKey = "KUPCI_ID", visible = false)
	public Long getKupciId() {
		return kupciId;
	}

	public void setKupciId(Long kupciId) {
		this.kupciId = kupciId;
	}

	/**
	 * Shown as a check box mapped to the strings Y and N, the same convention as inMarinaActual on
	 * vessels.
	 */
	@TableProperties(captionKey = "VELJAVNA_NS")
	@FormProperties(captionKey = "VELJAVNA_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getVeljavna() {
		return veljavna;
	}

	public void setVeljavna(String veljavna) {
		this.veljavna = veljavna;
	}

	@TableProperties(captionKey = "KUPCI_MANAGER_NS")
	@FormProperties(captionKey = "KUPCI_MANAGER_NS", fieldType = FieldType.TEXT_FIELD)
	public String getKupciManager() {
		return kupciManager;
	}

	public void setKupciManager(String kupciManager) {
		this.kupciManager = kupciManager;
	}

	/**
	 * The combo is keyed by the Long id property of NplovilabelezkeType beans, so type stores that
	 * id.
	 */
	@TableProperties(captionKey = "TYPE_NS")
	@FormProperties(captionKey = "TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NplovilabelezkeType.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getType() {
		return type;
	}

	public void setType(Long type) {
		this.type = type;
	}

	/**
	 * The subtype combo works the same way, keyed by the Long id of NplovilabelezkeSubtype beans.
	 */
	@TableProperties(captionKey = "SUBTYPE_NS")
	@FormProperties(captionKey = "SUBTYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NplovilabelezkeSubtype.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getSubtype() {
		return subtype;
	}

	public void setSubtype(Long subtype) {
		this.subtype = subtype;
	}

	public List<Long> getTypeIdList() {
		return typeIdList;
	}

	public void setTypeIdList(List<Long> typeIdList) {
		this.typeIdList = typeIdList;
	}

	public List<Long> getSubtypeIdList() {
		return subtypeIdList;
	}

	public void setSubtypeIdList(List<Long> subtypeIdList) {
		this.subtypeIdList = subtypeIdList;
	}

	/**
	 * The field name idplovila, with a lower-case l, drives the default column mapping, and
	 * isVesselKnown reads it, so renaming the field changes both.
	 */
	@TableProperties(captionKey = "ID_PLOVILA", visible = false)
	public Long getIdplovila() {
		return idplovila;
	}

	public void setIdplovila(Long idplovila) {
		this.idplovila = idplovila;
	}

	public Long getIdWebCall() {
		return idWebCall;
	}

	public void setIdWebCall(Long idWebCall) {
		this.idWebCall = idWebCall;
	}

	public List<Long> getIdPlovilaList() {
		return idPlovilaList;
	}

	public void setIdPlovilaList(List<Long> idPlovilaList) {
		this.idPlovilaList = idPlovilaList;
	}

	@TableProperties(captionKey = "NOTE_NS")
	@FormProperties(captionKey = "NOTE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getBelezka() {
		return belezka;
	}

	public void setBelezka(String belezka) {
		this.belezka = belezka;
	}

	@TableProperties(captionKey = "KUPCI_VRSTA_NS")
	@FormProperties(captionKey = "KUPCI_VRSTA_NS", fieldType = FieldType.TEXT_FIELD)
	public String getKupciVrsta() {
		return kupciVrsta;
	}

	public void setKupciVrsta(String kupciVrsta) {
		this.kupciVrsta = kupciVrsta;
	}

	@FormProperties(captionKey = "OWNER_FILTER_NS", fieldType = FieldType.TEXT_FIELD)
	public String getOwnerFilter() {
		return ownerFilter;
	}

	public void setOwnerFilter(String ownerFilter) {
		this.ownerFilter = ownerFilter;
	}

	@TableProperties(captionKey = "PLOVILA_IME_NS")
	@FormProperties(captionKey = "PLOVILA_IME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getPlovilaIme() {
		return plovilaIme;
	}

	public void setPlovilaIme(String plovilaIme) {
		this.plovilaIme = plovilaIme;
	}

	public boolean isOwnerKnown() {
		return kupciId != null;
	}

	/**
	 * Same rule for the vessel: a note with idplovila 42 reports true, and one with a NULL column
	 * reports false.
	 */
	public boolean isVesselKnown() {
		return idplovila != null;
	}
	/**
	 * Date and time of the note; the transient dateFromFilter and dateToFilter hold the date range
	 * entered in the form.
	 */
	@TableProperties(captionKey = "DATE_NS")
	public LocalDateTime getDatum() {
		return datum;
	}

	public void setDatum(LocalDateTime datum) {
		this.datum = datum;
	}

}
