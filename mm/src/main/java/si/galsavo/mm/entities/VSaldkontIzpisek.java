/*
 * Maps rows of V_SALDKONTIZPISEK to a serializable JPA entity keyed by siIdSaldkontIzpisek. It has
 * three persisted columns, each exposed through a getter with a table caption key. Two dates are
 * transient: they exist only in memory as date-field form inputs, so they are never read from or
 * written to the database.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_SALDKONTIZPISEK")
public class VSaldkontIzpisek implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long siIdSaldkontIzpisek;
	private Long siIdKupca;
	private String siLastnikObvescen;
	private String printDokObjavi;
	/**
	 * Transient filter value held only on the instance; anything set here is not saved and is
	 * absent after a reload.
	 */
	@Transient
	private Date dateFromFilter;
	@Transient
	private Date dateToFilter;

	public Long getSiIdSaldkontIzpisek() {
		return siIdSaldkontIzpisek;
	}

	public void setSiIdSaldkontIzpisek(Long siIdSaldkontIzpisek) {
		this.siIdSaldkontIzpisek = siIdSaldkontIzpisek;
	}

	@TableProperties(captionKey = "SI_ID_KUPCA_NS")
	public Long getSiIdKupca() {
		return siIdKupca;
	}

	public void setSiIdKupca(Long siIdKupca) {
		this.siIdKupca = siIdKupca;
	}

	@TableProperties(captionKey = "SI_LASTNIK_OBVESCEN_NS")
	public String getSiLastnikObvescen() {
		return siLastnikObvescen;
	}

	public void setSiLastnikObvescen(String siLastnikObvescen) {
		this.siLastnikObvescen = siLastnikObvescen;
	}

	@TableProperties(captionKey = "PRINT_DOK_OBJAVI_NS")
	public String getPrintDokObjavi() {
		return printDokObjavi;
	}

	public void setPrintDokObjavi(String printDokObjavi) {
		this.printDokObjavi = printDokObjavi;
	}

	@FormProperties(captionKey = "DATE_FROM_FILTER_NS", fieldType = FieldType.DATE_FIELD)
	public Date getDateFromFilter() {
		return dateFromFilter;
	}

	public void setDateFromFilter(Date dateFromFilter) {
		this.dateFromFilter = dateFromFilter;
	}

	@FormProperties(captionKey = "DATE_TO_FILTER_NS", fieldType = FieldType.DATE_FIELD)
	public Date getDateToFilter() {
		return dateToFilter;
	}

	public void setDateToFilter(Date dateToFilter) {
		this.dateToFilter = dateToFilter;
	}
}
