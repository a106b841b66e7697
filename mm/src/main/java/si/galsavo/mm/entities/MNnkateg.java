/*
 * JPA entity for MNNKATEG rows keyed by a database-generated idKat, whose getters carry
 * annotations naming caption keys and input widgets such as text areas, numbers, dates, combo
 * boxes and Y/N check boxes. As a ValueNameRetrievable it offers idKat as value and opis as name.
 * getId switches between idKat and sifra according to a flag that the caller sets and that is not
 * persisted. Equality rests on idKat, with a hash code that is constant per class, and the nested
 * PeriodPriceType enum turns its constants into translated name/value pairs for selection lists.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.common.messages.Translations;

@Entity
@Table(name = "MNNKATEG")
public class MNnkateg implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idKat;
	private String opis;
	private String sifra;
	@Column(precision = 19, scale = 6)
	private BigDecimal rangeFrom;
	@Column(precision = 19, scale = 6)
	private BigDecimal price;
	private String interniOpis;
	@Column(precision = 19, scale = 6)
	private BigDecimal rangeTo;
	private String sifraSklopa;
	private String vrsta;
	private String priceTypeLink;
	private String dateRangeCateg;
	private String hasPrice;
	/**
	 * kategorija is not a column: it is null on every instance loaded from the database until
	 * something sets it, and it is never saved.
	 */
	@Transient
	private Long kategorija;
	private Integer nivo;
	private String priceType;
	private String codebookFields;
	/**
	 * range and sort map to the explicit columns X_RANGE and X_SORT, so renaming these fields
	 * leaves the columns unchanged, while removing the annotations would change them.
	 */
	@Column(name = "X_RANGE")
	private String range;
	@Column(name = "X_SORT")
	private String sort;
	private String trajanje;
	private LocalDate datumOd;
	private LocalDate datumDo;
	private String katLink;
	private String active;
	private String gb;
	private String d;
	private String i;
	private String f;
	private String slo;
	/**
	 * returnIdKatForId defaults to false, so getId returns sifra unless the caller turns the flag
	 * on for this instance.
	 */
	@Transient
	private boolean returnIdKatForId;

	@TableProperties(captionKey = "OPIS")
	@FormProperties(captionKey = "OPIS", fieldType = FieldType.TEXT_AREA)
	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	@TableProperties(captionKey = "SIFRA")
	@FormProperties(captionKey = "SIFRA")
	public String getSifra() {
		return sifra;
	}

	public void setSifra(String sifra) {
		this.sifra = sifra;
	}

	@TableProperties(captionKey = "RANGE_FROM")
	@FormProperties(captionKey = "RANGE_FROM", inputType = InputType.NUMBER)
	public BigDecimal getRangeFrom() {
		return rangeFrom;
	}

	public void setRangeFrom(BigDecimal rangeFrom) {
		this.rangeFrom = rangeFrom;
	}

	/**
	 * price has a table caption but, unlike rangeFrom and rangeTo, no form annotation.
	 */
	@TableProperties(captionKey = "PRICE")
	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	@TableProperties(captionKey = "INTERNI_OPIS")
	@FormProperties(captionKey = "INTERNI_OPIS", fieldType = FieldType.TEXT_AREA)
	public String getInterniOpis() {
		return interniOpis;
	}

	public void setInterniOpis(String interniOpis) {
		this.interniOpis = interniOpis;
	}

	@TableProperties(captionKey = "RANGE_TO")
	@FormProperties(captionKey = "RANGE_TO", inputType = InputType.NUMBER)
	public BigDecimal getRangeTo() {
		return rangeTo;
	}

	public void setRangeTo(BigDecimal rangeTo) {
		this.rangeTo = rangeTo;
	}

	@TableProperties(captionKey = "SIFRA_SKLOPA")
	@FormProperties(captionKey = "SIFRA_SKLOPA", fieldType = FieldType.COMBO_BOX, beanClass = MNnsklopi.class, beanIdClass = String.class, beanPropertyId = "sifraSklopa")
	public String getSifraSklopa() {
		return sifraSklopa;
	}

	public void setSifraSklopa(String sifraSklopa) {
		this.sifraSklopa = sifraSklopa;
	}

	@TableProperties(captionKey = "VRSTA")
	@FormProperties(captionKey = "VRSTA", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getVrsta() {
		return vrsta;
	}

	public void setVrsta(String vrsta) {
		this.vrsta = vrsta;
	}

	/**
	 * The Y/N check boxes keep the strings "Y" and "N" in String fields rather than booleans, so
	 * any test of these fields must compare against those letters, and a null value matches
	 * neither.
	 */
	@TableProperties(captionKey = "PRICE_TYPE_LINK")
	@FormProperties(captionKey = "PRICE_TYPE_LINK", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getPriceTypeLink() {
		return priceTypeLink;
	}

	public void setPriceTypeLink(String priceTypeLink) {
		this.priceTypeLink = priceTypeLink;
	}

	@TableProperties(captionKey = "DATE_RANGE_CATEG")
	@FormProperties(captionKey = "DATE_RANGE_CATEG", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getDateRangeCateg() {
		return dateRangeCateg;
	}

	public void setDateRangeCateg(String dateRangeCateg) {
		this.dateRangeCateg = dateRangeCateg;
	}

	@TableProperties(captionKey = "HAS_PRICE")
	@FormProperties(captionKey = "HAS_PRICE", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getHasPrice() {
		return hasPrice;
	}

	public void setHasPrice(String hasPrice) {
		this.hasPrice = hasPrice;
	}

	/**
	 * The combo takes Long values from the value property of NameValueData items, which is the
	 * same type as the Long codes that MNnsklopi.CategoryType.getAvailableTypes produces.
	 */
	@TableProperties(captionKey = "KATEGORIJA")
	@FormProperties(captionKey = "KATEGORIJA", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Long.class, beanPropertyId = "value")
	public Long getKategorija() {
		return kategorija;
	}

	public void setKategorija(Long kategorija) {
		this.kategorija = kategorija;
	}

	public Long getIdKat() {
		return idKat;
	}

	public void setIdKat(Long idKat) {
		this.idKat = idKat;
	}

	@TableProperties(captionKey = "NIVO")
	@FormProperties(captionKey = "NIVO", inputType = InputType.NUMBER)
	public Integer getNivo() {
		return nivo;
	}

	public void setNivo(Integer nivo) {
		this.nivo = nivo;
	}

	@TableProperties(captionKey = "PRICE_TYPE")
	@FormProperties(captionKey = "PRICE_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getPriceType() {
		return priceType;
	}

	public void setPriceType(String priceType) {
		this.priceType = priceType;
	}

	@TableProperties(captionKey = "CODEBOOK_FIELDS")
	public String getCodebookFields() {
		return codebookFields;
	}

	public void setCodebookFields(String codebookFields) {
		this.codebookFields = codebookFields;
	}

	@TableProperties(captionKey = "RANGE")
	@FormProperties(captionKey = "RANGE", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getRange() {
		return range;
	}

	public void setRange(String range) {
		this.range = range;
	}

	@TableProperties(captionKey = "SORT")
	@FormProperties(captionKey = "SORT")
	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	@TableProperties(captionKey = "TRAJANJE")
	@FormProperties(captionKey = "TRAJANJE")
	public String getTrajanje() {
		return trajanje;
	}

	public void setTrajanje(String trajanje) {
		this.trajanje = trajanje;
	}

	@TableProperties(captionKey = "DATUM_OD")
	@FormProperties(captionKey = "DATUM_OD", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDatumOd() {
		return datumOd;
	}

	public void setDatumOd(LocalDate datumOd) {
		this.datumOd = datumOd;
	}

	@TableProperties(captionKey = "DATUM_DO")
	@FormProperties(captionKey = "DATUM_DO", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDatumDo() {
		return datumDo;
	}

	public void setDatumDo(LocalDate datumDo) {
		this.datumDo = datumDo;
	}

	/**
	 * katLink refers to another MNnkateg through a combo box that lists this same entity by idKat,
	 * yet the field itself is stored as a String.
	 */
	@TableProperties(captionKey = "KAT_LINK")
	@FormProperties(captionKey = "KAT_LINK", fieldType = FieldType.COMBO_BOX, beanClass = MNnkateg.class, beanIdClass = String.class, beanPropertyId = "idKat")
	public String getKatLink() {
		return katLink;
	}

	public void setKatLink(String katLink) {
		this.katLink = katLink;
	}

	@TableProperties(captionKey = "ACTIVE")
	@FormProperties(captionKey = "ACTIVE", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	@TableProperties(captionKey = "GB")
	@FormProperties(captionKey = "GB")
	public String getGb() {
		return gb;
	}

	public void setGb(String gb) {
		this.gb = gb;
	}

	@TableProperties(captionKey = "D")
	@FormProperties(captionKey = "D")
	public String getD() {
		return d;
	}

	public void setD(String d) {
		this.d = d;
	}

	@TableProperties(captionKey = "I")
	@FormProperties(captionKey = "I")
	public String getI() {
		return i;
	}

	public void setI(String i) {
		this.i = i;
	}

	@TableProperties(captionKey = "F")
	@FormProperties(captionKey = "F")
	public String getF() {
		return f;
	}

	public void setF(String f) {
		this.f = f;
	}

	@TableProperties(captionKey = "SLO")
	@FormProperties(captionKey = "SLO")
	public String getSlo() {
		return slo;
	}

	public void setSlo(String slo) {
		this.slo = slo;
	}

	public boolean isReturnIdKatForId() {
		return returnIdKatForId;
	}

	public void setReturnIdKatForId(boolean returnIdKatForId) {
		this.returnIdKatForId = returnIdKatForId;
	}

	public Object getValue() {
		return idKat;
	}

	/**
	 * getName and getInternalDesc both return opis, and neither reads interniOpis.
	 */
	public String getName() {
		return opis;
	}

	public String getInternalDesc() {
		return opis;
	}

	/**
	 * The result is a Long or a String depending on the flag, so callers must not assume one type:
	 * with idKat 7 and sifra "A1", getId gives "A1" by default and 7 after
	 * setReturnIdKatForId(true), while getValue gives 7 in both cases.
	 */
	public Object getId() {
		return returnIdKatForId ? idKat : sifra;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof MNnkateg)) {
			return false;
		}
		// Two instances are equal only when both have the same non-null idKat, so an unsaved
		// instance, whose idKat is null, equals nothing but itself.
		return idKat != null && idKat.equals(((MNnkateg) o).idKat);
	}

	@Override
	public int hashCode() {
		// The hash depends only on the class, so it stays the same before and after the database
		// assigns idKat, and an instance put in a HashSet before insert can still be found
		// afterwards; the cost is that every MNnkateg shares one bucket.
		return getClass().hashCode();
	}

	public enum PeriodPriceType {
		DEFAULT("DEFAULT");

		private final String code;

		PeriodPriceType(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Builds a new list on each call with one NameValueData per constant, captioned by looking
		 * up the constant's name in Translations for the locale and valued by its code; with the
		 * single constant declared, that is one entry whose value is "DEFAULT".
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (PeriodPriceType t : values()) {
				list.add(new NameValueData(Translations.get(locale, t.name()), t.code));
			}
			return list;
		}
	}
}
