/*
 * Maps a LIVEABOARD row that links a vessel id and a VPS id to a date range, a service id, a
 * status string and a comment. @TableProperties marks the getters shown as table columns, while
 * @FormProperties marks the editable form fields, which are only the two dates and the comment.
 * Equality rests on the generated id.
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

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "LIVEABOARD")
public class Liveaboard implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private Long idPlovila;
	private Long idVps;
	private LocalDate dateFrom;
	private LocalDate dateTo;
	private Long idStoritve;
	private String status;
	/**
	 * Stored in column X_COMMENT.
	 */
	@Column(name = "X_COMMENT")
	private String comment;

	@TableProperties(captionKey = "ID_PLOVILA")
	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	@TableProperties(captionKey = "ID_VPS")
	public Long getIdVps() {
		return idVps;
	}

	public void setIdVps(Long idVps) {
		this.idVps = idVps;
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

	@TableProperties(captionKey = "ID_STORITVE")
	public Long getIdStoritve() {
		return idStoritve;
	}

	public void setIdStoritve(Long idStoritve) {
		this.idStoritve = idStoritve;
	}

	@TableProperties(captionKey = "STATUS")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "COMMENT")
	@FormProperties(captionKey = "COMMENT", fieldType = FieldType.TEXT_AREA)
	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * Two instances are equal only when they are the same object or both carry the same non-null
	 * id, so two unsaved rows with null ids are never equal to each other.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof Liveaboard)) {
			return false;
		}
		return id != null && id.equals(((Liveaboard) o).id);
	}

	/**
	 * The hash is the class hash and is the same for every instance, so it does not change when
	 * persisting assigns the id. An entity put in a HashSet before saving can still be found
	 * afterwards, at the price of all instances sharing one bucket.
	 */
	@Override
	public int hashCode() {
		return getClass().hashCode();
	}

	/**
	 * ACTIVE is the only status constant; its code is the text the status column would hold for
	 * it.
	 */
	public enum Status {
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
