/*
 * Maps rows of the V_KUPCIACTIVITY table to a Serializable JPA entity keyed by idKupciActivity. It
 * adds two transient LocalDate values and a transient id list that JPA does not persist. Fields
 * are reached through plain getters and setters, whose TableProperties and FormProperties
 * annotations give caption keys, field types, hidden columns and combo-box option sources. The
 * only derived check, isOwnerKnown, tests kupciId rather than the primary key.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_KUPCIACTIVITY")
public class VKupciActivity implements Serializable {
	/**
	 * Fixed version for Java serialization; change it only when the serialized fields stop being
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Primary key. Unlike in VKupci, isOwnerKnown here does not look at it.
	 */
	@Id
	private Long idKupciActivity;
	/**
	 * Transient dates kept apart from the persistent activityDateFrom. JPA ignores them, but Java
	 * serialization still writes them, since they lack the transient keyword, and both start null.
	 */
	@Transient
	private LocalDate activityDateFromFilterFrom;
	@Transient
	private LocalDate activityDateFromFilterTo;
	/**
	 * isOwnerKnown tests this value, so a null here makes that method return false even when
	 * idKupciActivity is set.
	 */
	private Long kupciId;
	private String activityCompleted;
	private String activityStatus;
	private String kupciManager;
	/**
	 * Not persisted. The setter keeps the caller's list reference, so later changes the caller
	 * makes to that list show up here.
	 */
	@Transient
	private List<Long> idKupciActivityList;
	private Long activityType;
	private String activityDescription;
	private LocalDate activityDateFrom;
	private String kupciPriimek;
	private String kupciIme;
	private Long idActivity;
	private String activitySource;
	private String kupciIdMember;
	private String kupciKodaJezika;
	private String kupciNdrzava;
	private String kupciVrsta;

	public Long getIdKupciActivity() {
		return idKupciActivity;
	}

	public void setIdKupciActivity(Long idKupciActivity) {
		this.idKupciActivity = idKupciActivity;
	}

	@FormProperties(captionKey = "ACTIVITY_DATE_FROM_FILTER_FROM_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getActivityDateFromFilterFrom() {
		return activityDateFromFilterFrom;
	}

	public void setActivityDateFromFilterFrom(LocalDate activityDateFromFilterFrom) {
		this.activityDateFromFilterFrom = activityDateFromFilterFrom;
	}

	@FormProperties(captionKey = "ACTIVITY_DATE_FROM_FILTER_TO_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getActivityDateFromFilterTo() {
		return activityDateFromFilterTo;
	}

	public void setActivityDateFromFilterTo(LocalDate activityDateFromFilterTo) {
		this.activityDateFromFilterTo = activityDateFromFilterTo;
	}

	/**
	 * Hidden column (visible = false) with no form field, though the value still feeds
	 * isOwnerKnown.
	 */
	@TableProperties(captionKey = "KUPCI_ID", visible = false)
	public Long getKupciId() {
		return kupciId;
	}

	public void setKupciId(Long kupciId) {
		this.kupciId = kupciId;
	}

	@TableProperties(captionKey = "ACTIVITY_COMPLETED_NS")
	@FormProperties(captionKey = "ACTIVITY_COMPLETED_NS", fieldType = FieldType.TEXT_FIELD)
	public String getActivityCompleted() {
		return activityCompleted;
	}

	public void setActivityCompleted(String activityCompleted) {
		this.activityCompleted = activityCompleted;
	}

	/**
	 * Table caption only; with no FormProperties, it has no form field entry.
	 */
	@TableProperties(captionKey = "STATUS_NS")
	public String getActivityStatus() {
		return activityStatus;
	}

	public void setActivityStatus(String activityStatus) {
		this.activityStatus = activityStatus;
	}

	@TableProperties(captionKey = "KUPCI_MANAGER_NS")
	@FormProperties(captionKey = "KUPCI_MANAGER_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nuser.class, beanIdClass = String.class, beanPropertyId = "nuser")
	public String getKupciManager() {
		return kupciManager;
	}

	public void setKupciManager(String kupciManager) {
		this.kupciManager = kupciManager;
	}

	public List<Long> getIdKupciActivityList() {
		return idKupciActivityList;
	}

	public void setIdKupciActivityList(List<Long> idKupciActivityList) {
		this.idKupciActivityList = idKupciActivityList;
	}

	/**
	 * Long key chosen from NnactivityType beans through their idNnactivityType property.
	 */
	@TableProperties(captionKey = "ACTIVITY_TYPE")
	@FormProperties(captionKey = "ACTIVITY_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = NnactivityType.class, beanIdClass = Long.class, beanPropertyId = "idNnactivityType")
	public Long getActivityType() {
		return activityType;
	}

	public void setActivityType(Long activityType) {
		this.activityType = activityType;
	}

	@TableProperties(captionKey = "DESCRIPTION")
	@FormProperties(captionKey = "DESCRIPTION", fieldType = FieldType.TEXT_FIELD)
	public String getActivityDescription() {
		return activityDescription;
	}

	public void setActivityDescription(String activityDescription) {
		this.activityDescription = activityDescription;
	}

	@TableProperties(captionKey = "KUPCI_PRIIMEK_NS")
	@FormProperties(captionKey = "KUPCI_PRIIMEK_NS", fieldType = FieldType.TEXT_FIELD)
	public String getKupciPriimek() {
		return kupciPriimek;
	}

	public void setKupciPriimek(String kupciPriimek) {
		this.kupciPriimek = kupciPriimek;
	}

	@TableProperties(captionKey = "KUPCI_IME_NS")
	@FormProperties(captionKey = "KUPCI_IME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getKupciIme() {
		return kupciIme;
	}

	public void setKupciIme(String kupciIme) {
		this.kupciIme = kupciIme;
	}

	/**
	 * Hidden column with no form metadata; nothing in this class reads it.
	 */
	@TableProperties(captionKey = "ID_ACTIVITY_NS", visible = false)
	public Long getIdActivity() {
		return idActivity;
	}

	public void setIdActivity(Long idActivity) {
		this.idActivity = idActivity;
	}

	/**
	 * Options come from NameValueData beans, with the stored String taken from their value
	 * property.
	 */
	@TableProperties(captionKey = "ACTIVITY_SOURCE_NS")
	@FormProperties(captionKey = "ACTIVITY_SOURCE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getActivitySource() {
		return activitySource;
	}

	public void setActivitySource(String activitySource) {
		this.activitySource = activitySource;
	}

	@TableProperties(captionKey = "KUPCI_ID_MEMBER_NS")
	@FormProperties(captionKey = "KUPCI_ID_MEMBER_NS", fieldType = FieldType.TEXT_FIELD)
	public String getKupciIdMember() {
		return kupciIdMember;
	}

	public void setKupciIdMember(String kupciIdMember) {
		this.kupciIdMember = kupciIdMember;
	}

	@TableProperties(captionKey = "KUPCI_KODA_JEZIKA_NS")
	@FormProperties(captionKey = "KUPCI_KODA_JEZIKA_NS", fieldType = FieldType.COMBO_BOX, beanClass = PrevodJeziki.class, beanIdClass = String.class, beanPropertyId = "id")
	public String getKupciKodaJezika() {
		return kupciKodaJezika;
	}

	public void setKupciKodaJezika(String kupciKodaJezika) {
		this.kupciKodaJezika = kupciKodaJezika;
	}

	@TableProperties(captionKey = "KUPCI_NDRZAVA_NS")
	@FormProperties(captionKey = "KUPCI_NDRZAVA_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nndrzave.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getKupciNdrzava() {
		return kupciNdrzava;
	}

	public void setKupciNdrzava(String kupciNdrzava) {
		this.kupciNdrzava = kupciNdrzava;
	}

	@TableProperties(captionKey = "KUPCI_VRSTA_NS")
	@FormProperties(captionKey = "KUPCI_VRSTA_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnvrskup.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getKupciVrsta() {
		return kupciVrsta;
	}

	public void setKupciVrsta(String kupciVrsta) {
		this.kupciVrsta = kupciVrsta;
	}

	/**
	 * True whenever kupciId is set, whatever idKupciActivity holds. A row with idKupciActivity set
	 * but kupciId null returns false.
	 */
	public boolean isOwnerKnown() {
		return kupciId != null;
	}
	/**
	 * Table caption only, so this persistent date appears as a column, while the two transient
	 * date getters above are form-only DATE_FIELD entries.
	 */
	@TableProperties(captionKey = "DATE_FROM")
	public LocalDate getActivityDateFrom() {
		return activityDateFrom;
	}

	public void setActivityDateFrom(LocalDate activityDateFrom) {
		this.activityDateFrom = activityDateFrom;
	}

}
