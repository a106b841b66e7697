/*
 * JPA entity for table V_REZERVACIJE keyed by idRezervacije, pairing stored columns (offer
 * template, plovila and kupci fields, from/to dates, status, owner) with many @Transient filter
 * fields that never reach the database. A copy constructor reproduces every field of another
 * instance and gives the exclusion list its own ArrayList. getCharterTimeUnit prefers an
 * explicitly set enum over one derived from the timeUnit code. It implements
 * ActiveStatusRetrievable by treating any status other than the deleted charter status code as
 * active.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.FormPropertiesSet;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.DateShowType;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ActiveStatusRetrievable;

@Entity
@Table(name = "V_REZERVACIJE")
public class VRezervacije implements Serializable, ActiveStatusRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idRezervacije;
	@Transient
	private LocalDateTime dateFromFilter;
	@Transient
	private LocalDateTime dateToFilter;
	/**
	 * Persisted, unlike the filter fields around it.
	 */
	private Long idOfferTemplate;
	/**
	 * Transient here, although VRezervac stores its timeUnit as a column, so a value set here is
	 * lost on reload.
	 */
	@Transient
	private String timeUnit;
	/**
	 * Explicit unit that overrides the one derived from timeUnit in getCharterTimeUnit.
	 */
	@Transient
	private Rezervacije.TimeUnit charterTimeUnit;
	@Transient
	private LocalDate dateFilter;
	@Transient
	private String timeFromFilter;
	@Transient
	private String timeToFilter;
	@Transient
	private Integer hourFromFilter;
	@Transient
	private Integer hourToFilter;
	/**
	 * Transient list of Long status values; the copy constructor gives each copy its own list.
	 */
	@Transient
	private List<Long> statusExcludeList;
	private String plovilaIme;
	private Long plovilaModel;
	private Long idplovila;
	private Long idkupca;
	private String kupciIme;
	private String kupciPriimek;
	private LocalDateTime datumOd;
	private LocalDateTime datumDo;
	private Long status;
	private String owner;

	/**
	 * No-argument constructor that JPA needs to create loaded rows, written out because the copy
	 * constructor below would otherwise remove the default one.
	 */
	public VRezervacije() {
	}

	/**
	 * Copies every field of other, including the transient ones, and other must not be null. Only
	 * statusExcludeList gets a fresh ArrayList, so adding to the copy's list leaves other's list
	 * unchanged, and a null list stays null. The remaining fields share references to Long,
	 * String, LocalDateTime and LocalDate values and to the enum constant.
	 */
	public VRezervacije(VRezervacije other) {
		this.idRezervacije = other.idRezervacije;
		this.dateFromFilter = other.dateFromFilter;
		this.dateToFilter = other.dateToFilter;
		this.idOfferTemplate = other.idOfferTemplate;
		this.timeUnit = other.timeUnit;
		// The raw field is copied, not getCharterTimeUnit(), so a source with only timeUnit set
		// gives a copy that still derives its unit on each call.
		this.charterTimeUnit = other.charterTimeUnit;
		this.dateFilter = other.dateFilter;
		this.timeFromFilter = other.timeFromFilter;
		this.timeToFilter = other.timeToFilter;
		this.hourFromFilter = other.hourFromFilter;
		this.hourToFilter = other.hourToFilter;
		this.statusExcludeList = other.statusExcludeList == null ? null : new ArrayList<>(other.statusExcludeList);
		this.plovilaIme = other.plovilaIme;
		this.plovilaModel = other.plovilaModel;
		this.idplovila = other.idplovila;
		this.idkupca = other.idkupca;
		this.kupciIme = other.kupciIme;
		this.kupciPriimek = other.kupciPriimek;
		this.datumOd = other.datumOd;
		this.datumDo = other.datumDo;
		this.status = other.status;
		this.owner = other.owner;
	}

	public Long getIdRezervacije() {
		return idRezervacije;
	}

	public void setIdRezervacije(Long idRezervacije) {
		this.idRezervacije = idRezervacije;
	}

	@FormProperties(captionKey = "DATE_FROM_FILTER_NS", fieldType = FieldType.DATE_FIELD, dateShowType = DateShowType.DATE_AND_TIME)
	public LocalDateTime getDateFromFilter() {
		return dateFromFilter;
	}

	public void setDateFromFilter(LocalDateTime dateFromFilter) {
		this.dateFromFilter = dateFromFilter;
	}

	@FormProperties(captionKey = "DATE_TO_FILTER_NS", fieldType = FieldType.DATE_FIELD, dateShowType = DateShowType.DATE_AND_TIME)
	public LocalDateTime getDateToFilter() {
		return dateToFilter;
	}

	public void setDateToFilter(LocalDateTime dateToFilter) {
		this.dateToFilter = dateToFilter;
	}

	@TableProperties(captionKey = "OFFER_TEMPLATE_NS")
	@FormProperties(captionKey = "OFFER_TEMPLATE_NS", fieldType = FieldType.TEXT_FIELD)
	public Long getIdOfferTemplate() {
		return idOfferTemplate;
	}

	public void setIdOfferTemplate(Long idOfferTemplate) {
		this.idOfferTemplate = idOfferTemplate;
	}

	@TableProperties(captionKey = "CRANE_TIME_UNIT")
	@FormProperties(captionKey = "CRANE_TIME_UNIT", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getTimeUnit() {
		return timeUnit;
	}

	public void setTimeUnit(String timeUnit) {
		this.timeUnit = timeUnit;
	}

	/**
	 * Returns charterTimeUnit if set, otherwise resolves timeUnit through
	 * Rezervacije.TimeUnit.fromCode on every call; e.g. with charterTimeUnit null the result
	 * follows the current timeUnit code, and a later setCharterTimeUnit overrides it.
	 */
	public Rezervacije.TimeUnit getCharterTimeUnit() {
		return charterTimeUnit != null ? charterTimeUnit : Rezervacije.TimeUnit.fromCode(timeUnit);
	}

	/**
	 * Passing null restores the fallback to the timeUnit code.
	 */
	public void setCharterTimeUnit(Rezervacije.TimeUnit charterTimeUnit) {
		this.charterTimeUnit = charterTimeUnit;
	}

	/**
	 * A day-only LocalDate filter, separate from the LocalDateTime from/to filters above.
	 */
	@FormProperties(captionKey = "DATE_FILTER_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateFilter() {
		return dateFilter;
	}

	public void setDateFilter(LocalDate dateFilter) {
		this.dateFilter = dateFilter;
	}

	/**
	 * The time-from and time-to filters are strings chosen from NameValueData combo boxes,
	 * separate from the Integer hour filters, which have no form metadata.
	 */
	@FormProperties(captionKey = "TIME_FROM_FILTER_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getTimeFromFilter() {
		return timeFromFilter;
	}

	public void setTimeFromFilter(String timeFromFilter) {
		this.timeFromFilter = timeFromFilter;
	}

	@FormProperties(captionKey = "TIME_TO_FILTER_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getTimeToFilter() {
		return timeToFilter;
	}

	public void setTimeToFilter(String timeToFilter) {
		this.timeToFilter = timeToFilter;
	}

	public Integer getHourFromFilter() {
		return hourFromFilter;
	}

	public void setHourFromFilter(Integer hourFromFilter) {
		this.hourFromFilter = hourFromFilter;
	}

	public Integer getHourToFilter() {
		return hourToFilter;
	}

	public void setHourToFilter(Integer hourToFilter) {
		this.hourToFilter = hourToFilter;
	}

	public List<Long> getStatusExcludeList() {
		return statusExcludeList;
	}

	public void setStatusExcludeList(List<Long> statusExcludeList) {
		this.statusExcludeList = statusExcludeList;
	}

	@TableProperties(captionKey = "PLOVILA_IME_NS")
	@FormProperties(captionKey = "PLOVILA_IME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getPlovilaIme() {
		return plovilaIme;
	}

	public void setPlovilaIme(String plovilaIme) {
		this.plovilaIme = plovilaIme;
	}

	/**
	 * Combo box over Nnmodel beans keyed by their Long id property.
	 */
	@TableProperties(captionKey = "PLOVILA_MODEL_NS")
	@FormProperties(captionKey = "PLOVILA_MODEL_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnmodel.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getPlovilaModel() {
		return plovilaModel;
	}

	public void setPlovilaModel(Long plovilaModel) {
		this.plovilaModel = plovilaModel;
	}

	@TableProperties(captionKey = "ID_PLOVILA")
	public Long getIdplovila() {
		return idplovila;
	}

	public void setIdplovila(Long idplovila) {
		this.idplovila = idplovila;
	}

	@TableProperties(captionKey = "ID_KUPCA")
	public Long getIdkupca() {
		return idkupca;
	}

	public void setIdkupca(Long idkupca) {
		this.idkupca = idkupca;
	}

	@TableProperties(captionKey = "KUPCI_IME_NS")
	public String getKupciIme() {
		return kupciIme;
	}

	public void setKupciIme(String kupciIme) {
		this.kupciIme = kupciIme;
	}

	@TableProperties(captionKey = "KUPCI_PRIIMEK_NS")
	public String getKupciPriimek() {
		return kupciPriimek;
	}

	public void setKupciPriimek(String kupciPriimek) {
		this.kupciPriimek = kupciPriimek;
	}

	@TableProperties(captionKey = "DATE_FROM")
	public LocalDateTime getDatumOd() {
		return datumOd;
	}

	public void setDatumOd(LocalDateTime datumOd) {
		this.datumOd = datumOd;
	}

	@TableProperties(captionKey = "DATE_TO")
	public LocalDateTime getDatumDo() {
		return datumDo;
	}

	public void setDatumDo(LocalDateTime datumDo) {
		this.datumDo = datumDo;
	}

	/**
	 * Combo box over CharterStatus beans keyed by idCharterStatus with Long ids; the
	 * FormPropertiesSet declares a "mobile" set with an empty formProperties list.
	 */
	@TableProperties(captionKey = "STATUS_NS")
	@FormProperties(captionKey = "STATUS_NS", fieldType = FieldType.COMBO_BOX, beanClass = CharterStatus.class, beanIdClass = Long.class, beanPropertyId = "idCharterStatus")
	@FormPropertiesSet(id = "mobile", formProperties = {})
	public Long getStatus() {
		return status;
	}

	public void setStatus(Long status) {
		this.status = status;
	}

	@TableProperties(captionKey = "OWNER_NS")
	@FormProperties(captionKey = "OWNER_NS", fieldType = FieldType.TEXT_FIELD)
	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	/**
	 * Calls equals on the deleted code with status as the argument, so a null status counts as
	 * active; e.g. a status equal to DELETED's code gives false, while any other value or null
	 * gives true.
	 */
	@Override
	public boolean isActiveStatus() {
		return !CharterStatus.Status.DELETED.getCode().equals(status);
	}
}
