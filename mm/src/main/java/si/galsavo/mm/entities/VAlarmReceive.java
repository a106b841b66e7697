/*
 * JPA entity over V_ALARMRECEIVE, one row per id, with columns such as userRecieve, nnlocationId,
 * userKreiranja, asociatedTable, asociatedData, plovilaId, kupciId, idAlarm, sfalarm, comment and
 * message texts, status and the datumKreiranja and datumZapadlost timestamps. Several transient
 * fields (numberOfRows, tablePropertySetId, createdReceivedType and the from/to dates) are never
 * persisted and sit beside the columns as form or in-memory values. The nested
 * AlarmCreatedReceivedType enum turns the transient createdReceivedType code into CREATED or
 * RECEIVED and lists both for an option group. isUnconfirmedAlarm turns the stored unconfirmed
 * text into a boolean.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.FormPropertiesSet;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.DateShowType;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.OrientationType;
import si.galsavo.common.messages.Translations;
import si.galsavo.common.utils.StringUtils;

@Entity
@Table(name = "V_ALARMRECEIVE")
public class VAlarmReceive implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long id;
	private String userRecieve;
	/**
	 * Transient: numberOfRows and tablePropertySetId have no table or form annotations and never
	 * reach the database.
	 */
	@Transient
	private Integer numberOfRows;
	@Transient
	private String tablePropertySetId;
	private Long nnlocationId;
	/**
	 * Stored as text; the form edits it as a check box mapping Y to checked and N to unchecked,
	 * and isUnconfirmedAlarm reads it as a boolean.
	 */
	private String unconfirmed;
	private String userKreiranja;
	private String asociatedTable;
	private String asociatedData;
	private Long plovilaId;
	private Long kupciId;
	private Long idAlarm;
	private String userComment;
	/**
	 * Transient code, C or R; AlarmCreatedReceivedType.fromCode decides how any other value is
	 * treated.
	 */
	@Transient
	private String createdReceivedType;
	private String status;
	/**
	 * The from/to bounds are transient. datumZapadlostDo is a LocalDateTime edited with date and
	 * time, while the other three bounds are plain LocalDate.
	 */
	@Transient
	private LocalDateTime datumZapadlostDo;
	/**
	 * TemporalType.TIMESTAMP maps this java.util.Date to a column holding both date and time, not
	 * the date only.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date datumKreiranja;
	@Transient
	private LocalDate datumKreiranjaDo;
	@Transient
	private LocalDate datumKreiranjaOd;
	@Transient
	private LocalDate datumZapadlostOd;
	private String kupciKodaJezika;
	private String kupciNdrzava;
	private Long sfalarm;
	private String userMessage;
	@Temporal(TemporalType.TIMESTAMP)
	private Date datumZapadlost;
	private String recieveDataBeautified;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "USER_RECIEVE_NS")
	public String getUserRecieve() {
		return userRecieve;
	}

	public void setUserRecieve(String userRecieve) {
		this.userRecieve = userRecieve;
	}

	public Integer getNumberOfRows() {
		return numberOfRows;
	}

	public void setNumberOfRows(Integer numberOfRows) {
		this.numberOfRows = numberOfRows;
	}

	public String getTablePropertySetId() {
		return tablePropertySetId;
	}

	public void setTablePropertySetId(String tablePropertySetId) {
		this.tablePropertySetId = tablePropertySetId;
	}

	@TableProperties(captionKey = "LOCATION_NS")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	@TableProperties(captionKey = "UNCONFIRMED_NS")
	@FormProperties(captionKey = "UNCONFIRMED_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" })
	@FormPropertiesSet(id = "mobile", formProperties = {})
	public String getUnconfirmed() {
		return unconfirmed;
	}

	public void setUnconfirmed(String unconfirmed) {
		this.unconfirmed = unconfirmed;
	}

	@TableProperties(captionKey = "USER_KREIRANJA_NS")
	@FormProperties(captionKey = "USER_KREIRANJA_NS", fieldType = FieldType.TEXT_FIELD)
	public String getUserKreiranja() {
		return userKreiranja;
	}

	public void setUserKreiranja(String userKreiranja) {
		this.userKreiranja = userKreiranja;
	}

	@TableProperties(captionKey = "ASOCIATED_TABLE_NS")
	public String getAsociatedTable() {
		return asociatedTable;
	}

	public void setAsociatedTable(String asociatedTable) {
		this.asociatedTable = asociatedTable;
	}

	@TableProperties(captionKey = "ASOCIATED_DATA_NS")
	public String getAsociatedData() {
		return asociatedData;
	}

	public void setAsociatedData(String asociatedData) {
		this.asociatedData = asociatedData;
	}

	/**
	 * visible = false declares plovilaId, and kupciId below, to the table builder while keeping
	 * them out of the shown columns.
	 */
	@TableProperties(captionKey = "PLOVILA_ID_NS", visible = false)
	public Long getPlovilaId() {
		return plovilaId;
	}

	public void setPlovilaId(Long plovilaId) {
		this.plovilaId = plovilaId;
	}

	@TableProperties(captionKey = "KUPCI_ID", visible = false)
	public Long getKupciId() {
		return kupciId;
	}

	public void setKupciId(Long kupciId) {
		this.kupciId = kupciId;
	}

	@TableProperties(captionKey = "ID_ALARM_NS")
	@FormProperties(captionKey = "ID_ALARM_NS", fieldType = FieldType.TEXT_FIELD)
	public Long getIdAlarm() {
		return idAlarm;
	}

	public void setIdAlarm(Long idAlarm) {
		this.idAlarm = idAlarm;
	}

	@TableProperties(captionKey = "USER_COMMENT_NS")
	@FormProperties(captionKey = "USER_COMMENT_NS", fieldType = FieldType.TEXT_FIELD)
	public String getUserComment() {
		return userComment;
	}

	public void setUserComment(String userComment) {
		this.userComment = userComment;
	}

	/**
	 * Horizontal option group with no empty choice allowed; the chosen NameValueData's value
	 * property supplies the String code.
	 */
	@FormProperties(captionKey = "CREATED_RECEIVED_TYPE", fieldType = FieldType.OPTION_GROUP, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value", orientationType = OrientationType.HORIZONTAL, nullSelectionAllowed = false)
	public String getCreatedReceivedType() {
		return createdReceivedType;
	}

	public void setCreatedReceivedType(String createdReceivedType) {
		this.createdReceivedType = createdReceivedType;
	}

	@TableProperties(captionKey = "STATUS_NS")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * DATE_AND_TIME asks for a time as well as a date, which fits the LocalDateTime type of this
	 * bound.
	 */
	@FormProperties(captionKey = "DATUM_ZAPADLOST_DO_NS", fieldType = FieldType.DATE_FIELD, dateShowType = DateShowType.DATE_AND_TIME)
	public LocalDateTime getDatumZapadlostDo() {
		return datumZapadlostDo;
	}

	public void setDatumZapadlostDo(LocalDateTime datumZapadlostDo) {
		this.datumZapadlostDo = datumZapadlostDo;
	}

	@TableProperties(captionKey = "DATUMKREIRANJA")
	@FormProperties(captionKey = "DATUMKREIRANJA", fieldType = FieldType.DATE_FIELD)
	public Date getDatumKreiranja() {
		return datumKreiranja;
	}

	public void setDatumKreiranja(Date datumKreiranja) {
		this.datumKreiranja = datumKreiranja;
	}

	@FormProperties(captionKey = "DATUM_KREIRANJA_DO_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDatumKreiranjaDo() {
		return datumKreiranjaDo;
	}

	public void setDatumKreiranjaDo(LocalDate datumKreiranjaDo) {
		this.datumKreiranjaDo = datumKreiranjaDo;
	}

	@FormProperties(captionKey = "DATUM_KREIRANJA_OD_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDatumKreiranjaOd() {
		return datumKreiranjaOd;
	}

	public void setDatumKreiranjaOd(LocalDate datumKreiranjaOd) {
		this.datumKreiranjaOd = datumKreiranjaOd;
	}

	@FormProperties(captionKey = "DATUM_ZAPADLOST_OD_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDatumZapadlostOd() {
		return datumZapadlostOd;
	}

	public void setDatumZapadlostOd(LocalDate datumZapadlostOd) {
		this.datumZapadlostOd = datumZapadlostOd;
	}

	/**
	 * Combo box over PrevodJeziki beans, keyed by their id and giving a String code.
	 */
	@TableProperties(captionKey = "KUPCI_KODA_JEZIKA_NS")
	@FormProperties(captionKey = "KUPCI_KODA_JEZIKA_NS", fieldType = FieldType.COMBO_BOX, beanClass = PrevodJeziki.class, beanIdClass = String.class, beanPropertyId = "id")
	public String getKupciKodaJezika() {
		return kupciKodaJezika;
	}

	public void setKupciKodaJezika(String kupciKodaJezika) {
		this.kupciKodaJezika = kupciKodaJezika;
	}

	/**
	 * Combo box over Nndrzave beans, keyed by their sifra property.
	 */
	@TableProperties(captionKey = "KUPCI_NDRZAVA_NS")
	@FormProperties(captionKey = "KUPCI_NDRZAVA_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nndrzave.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getKupciNdrzava() {
		return kupciNdrzava;
	}

	public void setKupciNdrzava(String kupciNdrzava) {
		this.kupciNdrzava = kupciNdrzava;
	}

	/**
	 * Holds the id of an Nnalarm picked in a combo box.
	 */
	@TableProperties(captionKey = "SFALARM_NS")
	@FormProperties(captionKey = "SFALARM_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnalarm.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getSfalarm() {
		return sfalarm;
	}

	public void setSfalarm(Long sfalarm) {
		this.sfalarm = sfalarm;
	}

	@TableProperties(captionKey = "USER_MESSAGE_NS")
	@FormProperties(captionKey = "USER_MESSAGE_NS", fieldType = FieldType.TEXT_AREA)
	public String getUserMessage() {
		return userMessage;
	}

	public void setUserMessage(String userMessage) {
		this.userMessage = userMessage;
	}

	@TableProperties(captionKey = "RECIEVE_DATA_BEAUTIFIED_NS")
	public String getRecieveDataBeautified() {
		return recieveDataBeautified;
	}

	public void setRecieveDataBeautified(String recieveDataBeautified) {
		this.recieveDataBeautified = recieveDataBeautified;
	}

	/**
	 * Worked out from the transient code on each call; because fromCode falls back to RECEIVED, a
	 * null createdReceivedType reads as RECEIVED.
	 */
	public AlarmCreatedReceivedType getAlarmCreatedReceivedType() {
		return AlarmCreatedReceivedType.fromCode(createdReceivedType);
	}

	/**
	 * Each constant pairs a short code stored in createdReceivedType with a translation key used
	 * for its label.
	 */
	public enum AlarmCreatedReceivedType {
		CREATED("C", "ALARM_CREATED"),
		RECEIVED("R", "ALARM_RECEIVED");

		private final String code;
		private final String transKey;

		AlarmCreatedReceivedType(String code, String transKey) {
			this.code = code;
			this.transKey = transKey;
		}

		public String getCode() {
			return code;
		}

		public boolean isCreated() {
			return this == CREATED;
		}

		public boolean isReceived() {
			return this == RECEIVED;
		}

		public static AlarmCreatedReceivedType fromCode(String code) {
			// Any code other than C, including null or an unknown letter, gives RECEIVED, so this
			// never returns null, unlike the fromCode methods of the other enums in this package.
			return CREATED.code.equals(code) ? CREATED : RECEIVED;
		}

		/**
		 * One NameValueData per constant in declaration order, CREATED then RECEIVED, with the
		 * name translated for the locale and the code as the value.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (AlarmCreatedReceivedType type : values()) {
				list.add(new NameValueData<>(Translations.get(locale, type.transKey), type.code));
			}
			return list;
		}
	}

	/**
	 * The rule for turning the text into a boolean lives in StringUtils.getBoolFromEngStr, not in
	 * this class.
	 */
	public boolean isUnconfirmedAlarm() {
		return StringUtils.getBoolFromEngStr(unconfirmed);
	}

	/**
	 * Stored column, shown in the table only; the transient datumZapadlostOd and datumZapadlostDo
	 * sit beside it as form-only fields.
	 */
	@TableProperties(captionKey = "DATUM_ZAPADLOST")
	public Date getDatumZapadlost() {
		return datumZapadlost;
	}

	public void setDatumZapadlost(Date datumZapadlost) {
		this.datumZapadlost = datumZapadlost;
	}
}
