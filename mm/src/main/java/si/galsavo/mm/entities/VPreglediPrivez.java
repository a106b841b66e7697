/*
 * Maps one row of the V_PREGLEDIPRIVEZ table by JPA field access, with includeOkStatuses as its
 * only @Transient field.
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
@Table(name = "V_PREGLEDIPRIVEZ")
public class VPreglediPrivez implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Primary key; JPA identifies rows by this id alone.
	 */
	@Id
	private Long idPreglediPrivez;
	/**
	 * Stored dates shown as columns and edited as date fields; no ordering between dateFrom and
	 * dateTo is enforced here.
	 */
	private LocalDate dateFrom;
	private LocalDate dateTo;
	private Long nnlocationId;
	@Transient
	private String includeOkStatuses;
	private String objekt;
	private Long idPrivez;
	private String kategorija;
	private String nPriveza;
	private String nstanjePrivez;

	public Long getIdPreglediPrivez() {
		return idPreglediPrivez;
	}

	public void setIdPreglediPrivez(Long idPreglediPrivez) {
		this.idPreglediPrivez = idPreglediPrivez;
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

	@TableProperties(captionKey = "LOCATION_NS")
	@FormProperties(captionKey = "LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	/**
	 * Edited as a text field here, while VPregledi declares its field of the same name as a check
	 * box.
	 */
	@FormProperties(captionKey = "INCLUDE_OK_STATUSES_NS", fieldType = FieldType.TEXT_FIELD)
	public String getIncludeOkStatuses() {
		return includeOkStatuses;
	}

	public void setIncludeOkStatuses(String includeOkStatuses) {
		this.includeOkStatuses = includeOkStatuses;
	}

	@TableProperties(captionKey = "OBJEKT")
	@FormProperties(captionKey = "OBJEKT", fieldType = FieldType.COMBO_BOX, beanClass = Nnobjekt.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getObjekt() {
		return objekt;
	}

	public void setObjekt(String objekt) {
		this.objekt = objekt;
	}

	/**
	 * Shown as a column under BERTH_NS but with no form field declared; isBerthKnown tests this
	 * value.
	 */
	@TableProperties(captionKey = "BERTH_NS")
	public Long getIdPrivez() {
		return idPrivez;
	}

	public void setIdPrivez(Long idPrivez) {
		this.idPrivez = idPrivez;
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
	 * getnPriveza names the property nPriveza, which differs in case from NPriveza in VPregledi,
	 * so code that looks properties up by name needs each class's own spelling.
	 */
	@TableProperties(captionKey = "NPRIVEZA")
	@FormProperties(captionKey = "NPRIVEZA", fieldType = FieldType.TEXT_FIELD)
	public String getnPriveza() {
		return nPriveza;
	}

	public void setnPriveza(String nPriveza) {
		this.nPriveza = nPriveza;
	}

	/**
	 * String code picked from NstanjePrivez beans by sifra.
	 */
	@TableProperties(captionKey = "NSTANJE_BERTH_NS")
	@FormProperties(captionKey = "NSTANJE_BERTH_NS", fieldType = FieldType.COMBO_BOX, beanClass = NstanjePrivez.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getNstanjePrivez() {
		return nstanjePrivez;
	}

	public void setNstanjePrivez(String nstanjePrivez) {
		this.nstanjePrivez = nstanjePrivez;
	}

	/**
	 * Derived, not mapped: true when idPrivez is set, so 12 gives true and null gives false.
	 */
	public boolean isBerthKnown() {
		return idPrivez != null;
	}
}
