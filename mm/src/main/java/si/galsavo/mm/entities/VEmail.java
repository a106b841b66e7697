/*
 * JPA entity over V_EMAIL whose mapped columns sit beside @Transient fields held only in memory,
 * such as a status list, an excluded status and a pair of creation dates. A copy constructor
 * duplicates every field and gives the copy its own status list. getEmailStatusGroup turns the
 * stored statusGroup number into an NnemailStatus.EmailStatusGroup through that type's fromCode.
 * Getters carry TableProperties and FormProperties annotations naming caption keys and form field
 * types.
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
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_EMAIL")
public class VEmail implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idEmail;
	private Long status;
	private String prebrano;
	private Long kupciId;
	private String avtomatskoKreiranje;
	private Long statusGroup;
	@Transient
	private Boolean systemGenerated;
	@Transient
	private List<Long> statusList;
	private String statusMessage;
	private String posiljatelj;
	private String prejemnik;
	@Transient
	private Long statusExclude;
	/**
	 * The transient pair holds plain dates, while the mapped datumKreiranja further down also
	 * carries a time of day.
	 */
	@Transient
	private LocalDate datumKreiranjaDo;
	@Transient
	private LocalDate datumKreiranjaOd;
	private String notConnectedToCustomer;
	private String tekst;
	private String zadeva;
	private LocalDateTime datumKreiranja;

	/**
	 * JPA needs a no-argument constructor to build instances when it loads rows. Declaring the
	 * copy constructor removes the implicit one, so this one must stay.
	 */
	public VEmail() {
	}

	/**
	 * The copy gets a new ArrayList with the same elements, so adding to or removing from either
	 * instance's statusList leaves the other unchanged, and a null list stays null. Every other
	 * field is a Long, String, Boolean, LocalDate or LocalDateTime, all immutable, so sharing the
	 * references is enough. A field added to the class must also be copied here, or copies keep
	 * its default. A null argument throws NullPointerException at the first field read.
	 */
	public VEmail(VEmail other) {
		this.idEmail = other.idEmail;
		this.status = other.status;
		this.prebrano = other.prebrano;
		this.kupciId = other.kupciId;
		this.avtomatskoKreiranje = other.avtomatskoKreiranje;
		this.statusGroup = other.statusGroup;
		this.systemGenerated = other.systemGenerated;
		this.statusList = other.statusList == null ? null : new ArrayList<>(other.statusList);
		this.statusMessage = other.statusMessage;
		this.posiljatelj = other.posiljatelj;
		this.prejemnik = other.prejemnik;
		this.statusExclude = other.statusExclude;
		this.datumKreiranjaDo = other.datumKreiranjaDo;
		this.datumKreiranjaOd = other.datumKreiranjaOd;
		this.notConnectedToCustomer = other.notConnectedToCustomer;
		this.tekst = other.tekst;
		this.zadeva = other.zadeva;
		this.datumKreiranja = other.datumKreiranja;
	}

	public Long getIdEmail() {
		return idEmail;
	}

	public void setIdEmail(Long idEmail) {
		this.idEmail = idEmail;
	}

	@TableProperties(captionKey = "STATUS")
	public Long getStatus() {
		return status;
	}

	public void setStatus(Long status) {
		this.status = status;
	}

	@TableProperties(captionKey = "PREBRANO_NS")
	public String getPrebrano() {
		return prebrano;
	}

	public void setPrebrano(String prebrano) {
		this.prebrano = prebrano;
	}

	/**
	 * visible = false is set only on this column among the class's TableProperties.
	 */
	@TableProperties(captionKey = "KUPCI_ID", visible = false)
	public Long getKupciId() {
		return kupciId;
	}

	public void setKupciId(Long kupciId) {
		this.kupciId = kupciId;
	}

	@TableProperties(captionKey = "AVTOMATSKO_KREIRANJE_NS")
	public String getAvtomatskoKreiranje() {
		return avtomatskoKreiranje;
	}

	public void setAvtomatskoKreiranje(String avtomatskoKreiranje) {
		this.avtomatskoKreiranje = avtomatskoKreiranje;
	}

	@TableProperties(captionKey = "STATUS_GROUP_NS")
	public Long getStatusGroup() {
		return statusGroup;
	}

	public void setStatusGroup(Long statusGroup) {
		this.statusGroup = statusGroup;
	}

	public Boolean getSystemGenerated() {
		return systemGenerated;
	}

	public void setSystemGenerated(Boolean systemGenerated) {
		this.systemGenerated = systemGenerated;
	}

	public List<Long> getStatusList() {
		return statusList;
	}

	public void setStatusList(List<Long> statusList) {
		this.statusList = statusList;
	}

	@TableProperties(captionKey = "STATUS_MESSAGE_NS")
	public String getStatusMessage() {
		return statusMessage;
	}

	public void setStatusMessage(String statusMessage) {
		this.statusMessage = statusMessage;
	}

	@TableProperties(captionKey = "POSILJATELJ")
	@FormProperties(captionKey = "POSILJATELJ", fieldType = FieldType.TEXT_FIELD)
	public String getPosiljatelj() {
		return posiljatelj;
	}

	public void setPosiljatelj(String posiljatelj) {
		this.posiljatelj = posiljatelj;
	}

	@TableProperties(captionKey = "PREJEMNIK")
	@FormProperties(captionKey = "PREJEMNIK", fieldType = FieldType.TEXT_FIELD)
	public String getPrejemnik() {
		return prejemnik;
	}

	public void setPrejemnik(String prejemnik) {
		this.prejemnik = prejemnik;
	}

	public Long getStatusExclude() {
		return statusExclude;
	}

	public void setStatusExclude(Long statusExclude) {
		this.statusExclude = statusExclude;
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

	@TableProperties(captionKey = "NOT_CONNECTED_TO_CUSTOMER_NS")
	@FormProperties(captionKey = "NOT_CONNECTED_TO_CUSTOMER_NS", fieldType = FieldType.TEXT_FIELD)
	public String getNotConnectedToCustomer() {
		return notConnectedToCustomer;
	}

	public void setNotConnectedToCustomer(String notConnectedToCustomer) {
		this.notConnectedToCustomer = notConnectedToCustomer;
	}

	@TableProperties(captionKey = "TEKST")
	@FormProperties(captionKey = "TEKST", fieldType = FieldType.TEXT_FIELD)
	public String getTekst() {
		return tekst;
	}

	public void setTekst(String tekst) {
		this.tekst = tekst;
	}

	@TableProperties(captionKey = "ZADEVA")
	@FormProperties(captionKey = "ZADEVA", fieldType = FieldType.TEXT_FIELD)
	public String getZadeva() {
		return zadeva;
	}

	public void setZadeva(String zadeva) {
		this.zadeva = zadeva;
	}

	/**
	 * Worked out from statusGroup on each call, with no field or setter of its own. What it
	 * returns for a null statusGroup depends on fromCode.
	 */
	public NnemailStatus.EmailStatusGroup getEmailStatusGroup() {
		return NnemailStatus.EmailStatusGroup.fromCode(statusGroup);
	}
	@TableProperties(captionKey = "DATE_CREATED_NS")
	public LocalDateTime getDatumKreiranja() {
		return datumKreiranja;
	}

	public void setDatumKreiranja(LocalDateTime datumKreiranja) {
		this.datumKreiranja = datumKreiranja;
	}

}
