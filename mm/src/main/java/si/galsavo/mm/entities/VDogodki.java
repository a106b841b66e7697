/*
 * JPA entity over V_DOGODKI that mixes mapped columns with @Transient fields. JPA neither loads
 * nor stores the @Transient fields, so one instance can carry row data and values set only in
 * memory. Getters carry TableProperties and FormProperties annotations: caption keys and, for form
 * fields, the field type and the bean class behind each combo box. The category type is kept as
 * its enum name in a String column and converted back to CategoryType when read. Because @Id is on
 * a field, JPA uses field access, so the enum-typed getter and setter are not the path the column
 * is mapped through.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.Date;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_DOGODKI")
public class VDogodki implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long id;
	private String daily;
	/**
	 * This date pair has no column and holds only what is entered through its two DATE_FIELD form
	 * fields; the mapped start date is datumZacetka further down.
	 */
	@Transient
	private LocalDate datumZacetkaOd;
	@Transient
	private LocalDate datumZacetkaDo;
	@Transient
	private boolean calculateCustomName;
	private Long nnlocationId;
	@Transient
	private boolean orFilterOnSrcAndDstLocation;
	private Long idPlovila;
	private String kategorijaDogodka;
	/**
	 * Boxed Boolean, so it has three states: null by default, TRUE and FALSE.
	 */
	@Transient
	private Boolean locationCanBeEmpty;
	private String active;
	/**
	 * Stored as a String so the column holds the enum name; getCategoryType and setCategoryType
	 * convert between that text and CategoryType.
	 */
	private String categoryType;
	private String NPogodbe;
	@Transient
	private boolean orFilterOnSrcAndDstBerth;
	@Transient
	private List<String> kategorijaDogodkaList;
	private Long idPrivez;
	private LocalDate datumZacetka;
	@Temporal(TemporalType.TIMESTAMP)
	private Date datumKreiranja;
	/**
	 * These transient filters are java.util.Date values, unlike the LocalDate pair above, even
	 * though both pairs are declared as DATE_FIELD form fields.
	 */
	@Transient
	private Date dateCreateFromFilter;
	@Transient
	private Date dateCreateToFilter;
	/**
	 * idPrivezFrom and nnlocationIdFrom are mapped columns with no TableProperties or
	 * FormProperties, unlike idPrivez and nnlocationId.
	 */
	private Long idPrivezFrom;
	private Long nnlocationIdFrom;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "DAILY_NS")
	@FormProperties(captionKey = "DAILY_NS", fieldType = FieldType.TEXT_FIELD)
	public String getDaily() {
		return daily;
	}

	public void setDaily(String daily) {
		this.daily = daily;
	}

	@FormProperties(captionKey = "DATUM_ZACETKA_OD_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDatumZacetkaOd() {
		return datumZacetkaOd;
	}

	public void setDatumZacetkaOd(LocalDate datumZacetkaOd) {
		this.datumZacetkaOd = datumZacetkaOd;
	}

	@FormProperties(captionKey = "DATUM_ZACETKA_DO_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDatumZacetkaDo() {
		return datumZacetkaDo;
	}

	public void setDatumZacetkaDo(LocalDate datumZacetkaDo) {
		this.datumZacetkaDo = datumZacetkaDo;
	}

	public boolean isCalculateCustomName() {
		return calculateCustomName;
	}

	public void setCalculateCustomName(boolean calculateCustomName) {
		this.calculateCustomName = calculateCustomName;
	}

	@TableProperties(captionKey = "LOCATION_NS")
	@FormProperties(captionKey = "LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	public boolean isOrFilterOnSrcAndDstLocation() {
		return orFilterOnSrcAndDstLocation;
	}

	public void setOrFilterOnSrcAndDstLocation(boolean orFilterOnSrcAndDstLocation) {
		this.orFilterOnSrcAndDstLocation = orFilterOnSrcAndDstLocation;
	}

	@TableProperties(captionKey = "ID_PLOVILA")
	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	@TableProperties(captionKey = "KATEGORIJA_DOGODKA_NS")
	@FormProperties(captionKey = "KATEGORIJA_DOGODKA_NS", fieldType = FieldType.COMBO_BOX, beanClass = Ndogodek.class, beanIdClass = String.class, beanPropertyId = "interniOpis")
	public String getKategorijaDogodka() {
		return kategorijaDogodka;
	}

	public void setKategorijaDogodka(String kategorijaDogodka) {
		this.kategorijaDogodka = kategorijaDogodka;
	}

	public Boolean getLocationCanBeEmpty() {
		return locationCanBeEmpty;
	}

	public void setLocationCanBeEmpty(Boolean locationCanBeEmpty) {
		this.locationCanBeEmpty = locationCanBeEmpty;
	}

	@TableProperties(captionKey = "ACTIVE")
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	@TableProperties(captionKey = "CATEGORY_TYPE_NS")
	public CategoryType getCategoryType() {
		return CategoryType.fromCode(categoryType);
	}

	/**
	 * Storing name() keeps the column text equal to what fromCode matches. Passing null clears the
	 * column, but getCategoryType then reports VESSEL, so setting null and reading back does not
	 * give null.
	 */
	public void setCategoryType(CategoryType categoryType) {
		this.categoryType = categoryType == null ? null : categoryType.name();
	}

	public enum CategoryType {
		VESSEL, OWNER_CHANGE;

		/**
		 * Only the exact string OWNER_CHANGE yields OWNER_CHANGE; every other code yields VESSEL.
		 * For example, fromCode("OWNER_CHANGE") gives OWNER_CHANGE, while fromCode(null),
		 * fromCode("VESSEL") and fromCode("owner_change") all give VESSEL.
		 */
		public static CategoryType fromCode(String code) {
			return OWNER_CHANGE.name().equals(code) ? OWNER_CHANGE : VESSEL;
		}

		public boolean isOwnerChange() {
			return this == OWNER_CHANGE;
		}
	}

	@TableProperties(captionKey = "NPOGODBE")
	public String getNPogodbe() {
		return NPogodbe;
	}

	public void setNPogodbe(String NPogodbe) {
		this.NPogodbe = NPogodbe;
	}

	public boolean isOrFilterOnSrcAndDstBerth() {
		return orFilterOnSrcAndDstBerth;
	}

	public void setOrFilterOnSrcAndDstBerth(boolean orFilterOnSrcAndDstBerth) {
		this.orFilterOnSrcAndDstBerth = orFilterOnSrcAndDstBerth;
	}

	public List<String> getKategorijaDogodkaList() {
		return kategorijaDogodkaList;
	}

	public void setKategorijaDogodkaList(List<String> kategorijaDogodkaList) {
		this.kategorijaDogodkaList = kategorijaDogodkaList;
	}

	@TableProperties(captionKey = "BERTH_NS")
	public Long getIdPrivez() {
		return idPrivez;
	}

	public void setIdPrivez(Long idPrivez) {
		this.idPrivez = idPrivez;
	}

	@TableProperties(captionKey = "DATUM_ZACETKA")
	public LocalDate getDatumZacetka() {
		return datumZacetka;
	}

	public void setDatumZacetka(LocalDate datumZacetka) {
		this.datumZacetka = datumZacetka;
	}

	@TableProperties(captionKey = "DATE_CREATED_NS")
	public Date getDatumKreiranja() {
		return datumKreiranja;
	}

	public void setDatumKreiranja(Date datumKreiranja) {
		this.datumKreiranja = datumKreiranja;
	}

	@FormProperties(captionKey = "DATE_CREATE_FROM_FILTER_NS", fieldType = FieldType.DATE_FIELD)
	public Date getDateCreateFromFilter() {
		return dateCreateFromFilter;
	}

	public void setDateCreateFromFilter(Date dateCreateFromFilter) {
		this.dateCreateFromFilter = dateCreateFromFilter;
	}

	@FormProperties(captionKey = "DATE_CREATE_TO_FILTER_NS", fieldType = FieldType.DATE_FIELD)
	public Date getDateCreateToFilter() {
		return dateCreateToFilter;
	}

	public void setDateCreateToFilter(Date dateCreateToFilter) {
		this.dateCreateToFilter = dateCreateToFilter;
	}

	public Long getIdPrivezFrom() {
		return idPrivezFrom;
	}

	public void setIdPrivezFrom(Long idPrivezFrom) {
		this.idPrivezFrom = idPrivezFrom;
	}

	public Long getNnlocationIdFrom() {
		return nnlocationIdFrom;
	}

	public void setNnlocationIdFrom(Long nnlocationIdFrom) {
		this.nnlocationIdFrom = nnlocationIdFrom;
	}
}
