/*
 * Maps a BERTHOWNER row that links a berth and a person reference over a date range, with a
 * numeric type, a status string, display names for berth and owner, and a comment. The type is
 * stored as the numeric key of a BerthOwnerType row. The form picks it through a combo box bound
 * to idBerthOwnerType, and getBerthOwnerType maps the same number onto the BerthOwnerType.Type
 * enum. The ownerKnown flag is transient, so it lives only in memory and is never read from or
 * written to the table.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "BERTHOWNER")
public class BerthOwner implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private Long idPrivez;
	private Long idLastnika;
	private LocalDate dateFrom;
	private LocalDate dateTo;
	@Column(name = "X_TYPE")
	private Long type;
	private String status;
	@Transient
	private boolean ownerKnown;
	private String berth;
	private String owner;
	@Column(name = "X_COMMENT")
	private String comment;

	public Long getIdPrivez() {
		return idPrivez;
	}

	public void setIdPrivez(Long idPrivez) {
		this.idPrivez = idPrivez;
	}

	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	@FormProperties(captionKey = "DATE_FROM", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(LocalDate dateFrom) {
		this.dateFrom = dateFrom;
	}

	@FormProperties(captionKey = "DATE_TO", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateTo() {
		return dateTo;
	}

	public void setDateTo(LocalDate dateTo) {
		this.dateTo = dateTo;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@FormProperties(captionKey = "TYPE", fieldType = FieldType.COMBO_BOX, beanClass = BerthOwnerType.class, beanIdClass = Long.class, beanPropertyId = "idBerthOwnerType")
	public Long getType() {
		return type;
	}

	public void setType(Long type) {
		this.type = type;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public BerthOwnerType.Type getBerthOwnerType() {
		// Never returns null: a null or unlisted type falls back to UNKNOWN, so 2 gives
		// OWNER_OCCUPIED and 7 gives UNKNOWN.
		return BerthOwnerType.Type.fromCode(type);
	}

	public boolean isOwnerKnown() {
		return ownerKnown;
	}

	public void setOwnerKnown(boolean ownerKnown) {
		this.ownerKnown = ownerKnown;
	}

	@FormProperties(captionKey = "BERTH")
	public String getBerth() {
		return berth;
	}

	public void setBerth(String berth) {
		this.berth = berth;
	}

	@FormProperties(captionKey = "OWNER")
	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	@FormProperties(captionKey = "COMMENT", fieldType = FieldType.TEXT_AREA)
	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public enum Status {
		/**
		 * Only one status code is declared, and the field is a plain string, so other values are
		 * not rejected by this class.
		 */
		ACTIVE("ACTIVE");

		private final String code;

		Status(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}
	}
}
