/*
 * Holds a V_BERTHOWNER row as a JPA entity: a berth, an owner and a date span, plus location, pier
 * and object codes. addContractData and propSortStates are transient and exist only in memory.
 * Under field access, the type field is mapped to X_TYPE and the other fields get the provider's
 * default column names. The pier and object combos use String ids (Nnpomol.sifra, Nnobjekt.sifra)
 * while the location combo uses the Long Nnlocation.id. isBerthOrOwnerKnown folds the two id
 * fields into one flag.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.LinkedHashMap;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_BERTHOWNER")
public class VBerthOwner implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long id;
	private String nnprivezNPriveza;
	private Long idPrivez;
	private LocalDate dateFrom;
	private LocalDate dateTo;
	/**
	 * Primitive transient flag: false until set and never stored.
	 */
	@Transient
	private boolean addContractData;
	/**
	 * Overrides the default column name, so the type field reads and writes X_TYPE.
	 */
	@Column(name = "X_TYPE")
	private Long type;
	private Long idLastnika;
	private String owner;
	/**
	 * Transient insertion-ordered map from String keys to Booleans; it stays null until
	 * setPropSortStates is called, and the setter keeps the caller's map reference, so later
	 * changes the caller makes show through here.
	 */
	@Transient
	private LinkedHashMap<String,Boolean> propSortStates;
	private Long nnlocationId;
	private String status;
	private String nnpomolSifra;
	private String nnprivezObjekt;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "NNPRIVEZ_NPRIVEZA_NS")
	@FormProperties(captionKey = "NNPRIVEZ_NPRIVEZA_NS", fieldType = FieldType.TEXT_FIELD)
	public String getNnprivezNPriveza() {
		return nnprivezNPriveza;
	}

	public void setNnprivezNPriveza(String nnprivezNPriveza) {
		this.nnprivezNPriveza = nnprivezNPriveza;
	}

	/**
	 * Shown in the table under BERTH_NS but has no form field, unlike the text nnprivezNPriveza
	 * above.
	 */
	@TableProperties(captionKey = "BERTH_NS")
	public Long getIdPrivez() {
		return idPrivez;
	}

	public void setIdPrivez(Long idPrivez) {
		this.idPrivez = idPrivez;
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

	public boolean isAddContractData() {
		return addContractData;
	}

	public void setAddContractData(boolean addContractData) {
		this.addContractData = addContractData;
	}

	@TableProperties(captionKey = "TYPE")
	public Long getType() {
		return type;
	}

	public void setType(Long type) {
		this.type = type;
	}

	@TableProperties(captionKey = "ID_LASTNIKA")
	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	@TableProperties(captionKey = "OWNER")
	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public LinkedHashMap<String,Boolean> getPropSortStates() {
		return propSortStates;
	}

	public void setPropSortStates(LinkedHashMap<String,Boolean> propSortStates) {
		this.propSortStates = propSortStates;
	}

	@TableProperties(captionKey = "LOCATION_NS")
	@FormProperties(captionKey = "LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	@TableProperties(captionKey = "STATUS_NS")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@TableProperties(captionKey = "NNPOMOL_SIFRA_NS")
	@FormProperties(captionKey = "NNPOMOL_SIFRA_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnpomol.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getNnpomolSifra() {
		return nnpomolSifra;
	}

	public void setNnpomolSifra(String nnpomolSifra) {
		this.nnpomolSifra = nnpomolSifra;
	}

	@TableProperties(captionKey = "NNPRIVEZ_OBJEKT_NS")
	@FormProperties(captionKey = "NNPRIVEZ_OBJEKT_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnobjekt.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getNnprivezObjekt() {
		return nnprivezObjekt;
	}

	public void setNnprivezObjekt(String nnprivezObjekt) {
		this.nnprivezObjekt = nnprivezObjekt;
	}

	/**
	 * True when at least one of idPrivez and idLastnika is non-null; for example, idPrivez = null
	 * and idLastnika = 7 gives true, and only both null gives false.
	 */
	public boolean isBerthOrOwnerKnown() {
		return idPrivez != null || idLastnika != null;
	}
}
