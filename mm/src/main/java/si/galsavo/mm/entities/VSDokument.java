/*
 * Holds one V_SDOKUMENT row loaded through JPA, together with a transient filterReversed flag.
 * Besides plain accessors it offers three derived reads. isIssue folds a null issue into false,
 * getType turns the tip code into an SDokument.Tip through fromCode, and isWorkOrderKnown tests
 * delNalog for null. The getter annotations supply caption keys and, for status, location, the two
 * dates, filterReversed and stevilka, form field types.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_SDOKUMENT")
public class VSDokument implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idDokument;
	/**
	 * issue and transfer are Boolean wrappers, so they can be null; getIssue and getTransfer pass
	 * that null through unchanged.
	 */
	private Boolean issue;
	private Boolean transfer;
	private String status;
	private Long refDok;
	private String idLokacija;
	private LocalDate dateFrom;
	private LocalDate dateTo;
	@Transient
	private Boolean filterReversed;
	private Long delNalog;
	private String tip;
	private String stevilka;
	private String owner;

	public Long getIdDokument() {
		return idDokument;
	}

	public void setIdDokument(Long idDokument) {
		this.idDokument = idDokument;
	}

	public Boolean getIssue() {
		return issue;
	}

	public void setIssue(Boolean issue) {
		this.issue = issue;
	}

	/**
	 * Turns null into false, since Boolean.TRUE.equals(null) is false, so callers can branch
	 * without unboxing. Under JavaBeans rules an is-getter counts only for a primitive boolean, so
	 * bean tools see issue through getIssue, not through this method.
	 */
	public boolean isIssue() {
		return Boolean.TRUE.equals(issue);
	}

	public Boolean getTransfer() {
		return transfer;
	}

	public void setTransfer(Boolean transfer) {
		this.transfer = transfer;
	}

	@TableProperties(captionKey = "STATUS_NS")
	@FormProperties(captionKey = "STATUS_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@TableProperties(captionKey = "REF_DOK_NS")
	public Long getRefDok() {
		return refDok;
	}

	public void setRefDok(Long refDok) {
		this.refDok = refDok;
	}

	@TableProperties(captionKey = "LOCATION_NS")
	@FormProperties(captionKey = "LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = SLokacije.class, beanIdClass = Long.class, beanPropertyId = "id")
	public String getIdLokacija() {
		return idLokacija;
	}

	public void setIdLokacija(String idLokacija) {
		this.idLokacija = idLokacija;
	}

	@TableProperties(captionKey = "DATE_FROM")
	@FormProperties(captionKey = "DATE_FROM", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(LocalDate dateFrom) {
		this.dateFrom = dateFrom;
	}

	@TableProperties(captionKey = "DATE_TO")
	@FormProperties(captionKey = "DATE_TO", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateTo() {
		return dateTo;
	}

	public void setDateTo(LocalDate dateTo) {
		this.dateTo = dateTo;
	}

	/**
	 * filterReversed is transient, so this check box edits only an in-memory value, and the getter
	 * has no table caption.
	 */
	@FormProperties(captionKey = "FILTER_REVERSED_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getFilterReversed() {
		return filterReversed;
	}

	public void setFilterReversed(Boolean filterReversed) {
		this.filterReversed = filterReversed;
	}

	@TableProperties(captionKey = "DEL_NALOG_NS")
	public Long getDelNalog() {
		return delNalog;
	}

	public void setDelNalog(Long delNalog) {
		this.delNalog = delNalog;
	}

	@TableProperties(captionKey = "TIP")
	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	@TableProperties(captionKey = "NUMBER_NS")
	@FormProperties(captionKey = "NUMBER_NS", fieldType = FieldType.TEXT_FIELD)
	public String getStevilka() {
		return stevilka;
	}

	public void setStevilka(String stevilka) {
		this.stevilka = stevilka;
	}

	@TableProperties(captionKey = "OWNER")
	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	/**
	 * Computed from tip on every call; what a null or unknown code yields is decided by
	 * SDokument.Tip.fromCode. With no field or setter behind it, type is a read-only bean
	 * property.
	 */
	public SDokument.Tip getType() {
		return SDokument.Tip.fromCode(tip);
	}

	/**
	 * True for any non-null delNalog, including 0; only a null value counts as unknown.
	 */
	public boolean isWorkOrderKnown() {
		return delNalog != null;
	}
}
