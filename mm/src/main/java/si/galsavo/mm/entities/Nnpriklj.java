/*
 * Nnpriklj is a JPA entity for table NNPRIKLJ, keyed by a database-generated nnprikljId. It holds
 * external identifiers and a timestamp, Long ids for Nnprivez, a location and lookup tables, the
 * decimals zacetnoStanje, koncnoStanje and meterHwValue, and several Y/N string flags. The fields
 * berthConnections, idLastnika and idPlovila are transient, so they are lost on reload. The
 * ValueNameRetrievable methods return nnprikljId as the value, opis as the name and interniOpis as
 * the internal description, and isOn and isOff both read zaseden.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.Alignment;
import si.galsavo.common.enums.DateShowType;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "NNPRIKLJ")
public class Nnpriklj implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY generation keeps nnprikljId null until insert, so getValue returns null for an
	 * unsaved row.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long nnprikljId;
	/**
	 * LocalDateTime carries no time zone; the stored value is whatever local time the caller set.
	 */
	private LocalDateTime extDate;
	private Long extId;
	private String extPontoon;
	private String extSocket;
	/**
	 * This and the other id fields are plain columns without JPA relationships, so no related
	 * entity is loaded with this one. The combo box annotations on the getters name the lookup
	 * classes.
	 */
	private Long idPrivez;
	private String invoiceAttachment;
	/**
	 * Precision 19 with scale 6 allows up to 13 integer digits and 6 decimal places. Every
	 * BigDecimal field in this class uses the same shape.
	 */
	@Column(precision = 19, scale = 6)
	private BigDecimal koncnoStanje;
	private Long nnlocationId;
	private String occupyNewAttachment;
	private String opis;
	private String oznaka;
	private String priklj;
	@Column(precision = 19, scale = 6)
	private BigDecimal zacetnoStanje;
	/**
	 * zaseden holds the Y/N string that isOn and isOff read.
	 */
	private String zaseden;
	/**
	 * These transient fields are not mapped to columns, so they are false or null after every
	 * load.
	 */
	@Transient
	private boolean berthConnections;
	@Column(precision = 19, scale = 6)
	private BigDecimal meterHwValue;
	private String interniOpis;
	private Long voltage;
	private Long amperage;
	private Long euus;
	private String pier;
	private String status;
	@Transient
	private Long idLastnika;
	@Transient
	private Long idPlovila;

	@TableProperties(captionKey = "ATTACHMENT_ID_NS", position = 1)
	@FormProperties(captionKey = "ATTACHMENT_ID_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public Long getNnprikljId() {
		return nnprikljId;
	}

	public void setNnprikljId(Long nnprikljId) {
		this.nnprikljId = nnprikljId;
	}

	@TableProperties(captionKey = "EXT_DATE_NS", position = 2, timeVisible = true)
	@FormProperties(captionKey = "EXT_DATE_NS", fieldType = FieldType.DATE_FIELD, dateShowType = DateShowType.DATE_AND_TIME)
	public LocalDateTime getExtDate() {
		return extDate;
	}

	public void setExtDate(LocalDateTime extDate) {
		this.extDate = extDate;
	}

	@FormProperties(captionKey = "EXT_ID_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public Long getExtId() {
		return extId;
	}

	public void setExtId(Long extId) {
		this.extId = extId;
	}

	@TableProperties(captionKey = "EXT_PONTOON_NS", position = 3)
	@FormProperties(captionKey = "EXT_PONTOON_NS", fieldType = FieldType.TEXT_FIELD)
	public String getExtPontoon() {
		return extPontoon;
	}

	public void setExtPontoon(String extPontoon) {
		this.extPontoon = extPontoon;
	}

	@TableProperties(captionKey = "EXT_SOCKET_NS", position = 4)
	@FormProperties(captionKey = "EXT_SOCKET_NS", fieldType = FieldType.TEXT_FIELD)
	public String getExtSocket() {
		return extSocket;
	}

	public void setExtSocket(String extSocket) {
		this.extSocket = extSocket;
	}

	/**
	 * The combo box annotation ties this Long to the idPrivez property of Nnprivez.
	 */
	@FormProperties(captionKey = "BERTH_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnprivez.class, beanIdClass = Long.class, beanPropertyId = "idPrivez")
	public Long getIdPrivez() {
		return idPrivez;
	}

	public void setIdPrivez(Long idPrivez) {
		this.idPrivez = idPrivez;
	}

	public String getInvoiceAttachment() {
		return invoiceAttachment;
	}

	public void setInvoiceAttachment(String invoiceAttachment) {
		this.invoiceAttachment = invoiceAttachment;
	}

	@TableProperties(captionKey = "FINAL_STATE_NS", position = 5, alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "FINAL_STATE_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getKoncnoStanje() {
		return koncnoStanje;
	}

	public void setKoncnoStanje(BigDecimal koncnoStanje) {
		this.koncnoStanje = koncnoStanje;
	}

	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	@FormProperties(captionKey = "OCCUPY_NEW_ATTACHMENT_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getOccupyNewAttachment() {
		return occupyNewAttachment;
	}

	public void setOccupyNewAttachment(String occupyNewAttachment) {
		this.occupyNewAttachment = occupyNewAttachment;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 6)
	@FormProperties(captionKey = "DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	/**
	 * oznaka is a String tied to the sifra property of Npriklj, unlike the Long ids used for the
	 * other lookups.
	 */
	@FormProperties(captionKey = "MARK_NS", fieldType = FieldType.COMBO_BOX, beanClass = Npriklj.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getOznaka() {
		return oznaka;
	}

	public void setOznaka(String oznaka) {
		this.oznaka = oznaka;
	}

	@FormProperties(captionKey = "ATTACHMENT_NS", fieldType = FieldType.TEXT_FIELD)
	public String getPriklj() {
		return priklj;
	}

	public void setPriklj(String priklj) {
		this.priklj = priklj;
	}

	@FormProperties(captionKey = "INITIAL_STATE_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getZacetnoStanje() {
		return zacetnoStanje;
	}

	public void setZacetnoStanje(BigDecimal zacetnoStanje) {
		this.zacetnoStanje = zacetnoStanje;
	}

	@FormProperties(captionKey = "OCCUPIED_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getZaseden() {
		return zaseden;
	}

	public void setZaseden(String zaseden) {
		this.zaseden = zaseden;
	}

	public boolean isBerthConnections() {
		return berthConnections;
	}

	public void setBerthConnections(boolean berthConnections) {
		this.berthConnections = berthConnections;
	}

	/**
	 * Stored separately from zacetnoStanje and koncnoStanje; nothing in this class relates the
	 * three values.
	 */
	@FormProperties(captionKey = "METER_HW_VALUE_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getMeterHwValue() {
		return meterHwValue;
	}

	public void setMeterHwValue(BigDecimal meterHwValue) {
		this.meterHwValue = meterHwValue;
	}

	@TableProperties(captionKey = "INTERNAL_DESCRIPTION_NS", position = 7)
	@FormProperties(captionKey = "INTERNAL_DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getInterniOpis() {
		return interniOpis;
	}

	public void setInterniOpis(String interniOpis) {
		this.interniOpis = interniOpis;
	}

	/**
	 * voltage, amperage and euus each store a Long tied to the id property of the class named in
	 * their annotation.
	 */
	@FormProperties(captionKey = "VOLTAGE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NnVoltage.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getVoltage() {
		return voltage;
	}

	public void setVoltage(Long voltage) {
		this.voltage = voltage;
	}

	@FormProperties(captionKey = "AMPERAGE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NnAmperage.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getAmperage() {
		return amperage;
	}

	public void setAmperage(Long amperage) {
		this.amperage = amperage;
	}

	@FormProperties(captionKey = "PLUG_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NnEuus.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getEuus() {
		return euus;
	}

	public void setEuus(Long euus) {
		this.euus = euus;
	}

	@FormProperties(captionKey = "PIER_NS", fieldType = FieldType.TEXT_FIELD)
	public String getPier() {
		return pier;
	}

	public void setPier(String pier) {
		this.pier = pier;
	}

	/**
	 * status has no table or form annotation and is stored as a free string.
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Transient, so JPA never fills this; it holds only what was set during this instance's
	 * lifetime.
	 */
	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	/**
	 * A null opis gives a null name even when the entity has an id.
	 */
	public String getName() {
		return opis;
	}

	public Object getValue() {
		return nnprikljId;
	}

	public String getInternalDesc() {
		return interniOpis;
	}

	/**
	 * True only for the exact string Y in zaseden; null, N or a lowercase y make it false.
	 */
	public boolean isOn() {
		return "Y".equals(zaseden);
	}

	/**
	 * The exact negation of isOn, so a null zaseden counts as off.
	 */
	public boolean isOff() {
		return !isOn();
	}
}
