/*
 * Maps one row of the V_PREGLEDI table by JPA field access, with onlyActive, idWebCall,
 * locationCanBeEmpty and includeOkStatuses kept in memory only through @Transient.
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
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_PREGLEDI")
public class VPregledi implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idPregledi;
	private Long idLastnika;
	@Transient
	private Boolean onlyActive;
	/**
	 * Stored dates shown as columns and edited as date fields; no check keeps dateFrom on or
	 * before dateTo.
	 */
	private LocalDate dateFrom;
	private LocalDate dateTo;
	/**
	 * Transient here, although VPogodbe stores a field of the same name as a column.
	 */
	@Transient
	private Long idWebCall;
	private String lastnikObvescen;
	private Long nnlocationId;
	/**
	 * Primitive, so false until set, while onlyActive is a Boolean and may be null.
	 */
	@Transient
	private boolean locationCanBeEmpty;
	@Transient
	private String includeOkStatuses;
	private String objekt;
	private Long idPlovila;
	private String NPriveza;
	private String kategorija;
	private String nstanje;

	public Long getIdPregledi() {
		return idPregledi;
	}

	public void setIdPregledi(Long idPregledi) {
		this.idPregledi = idPregledi;
	}

	/**
	 * Declared with visible set to false, as are idWebCall, lastnikObvescen and idPlovila, so
	 * these carry captions but are marked not visible.
	 */
	@TableProperties(captionKey = "ID_LASTNIKA", visible = false)
	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	public Boolean getOnlyActive() {
		return onlyActive;
	}

	public void setOnlyActive(Boolean onlyActive) {
		this.onlyActive = onlyActive;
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

	@TableProperties(captionKey = "ID_WEB_CALL", visible = false)
	public Long getIdWebCall() {
		return idWebCall;
	}

	public void setIdWebCall(Long idWebCall) {
		this.idWebCall = idWebCall;
	}

	@TableProperties(captionKey = "LASTNIK_OBVESCEN_NS", visible = false)
	public String getLastnikObvescen() {
		return lastnikObvescen;
	}

	public void setLastnikObvescen(String lastnikObvescen) {
		this.lastnikObvescen = lastnikObvescen;
	}

	/**
	 * Both a column and a combo over Nnlocation beans keyed by id; the field holds only the Long
	 * id.
	 */
	@TableProperties(captionKey = "LOCATION_NS")
	@FormProperties(captionKey = "LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	public boolean isLocationCanBeEmpty() {
		return locationCanBeEmpty;
	}

	public void setLocationCanBeEmpty(boolean locationCanBeEmpty) {
		this.locationCanBeEmpty = locationCanBeEmpty;
	}

	@FormProperties(captionKey = "INCLUDE_OK_STATUSES_NS", fieldType = FieldType.CHECK_BOX)
	public String getIncludeOkStatuses() {
		return includeOkStatuses;
	}

	public void setIncludeOkStatuses(String includeOkStatuses) {
		this.includeOkStatuses = includeOkStatuses;
	}

	/**
	 * String code picked from Nnobjekt beans by sifra, the same source VPogodbe uses for
	 * nnprivezObjekt.
	 */
	@TableProperties(captionKey = "OBJEKT")
	@FormProperties(captionKey = "OBJEKT", fieldType = FieldType.COMBO_BOX, beanClass = Nnobjekt.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getObjekt() {
		return objekt;
	}

	public void setObjekt(String objekt) {
		this.objekt = objekt;
	}

	@TableProperties(captionKey = "ID_PLOVILA", visible = false)
	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	/**
	 * Under the JavaBeans rule a name whose first two letters are capitals keeps its case, so
	 * getNPriveza names the property NPriveza, matching the field.
	 */
	@TableProperties(captionKey = "NPRIVEZA")
	@FormProperties(captionKey = "NPRIVEZA", fieldType = FieldType.TEXT_FIELD)
	public String getNPriveza() {
		return NPriveza;
	}

	public void setNPriveza(String NPriveza) {
		this.NPriveza = NPriveza;
	}

	@TableProperties(captionKey = "KATEGORIJA")
	@FormProperties(captionKey = "KATEGORIJA", fieldType = FieldType.COMBO_BOX, beanClass = Nnpomol.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getKategorija() {
		return kategorija;
	}

	public void setKategorija(String kategorija) {
		this.kategorija = kategorija;
	}

	/**
	 * Picked from Nstanje beans by their nstanje property rather than by a sifra code.
	 */
	@TableProperties(captionKey = "NSTANJE_NS")
	@FormProperties(captionKey = "NSTANJE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nstanje.class, beanIdClass = String.class, beanPropertyId = "nstanje")
	public String getNstanje() {
		return nstanje;
	}

	public void setNstanje(String nstanje) {
		this.nstanje = nstanje;
	}

	/**
	 * Derived, not mapped: true when idPlovila is set, so 5 gives true and null gives false.
	 */
	public boolean isVesselKnown() {
		return idPlovila != null;
	}
}
