/*
 * JPA entity over V_ACT, keyed by idact, with the string columns id, tbl, cnt, usr, cmp and
 * sfactType and the timestamp cas. The transient dateFrom and dateTo exist only in memory and
 * carry only form annotations. The constructors let a caller preset tbl, or tbl and id, and leave
 * every other field null.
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
@Table(name = "V_ACT")
public class VAct implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * No generator, so idact is taken as supplied by the row or the caller.
	 */
	@Id
	private Long idact;
	/**
	 * A separate string column, not the JPA identifier; idact is the key.
	 */
	private String id;
	private String tbl;
	/**
	 * Not persisted; together with dateTo it appears only as a form date field and never as a
	 * table column.
	 */
	@Transient
	private LocalDate dateFrom;
	@Transient
	private LocalDate dateTo;
	private String cnt;
	/**
	 * cas is declared for the table but not for the form.
	 */
	private LocalDateTime cas;
	private String usr;
	private String cmp;
	private String sfactType;

	public VAct() {
	}

	/**
	 * Presets only tbl; idact stays null until it is set.
	 */
	public VAct(String tbl) {
		this.tbl = tbl;
	}

	public VAct(String tbl, String id) {
		this.tbl = tbl;
		this.id = id;
	}

	public Long getIdact() {
		return idact;
	}

	public void setIdact(Long idact) {
		this.idact = idact;
	}

	@TableProperties(captionKey = "ID_NS")
	@FormProperties(captionKey = "ID_NS", fieldType = FieldType.TEXT_FIELD)
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@TableProperties(captionKey = "TBL_NS")
	@FormProperties(captionKey = "TBL_NS", fieldType = FieldType.TEXT_FIELD)
	public String getTbl() {
		return tbl;
	}

	public void setTbl(String tbl) {
		this.tbl = tbl;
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

	@TableProperties(captionKey = "CNT_NS")
	public String getCnt() {
		return cnt;
	}

	public void setCnt(String cnt) {
		this.cnt = cnt;
	}

	@TableProperties(captionKey = "CAS_NS")
	public LocalDateTime getCas() {
		return cas;
	}

	public void setCas(LocalDateTime cas) {
		this.cas = cas;
	}

	@TableProperties(captionKey = "USR_NS")
	@FormProperties(captionKey = "USR_NS", fieldType = FieldType.TEXT_FIELD)
	public String getUsr() {
		return usr;
	}

	public void setUsr(String usr) {
		this.usr = usr;
	}

	@TableProperties(captionKey = "CMP_NS")
	public String getCmp() {
		return cmp;
	}

	public void setCmp(String cmp) {
		this.cmp = cmp;
	}

	@TableProperties(captionKey = "SFACT_TYPE_NS")
	public String getSfactType() {
		return sfactType;
	}

	public void setSfactType(String sfactType) {
		this.sfactType = sfactType;
	}
}
