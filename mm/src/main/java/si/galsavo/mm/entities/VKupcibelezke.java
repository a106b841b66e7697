/*
 * Maps rows of V_KUPCIBELEZKE, keyed by idKpbelezke, holding the belezka text, its type and
 * subtype ids, validity flag, creation time and kupci attributes. Alongside these columns sit
 * @Transient values that JPA never loads or stores: a date range, a row count, a multiselect flag,
 * type and subtype id lists, and an owner text. Persistence uses field access because @Id is on a
 * field, so the getter annotations only supply captions and form-field settings. isOwnerKnown
 * reports whether idkupca is set.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_KUPCIBELEZKE")
public class VKupcibelezke implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idKpbelezke;
	@Transient
	private LocalDate dateFromFilter;
	@Transient
	private LocalDate dateToFilter;
	/**
	 * A boxed Integer, so an unset value is null rather than 0; nothing in this class checks its
	 * range.
	 */
	@Transient
	private Integer numberOfRows;
	/**
	 * A boxed Boolean with three states: null, true and false. Code reading it must handle null
	 * before unboxing.
	 */
	@Transient
	private Boolean multiselectTypeFilter;
	private Long idkupca;
	private LocalDateTime datumkreiranja;
	/**
	 * Stored as a String. The form maps its check box onto this column as "Y" for checked and "N"
	 * for unchecked, as given by checkBoxTrueAndFalseValue.
	 */
	private String veljavna;
	private String kupciManager;
	private Long idSaldkont;
	@Column(name = "X_TYPE")
	private Long type;
	private Long subtype;
	@Transient
	private List<Long> typeIdList;
	@Transient
	private List<Long> subtypeIdList;
	private Long idWebCall;
	private String belezka;
	private String kupciKodaJezika;
	private String kupciNdrzava;
	private String kupciVrsta;
	@Transient
	private String ownerFilter;

	public Long getIdKpbelezke() {
		return idKpbelezke;
	}

	public void setIdKpbelezke(Long idKpbelezke) {
		this.idKpbelezke = idKpbelezke;
	}

	@FormProperties(captionKey = "DATE_FROM_FILTER_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateFromFilter() {
		return dateFromFilter;
	}

	public void setDateFromFilter(LocalDate dateFromFilter) {
		this.dateFromFilter = dateFromFilter;
	}

	@FormProperties(captionKey = "DATE_TO_FILTER_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateToFilter() {
		return dateToFilter;
	}

	public void setDateToFilter(LocalDate dateToFilter) {
		this.dateToFilter = dateToFilter;
	}

	public Integer getNumberOfRows() {
		return numberOfRows;
	}

	public void setNumberOfRows(Integer numberOfRows) {
		this.numberOfRows = numberOfRows;
	}

	public Boolean getMultiselectTypeFilter() {
		return multiselectTypeFilter;
	}

	public void setMultiselectTypeFilter(Boolean multiselectTypeFilter) {
		this.multiselectTypeFilter = multiselectTypeFilter;
	}

	@TableProperties(captionKey = "ID_KUPCA", visible = false)
	public Long getIdkupca() {
		return idkupca;
	}

	public void setIdkupca(Long idkupca) {
		this.idkupca = idkupca;
	}

	/**
	 * The only getter in this class with timeVisible = true, fitting its LocalDateTime type.
	 */
	@TableProperties(captionKey = "DATUMKREIRANJA", timeVisible = true)
	public LocalDateTime getDatumkreiranja() {
		return datumkreiranja;
	}

	public void setDatumkreiranja(LocalDateTime datumkreiranja) {
		this.datumkreiranja = datumkreiranja;
	}

	/**
	 * The form edits this String column as a check box that writes "Y" or "N".
	 */
	@TableProperties(captionKey = "VELJAVNA_NS")
	@FormProperties(captionKey = "VELJAVNA_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getVeljavna() {
		return veljavna;
	}

	public void setVeljavna(String veljavna) {
		this.veljavna = veljavna;
	}

	@TableProperties(captionKey = "KUPCI_MANAGER_NS")
	@FormProperties(captionKey = "KUPCI_MANAGER_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nuser.class, beanIdClass = String.class, beanPropertyId = "nuser")
	public String getKupciManager() {
		return kupciManager;
	}

	public void setKupciManager(String kupciManager) {
		this.kupciManager = kupciManager;
	}

	@TableProperties(captionKey = "INVOICE_NS", visible = false)
	public Long getIdSaldkont() {
		return idSaldkont;
	}

	public void setIdSaldkont(Long idSaldkont) {
		this.idSaldkont = idSaldkont;
	}

	@TableProperties(captionKey = "TYPE")
	@FormProperties(captionKey = "TYPE", fieldType = FieldType.COMBO_BOX, beanClass = NkupcibelezkeType.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getType() {
		return type;
	}

	public void setType(Long type) {
		this.type = type;
	}

	@TableProperties(captionKey = "SUBTYPE")
	@FormProperties(captionKey = "SUBTYPE", fieldType = FieldType.COMBO_BOX, beanClass = NkupcibelezkeSubtype.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getSubtype() {
		return subtype;
	}

	public void setSubtype(Long subtype) {
		this.subtype = subtype;
	}

	public List<Long> getTypeIdList() {
		return typeIdList;
	}

	public void setTypeIdList(List<Long> typeIdList) {
		this.typeIdList = typeIdList;
	}

	public List<Long> getSubtypeIdList() {
		return subtypeIdList;
	}

	public void setSubtypeIdList(List<Long> subtypeIdList) {
		this.subtypeIdList = subtypeIdList;
	}

	@TableProperties(captionKey = "ID_WEB_CALL", visible = false)
	public Long getIdWebCall() {
		return idWebCall;
	}

	public void setIdWebCall(Long idWebCall) {
		this.idWebCall = idWebCall;
	}

	@TableProperties(captionKey = "BELEZKA")
	@FormProperties(captionKey = "BELEZKA", fieldType = FieldType.TEXT_FIELD)
	public String getBelezka() {
		return belezka;
	}

	public void setBelezka(String belezka) {
		this.belezka = belezka;
	}

	@TableProperties(captionKey = "KUPCI_KODA_JEZIKA_NS")
	@FormProperties(captionKey = "KUPCI_KODA_JEZIKA_NS", fieldType = FieldType.COMBO_BOX, beanClass = PrevodJeziki.class, beanIdClass = String.class, beanPropertyId = "id")
	public String getKupciKodaJezika() {
		return kupciKodaJezika;
	}

	public void setKupciKodaJezika(String kupciKodaJezika) {
		this.kupciKodaJezika = kupciKodaJezika;
	}

	@TableProperties(captionKey = "KUPCI_NDRZAVA_NS")
	@FormProperties(captionKey = "KUPCI_NDRZAVA_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nndrzave.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getKupciNdrzava() {
		return kupciNdrzava;
	}

	public void setKupciNdrzava(String kupciNdrzava) {
		this.kupciNdrzava = kupciNdrzava;
	}

	@TableProperties(captionKey = "KUPCI_VRSTA_NS")
	@FormProperties(captionKey = "KUPCI_VRSTA_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnvrskup.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getKupciVrsta() {
		return kupciVrsta;
	}

	public void setKupciVrsta(String kupciVrsta) {
		this.kupciVrsta = kupciVrsta;
	}

	@FormProperties(captionKey = "OWNER_FILTER_NS", fieldType = FieldType.TEXT_FIELD)
	public String getOwnerFilter() {
		return ownerFilter;
	}

	public void setOwnerFilter(String ownerFilter) {
		this.ownerFilter = ownerFilter;
	}

	/**
	 * True only when idkupca is non-null. For example, idkupca = 7 gives true and null gives
	 * false.
	 */
	public boolean isOwnerKnown() {
		return idkupca != null;
	}
}
