/*
 * Maps rows of V_NNPRIKLJ onto a serializable JPA entity that also carries many @Transient members
 * alongside its persisted columns. Those transient members are form check boxes, filters and
 * per-row table toggles, and they are never stored. Persisted columns get TableProperties
 * captions, and the filter-style transient fields get FormProperties check boxes or combo boxes.
 * Three table toggles share the property set "tablePropertyUpdateAttachmentState" and are editable
 * in the table, as is newState. Nullable Boolean flags used as conditions, namely
 * berthConnections, alarmState and dockConnections, each have an extra is-method that turns null
 * into false.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;

@Entity
@Table(name = "V_NNPRIKLJ")
public class VNnpriklj implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * nnprikljId is the primary key. getId exposes the same value under the name id, with no
	 * matching setter.
	 */
	@Id
	private Long nnprikljId;
	@Transient
	private boolean free;
	@Transient
	private Boolean confirmSelection;
	@Transient
	private List<Long> idPrivezList;
	private Long idPrivez;
	private Long nnlocationId;
	@Transient
	private Boolean berthConnections;
	private String nnprivezKategorija;
	private String nprikljStateCheck;
	private String status;
	/**
	 * alarmState is persisted, unlike the other Boolean flags. A null column value stays null
	 * here, and only isAlarmState collapses it to false.
	 */
	private Boolean alarmState;
	@Transient
	private String oznakaFilter;
	@Transient
	private Boolean occupied;
	@Transient
	private Boolean hardwareState;
	private String oznaka;
	private String nnprivezNPriveza;
	@Transient
	private Boolean filterContractBoats;
	@Transient
	private Boolean filterAlarmStates;
	/**
	 * selected and invoice start false and occupy starts true, even on loaded rows. JPA builds
	 * entities through the no-arg constructor, so these initializers run, and the values are never
	 * read from the table.
	 */
	@Transient
	private Boolean selected = false;
	@Transient
	private Boolean invoice = false;
	@Transient
	private Boolean occupy = true;
	private Long prikljIdLastnika;
	private Long prikljIdPlovila;
	private Long prikljId;
	private String prikljObracunan;
	private BigDecimal prikljZacetnoStanje;
	private Long prikljIdPriklj;
	private LocalDateTime readDate;
	private BigDecimal newState;
	private String dockCode;
	@Transient
	private Boolean dockConnections;
	private Long extId;
	private String opis;
	private BigDecimal meterHwValue;

	public Long getNnprikljId() {
		return nnprikljId;
	}

	public void setNnprikljId(Long nnprikljId) {
		this.nnprikljId = nnprikljId;
	}

	public Long getId() {
		return nnprikljId;
	}

	@FormProperties(captionKey = "FREE_NS", fieldType = FieldType.CHECK_BOX)
	public boolean isFree() {
		return free;
	}

	public void setFree(boolean free) {
		this.free = free;
	}

	public Boolean getConfirmSelection() {
		return confirmSelection;
	}

	public void setConfirmSelection(Boolean confirmSelection) {
		this.confirmSelection = confirmSelection;
	}

	public List<Long> getIdPrivezList() {
		return idPrivezList;
	}

	public void setIdPrivezList(List<Long> idPrivezList) {
		this.idPrivezList = idPrivezList;
	}

	@TableProperties(captionKey = "BERTH_NS")
	public Long getIdPrivez() {
		return idPrivez;
	}

	public void setIdPrivez(Long idPrivez) {
		this.idPrivez = idPrivez;
	}

	@TableProperties(captionKey = "LOCATION_NS")
	@FormProperties(captionKey = "LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	@FormProperties(captionKey = "BERTH_CONNECTIONS_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getBerthConnections() {
		return berthConnections;
	}

	public void setBerthConnections(Boolean berthConnections) {
		this.berthConnections = berthConnections;
	}

	/**
	 * Null-safe view of berthConnections: TRUE gives true, while null and FALSE give false.
	 * getBerthConnections still returns null when nothing was set.
	 */
	public boolean isBerthConnections() {
		return Boolean.TRUE.equals(berthConnections);
	}

	@TableProperties(captionKey = "NNPRIVEZ_KATEGORIJA_NS")
	@FormProperties(captionKey = "NNPRIVEZ_KATEGORIJA_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnpomol.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getNnprivezKategorija() {
		return nnprivezKategorija;
	}

	public void setNnprivezKategorija(String nnprivezKategorija) {
		this.nnprivezKategorija = nnprivezKategorija;
	}

	@TableProperties(captionKey = "NPRIKLJ_STATE_CHECK_NS")
	public String getNprikljStateCheck() {
		return nprikljStateCheck;
	}

	public void setNprikljStateCheck(String nprikljStateCheck) {
		this.nprikljStateCheck = nprikljStateCheck;
	}

	@TableProperties(captionKey = "STATUS_NS")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Boolean getAlarmState() {
		return alarmState;
	}

	public void setAlarmState(Boolean alarmState) {
		this.alarmState = alarmState;
	}

	/**
	 * Same null-to-false collapse as isBerthConnections, applied to the persisted alarmState
	 * column.
	 */
	public boolean isAlarmState() {
		return Boolean.TRUE.equals(alarmState);
	}

	/**
	 * The filter combo box takes its String choice from the value property of NameValueData
	 * entries. The chosen value is held only in memory.
	 */
	@FormProperties(captionKey = "OZNAKA_FILTER_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getOznakaFilter() {
		return oznakaFilter;
	}

	public void setOznakaFilter(String oznakaFilter) {
		this.oznakaFilter = oznakaFilter;
	}

	@FormProperties(captionKey = "OCCUPIED_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getOccupied() {
		return occupied;
	}

	public void setOccupied(Boolean occupied) {
		this.occupied = occupied;
	}

	@FormProperties(captionKey = "HARDWARE_STATE_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getHardwareState() {
		return hardwareState;
	}

	public void setHardwareState(Boolean hardwareState) {
		this.hardwareState = hardwareState;
	}

	/**
	 * The combo box stores the chosen Npriklj's String sifra into oznaka. The same getter also
	 * supplies a table column.
	 */
	@TableProperties(captionKey = "MARK_NS")
	@FormProperties(captionKey = "MARK_NS", fieldType = FieldType.COMBO_BOX, beanClass = Npriklj.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getOznaka() {
		return oznaka;
	}

	public void setOznaka(String oznaka) {
		this.oznaka = oznaka;
	}

	@TableProperties(captionKey = "NNPRIVEZ_NPRIVEZA_NS")
	@FormProperties(captionKey = "NNPRIVEZ_NPRIVEZA_NS", fieldType = FieldType.TEXT_FIELD)
	public String getNnprivezNPriveza() {
		return nnprivezNPriveza;
	}

	public void setNnprivezNPriveza(String nnprivezNPriveza) {
		this.nnprivezNPriveza = nnprivezNPriveza;
	}

	@FormProperties(captionKey = "FILTER_CONTRACT_BOATS_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getFilterContractBoats() {
		return filterContractBoats;
	}

	public void setFilterContractBoats(Boolean filterContractBoats) {
		this.filterContractBoats = filterContractBoats;
	}

	@FormProperties(captionKey = "FILTER_ALARM_STATES_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getFilterAlarmStates() {
		return filterAlarmStates;
	}

	public void setFilterAlarmStates(Boolean filterAlarmStates) {
		this.filterAlarmStates = filterAlarmStates;
	}

	/**
	 * The three toggles in property set tablePropertyUpdateAttachmentState are editable check
	 * boxes. selected has position -3, below the 90 of invoice and the 91 of occupy.
	 */
	@TableProperties(propertySetIds = { "tablePropertyUpdateAttachmentState" }, captionKey = "SELECTED_NS", position = -3, readOnly = false, formFieldType = FieldType.CHECK_BOX)
	public Boolean getSelected() {
		return selected;
	}

	public void setSelected(Boolean selected) {
		this.selected = selected;
	}

	/**
	 * Editable invoice check box in the same property set. It defaults to false and is never
	 * persisted.
	 */
	@TableProperties(propertySetIds = { "tablePropertyUpdateAttachmentState" }, captionKey = "INVOICE_NS", position = 90, readOnly = false, formFieldType = FieldType.CHECK_BOX)
	public Boolean getInvoice() {
		return invoice;
	}

	public void setInvoice(Boolean invoice) {
		this.invoice = invoice;
	}

	/**
	 * Editable occupy check box in the same property set. It defaults to true, unlike the other
	 * two toggles.
	 */
	@TableProperties(propertySetIds = { "tablePropertyUpdateAttachmentState" }, captionKey = "OCCUPY_NEW_ATTACHMENT_NS", position = 91, readOnly = false, formFieldType = FieldType.CHECK_BOX)
	public Boolean getOccupy() {
		return occupy;
	}

	public void setOccupy(Boolean occupy) {
		this.occupy = occupy;
	}

	@TableProperties(captionKey = "PRIKLJ_ID_LASTNIKA_NS")
	public Long getPrikljIdLastnika() {
		return prikljIdLastnika;
	}

	public void setPrikljIdLastnika(Long prikljIdLastnika) {
		this.prikljIdLastnika = prikljIdLastnika;
	}

	@TableProperties(captionKey = "PRIKLJ_ID_PLOVILA_NS")
	public Long getPrikljIdPlovila() {
		return prikljIdPlovila;
	}

	public void setPrikljIdPlovila(Long prikljIdPlovila) {
		this.prikljIdPlovila = prikljIdPlovila;
	}

	@TableProperties(captionKey = "PRIKLJ_ID_NS")
	public Long getPrikljId() {
		return prikljId;
	}

	public void setPrikljId(Long prikljId) {
		this.prikljId = prikljId;
	}

	@TableProperties(captionKey = "PRIKLJ_OBRACUNAN_NS")
	public String getPrikljObracunan() {
		return prikljObracunan;
	}

	public void setPrikljObracunan(String prikljObracunan) {
		this.prikljObracunan = prikljObracunan;
	}

	@TableProperties(captionKey = "PRIKLJ_ZACETNO_STANJE_NS")
	public BigDecimal getPrikljZacetnoStanje() {
		return prikljZacetnoStanje;
	}

	public void setPrikljZacetnoStanje(BigDecimal prikljZacetnoStanje) {
		this.prikljZacetnoStanje = prikljZacetnoStanje;
	}

	@TableProperties(captionKey = "PRIKLJ_ID_PRIKLJ_NS")
	public Long getPrikljIdPriklj() {
		return prikljIdPriklj;
	}

	public void setPrikljIdPriklj(Long prikljIdPriklj) {
		this.prikljIdPriklj = prikljIdPriklj;
	}

	@TableProperties(captionKey = "READ_DATE_NS")
	public LocalDateTime getReadDate() {
		return readDate;
	}

	public void setReadDate(LocalDateTime readDate) {
		this.readDate = readDate;
	}

	/**
	 * newState is editable with a NUMBER input type. Unlike the three editable toggles, it belongs
	 * to no propertySetIds, and it is a persisted column rather than a transient one.
	 */
	@TableProperties(captionKey = "NEW_STATE_NS", readOnly = false, formFieldInputType = InputType.NUMBER)
	public BigDecimal getNewState() {
		return newState;
	}

	public void setNewState(BigDecimal newState) {
		this.newState = newState;
	}

	/**
	 * Like nnprivezKategorija, dockCode takes the String sifra of a chosen Nnpomol, so both combo
	 * boxes draw on the same Nnpomol records.
	 */
	@TableProperties(captionKey = "DOCK_CODE_NS")
	@FormProperties(captionKey = "DOCK_CODE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnpomol.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getDockCode() {
		return dockCode;
	}

	public void setDockCode(String dockCode) {
		this.dockCode = dockCode;
	}

	@FormProperties(captionKey = "DOCK_CONNECTIONS_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getDockConnections() {
		return dockConnections;
	}

	public void setDockConnections(Boolean dockConnections) {
		this.dockConnections = dockConnections;
	}

	/**
	 * Null-safe view of dockConnections: only Boolean.TRUE yields true, and an unset filter reads
	 * as false.
	 */
	public boolean isDockConnections() {
		return Boolean.TRUE.equals(dockConnections);
	}

	@TableProperties(captionKey = "EXT_ID_NS")
	@FormProperties(captionKey = "EXT_ID_NS", fieldType = FieldType.TEXT_FIELD)
	public Long getExtId() {
		return extId;
	}

	public void setExtId(Long extId) {
		this.extId = extId;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS")
	@FormProperties(captionKey = "DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	@TableProperties(captionKey = "METER_HW_VALUE_NS")
	public BigDecimal getMeterHwValue() {
		return meterHwValue;
	}

	public void setMeterHwValue(BigDecimal meterHwValue) {
		this.meterHwValue = meterHwValue;
	}
}
