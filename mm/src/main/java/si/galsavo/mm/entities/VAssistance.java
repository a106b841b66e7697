/*
 * Represents a row of V_ASSISTANCE as a JPA entity, plus two in-memory dates that appear only as
 * form fields. The table shows assistanceDate, assistanceTypeOpis and assistanceComment in an
 * order set by negative positions, while the Long assistanceType is hidden there but offered in
 * the form as an Nnassistance combo; both type members share the ASSISTANCE_TYPE caption.
 * isOwnerKnown derives a flag from idLastnika and, under field access, adds no column.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_ASSISTANCE")
public class VAssistance implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long id;
	/**
	 * Transient like assistanceDateTo: neither is loaded from nor saved to V_ASSISTANCE, and
	 * nothing here checks that the from date precedes the to date.
	 */
	@Transient
	private LocalDate assistanceDateFrom;
	@Transient
	private LocalDate assistanceDateTo;
	private Long idLastnika;
	private String kupciManager;
	private Long assistanceType;
	private String kupciVrsta;
	private LocalDateTime assistanceDate;
	private String assistanceTypeOpis;
	private String assistanceComment;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@FormProperties(captionKey = "DATE_FROM", fieldType = FieldType.DATE_FIELD)
	public LocalDate getAssistanceDateFrom() {
		return assistanceDateFrom;
	}

	public void setAssistanceDateFrom(LocalDate assistanceDateFrom) {
		this.assistanceDateFrom = assistanceDateFrom;
	}

	@FormProperties(captionKey = "DATE_TO", fieldType = FieldType.DATE_FIELD)
	public LocalDate getAssistanceDateTo() {
		return assistanceDateTo;
	}

	public void setAssistanceDateTo(LocalDate assistanceDateTo) {
		this.assistanceDateTo = assistanceDateTo;
	}

	/**
	 * Hidden in the table (visible = false) but still read by isOwnerKnown.
	 */
	@TableProperties(captionKey = "ID_LASTNIKA", visible = false)
	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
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
	 * The table hides this raw id and shows the text assistanceTypeOpis under the same caption key
	 * instead, while the form edits the id through a combo keyed on the id property of
	 * Nnassistance.
	 */
	@TableProperties(captionKey = "ASSISTANCE_TYPE", visible = false)
	@FormProperties(captionKey = "ASSISTANCE_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = Nnassistance.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getAssistanceType() {
		return assistanceType;
	}

	public void setAssistanceType(Long assistanceType) {
		this.assistanceType = assistanceType;
	}

	@TableProperties(captionKey = "KUPCI_VRSTA_NS")
	@FormProperties(captionKey = "KUPCI_VRSTA_NS", fieldType = FieldType.TEXT_FIELD)
	public String getKupciVrsta() {
		return kupciVrsta;
	}

	public void setKupciVrsta(String kupciVrsta) {
		this.kupciVrsta = kupciVrsta;
	}

	/**
	 * Positions -3, -2 and -1 set the relative column order as date, type text, comment;
	 * timeVisible asks for the time part of the LocalDateTime as well.
	 */
	@TableProperties(captionKey = "ASSISTANCE_DATE", position = -3, timeVisible = true)
	public LocalDateTime getAssistanceDate() {
		return assistanceDate;
	}

	public void setAssistanceDate(LocalDateTime assistanceDate) {
		this.assistanceDate = assistanceDate;
	}

	@TableProperties(captionKey = "ASSISTANCE_TYPE", position = -2)
	public String getAssistanceTypeOpis() {
		return assistanceTypeOpis;
	}

	public void setAssistanceTypeOpis(String assistanceTypeOpis) {
		this.assistanceTypeOpis = assistanceTypeOpis;
	}

	@TableProperties(captionKey = "ASSISTANCE_COMMENT", position = -1)
	public String getAssistanceComment() {
		return assistanceComment;
	}

	public void setAssistanceComment(String assistanceComment) {
		this.assistanceComment = assistanceComment;
	}

	/**
	 * True whenever idLastnika is non-null, even when no matching owner row exists; a null id
	 * gives false.
	 */
	public boolean isOwnerKnown() {
		return idLastnika != null;
	}
}
