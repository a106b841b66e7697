/*
 * Persists one SPROMET line: an article with quantity, cost price cena, tax rate, amounts with and
 * without tax, and parallel work-order and POS sale prices with their percentage markups.
 * @Transient fields carry per-object state such as selection, cancel quantity, update flags and
 * complex taxes that is never stored. The calculate methods derive values on demand from the
 * current fields through taxFactor, markup and addMarkup and write nothing back, so callers store
 * results with the setters. Namen converts between the stored namen code and the translated
 * choices offered in a combo box.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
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
import si.galsavo.common.enums.Alignment;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "SPROMET")
public class SPromet implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY id, null until the row is inserted; isNewEntry relies on that.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private Long idDokument;

	private Long idArtikel;

	private Long idInventura;

	private Long idPromet;

	private Long delNalog;

	@Transient
	private boolean updateArticlePrices;

	@Transient
	private boolean updateArticleSupplier;

	@Transient
	private boolean selected;

	/**
	 * Edited in the cancel table (see getCancelQuantity); stays null until set.
	 */
	@Transient
	private BigDecimal cancelQuantity;

	private Long idSupplier;

	private String artikelNaziv;

	private String naziv;

	/**
	 * Amount columns here all use precision 19, scale 6, keeping six decimal places, while the
	 * calculate methods round their results to 2 or 4 places.
	 */
	@Column(name = "KOLICINA", precision = 19, scale = 6)
	private BigDecimal kolicina;

	private Long idEnota;

	@Column(name = "CENA", precision = 19, scale = 6)
	private BigDecimal cena;

	private Long idDavek;

	/**
	 * Percentage rate, for example 22 for 22 %; taxFactor turns it into 1.22 and treats null as 0.
	 */
	@Column(name = "DAVSTOPNJA", precision = 19, scale = 6)
	private BigDecimal davStopnja;

	@Column(name = "ZNESEK", precision = 19, scale = 6)
	private BigDecimal znesek;

	/**
	 * calculateNetoZnesekFromBruto takes this field as its gross input in preference to znesek.
	 */
	@Column(name = "ZNESEKINCLGST", precision = 19, scale = 6)
	private BigDecimal znesekInclGst;

	/**
	 * Holds a Namen code such as "WORK_ORDER"; getPurpose converts it back to the enum.
	 */
	private String namen;

	private String workOrderNumber;

	@Column(name = "KOMENTAR", length = 4000)
	private String komentar;

	@Column(name = "MARGINLASTSALEPRICEWORKORDER", precision = 19, scale = 6)
	private BigDecimal marginLastSalePriceWorkOrder;

	@Column(name = "LASTSALEPRICEWORKORDEREXCLGST", precision = 19, scale = 6)
	private BigDecimal lastSalePriceWorkOrderExclGst;

	@Column(name = "LASTSALEPRICEWORKORDERINCLGST", precision = 19, scale = 6)
	private BigDecimal lastSalePriceWorkOrderInclGst;

	@Column(name = "MARGINLASTSALEPRICEPOS", precision = 19, scale = 6)
	private BigDecimal marginLastSalePricePos;

	@Column(name = "LASTSALEPRICEPOSEXCLGST", precision = 19, scale = 6)
	private BigDecimal lastSalePricePosExclGst;

	@Column(name = "LASTSALEPRICEPOSINCLGST", precision = 19, scale = 6)
	private BigDecimal lastSalePricePosInclGst;

	@Column(name = "MARZA", precision = 19, scale = 6)
	private BigDecimal marza;

	@Column(name = "SALEPRICEWORKORDEREXCLGST", precision = 19, scale = 6)
	private BigDecimal salePriceWorkOrderExclGst;

	@Column(name = "SALEPRICEWORKORDERINCLGST", precision = 19, scale = 6)
	private BigDecimal salePriceWorkOrderInclGst;

	@Column(name = "MARGINPOS", precision = 19, scale = 6)
	private BigDecimal marginPos;

	@Column(name = "SALEPRICEPOSEXCLGST", precision = 19, scale = 6)
	private BigDecimal salePricePosExclGst;

	@Column(name = "SALEPRICEPOSINCLGST", precision = 19, scale = 6)
	private BigDecimal salePricePosInclGst;

	@Column(name = "TOTALSALEPRICEWORKORDEREXCLGST", precision = 19, scale = 6)
	private BigDecimal totalSalePriceWorkOrderExclGst;

	@Column(name = "TOTALSALEPRICEWORKORDERINCLGST", precision = 19, scale = 6)
	private BigDecimal totalSalePriceWorkOrderInclGst;

	@Column(name = "TOTALSALEPRICEPOSEXCLGST", precision = 19, scale = 6)
	private BigDecimal totalSalePricePosExclGst;

	@Column(name = "TOTALSALEPRICEPOSINCLGST", precision = 19, scale = 6)
	private BigDecimal totalSalePricePosInclGst;

	/**
	 * Stored as free text; nothing in this class parses it or applies it to any amount.
	 */
	private String rabat;

	/**
	 * calculateBrutoZnesekFromNeto takes this field as its net input in preference to znesek.
	 */
	@Column(name = "ZNESEKEXCLGST", precision = 19, scale = 6)
	private BigDecimal znesekExclGst;

	private String invoice;

	/**
	 * Not persisted; the copy constructor hands the same list object to the copy instead of
	 * duplicating it.
	 */
	@Transient
	private List<SArtikliDavek> complexTaxes;

	/**
	 * Each constant pairs the code stored in namen with a translation key; declaration order
	 * (STOCK, WORK_ORDER, SALE) fixes the order of the choice lists.
	 */
	public enum Namen {
		STOCK("STOCK", "SPROMET_NAMEN_STOCK"),
		WORK_ORDER("WORK_ORDER", "SPROMET_NAMEN_WORK_ORDER"),
		SALE("SALE", "SPROMET_NAMEN_SALE");

		private final String code;
		private final String key;

		Namen(String code, String key) {
			this.code = code;
			this.key = key;
		}

		public String getCode() {
			return code;
		}

		public String getKey() {
			return key;
		}

		/**
		 * Returns the untranslated key, the same as getKey; getTranslation gives the text for a
		 * locale.
		 */
		public String getName() {
			return key;
		}

		public String getTranslation(Locale locale) {
			return Translations.get(locale, key);
		}

		/**
		 * Linear search over the constants; returns null for an unknown code and also for a null
		 * code, because equals(null) is false, so callers must check for null.
		 */
		public static Namen fromCode(String code) {
			for (Namen v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		/**
		 * Builds a fresh list with one entry per constant in declaration order, each pairing the
		 * translated key with the code; the SALE entry, for instance, carries the code "SALE". The
		 * namen combo box binds the value property of NameValueData.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (Namen v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		/**
		 * Delegates with the proxy's locale; a null proxy throws NullPointerException.
		 */
		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		/**
		 * Same list shape, but with the raw translation keys as names, for callers without a
		 * locale.
		 */
		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (Namen v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}

		public boolean isWorkOrder() {
			return this == WORK_ORDER;
		}
	}

	/**
	 * Shared constant for converting between percentages and factors.
	 */
	private static final BigDecimal HUNDRED = new BigDecimal(100);

	/**
	 * Returns 1 + davStopnja/100, dividing to 10 decimal places with HALF_UP; a null rate counts
	 * as 0 and gives factor 1. Example: davStopnja 22 gives 1.2200000000, and 9.5 gives
	 * 1.0950000000.
	 */
	private BigDecimal taxFactor() {
		return BigDecimal.ONE.add((davStopnja == null ? BigDecimal.ZERO : davStopnja).divide(HUNDRED, 10, RoundingMode.HALF_UP));
	}

	/**
	 * Percentage by which price exceeds base, measured against base and rounded HALF_UP to 2
	 * places: (price - base) * 100 / base. Returns null when either input is null or base is zero,
	 * so no division by zero happens. Example: base 80, price 100 gives 20 * 100 / 80 = 25.00;
	 * base 100, price 80 gives -20.00.
	 */
	private static BigDecimal markup(BigDecimal base, BigDecimal price) {
		if (base == null || price == null || base.signum() == 0) {
			return null;
		}
		return price.subtract(base).multiply(HUNDRED).divide(base, 2, RoundingMode.HALF_UP);
	}

	/**
	 * Inverse of markup: base * (1 + percent/100), rounded HALF_UP to 4 places. A null percent
	 * means no markup and a null base yields null. Example: base 80, percent 25 gives 80 * 1.25 =
	 * 100.0000; percent null gives 80.0000.
	 */
	private static BigDecimal addMarkup(BigDecimal base, BigDecimal percent) {
		if (base == null) {
			return null;
		}
		BigDecimal p = percent == null ? BigDecimal.ZERO : percent;
		return base.multiply(BigDecimal.ONE.add(p.divide(HUNDRED, 10, RoundingMode.HALF_UP))).setScale(4, RoundingMode.HALF_UP);
	}

	/**
	 * Removes tax from znesekInclGst, or from znesek when that is null, by dividing by taxFactor
	 * and rounding HALF_UP to 2 places. Example: 122 at rate 22 gives 122 / 1.22 = 100.00; with no
	 * rate the gross comes back at scale 2. Returns null when both amounts are null.
	 */
	public BigDecimal calculateNetoZnesekFromBruto() {
		BigDecimal bruto = znesekInclGst != null ? znesekInclGst : znesek;
		return bruto == null ? null : bruto.divide(taxFactor(), 2, RoundingMode.HALF_UP);
	}

	/**
	 * Adds tax to znesekExclGst, or to znesek when that is null, by multiplying by taxFactor and
	 * rounding HALF_UP to 2 places. Example: 100 at rate 22 gives 122.00. Returns null when both
	 * amounts are null; the result is not stored.
	 */
	public BigDecimal calculateBrutoZnesekFromNeto() {
		BigDecimal neto = znesekExclGst != null ? znesekExclGst : znesek;
		return neto == null ? null : neto.multiply(taxFactor()).setScale(2, RoundingMode.HALF_UP);
	}

	/**
	 * Markup of the last work-order net sale price over cena; null when either is missing or cena
	 * is zero. This method and the next three differ only in which price they compare.
	 */
	public BigDecimal calculateMarginFromCenaAndLastSalePriceWorkOrderExclGst() {
		return markup(cena, lastSalePriceWorkOrderExclGst);
	}

	public BigDecimal calculateMarginFromCenaAndLastSalePricePosExclGst() {
		return markup(cena, lastSalePricePosExclGst);
	}

	public BigDecimal calculateMarginFromCenaAndSalePriceWorkOrderExclGst() {
		return markup(cena, salePriceWorkOrderExclGst);
	}

	public BigDecimal calculateMarginFromCenaAndSalePricePosExclGst() {
		return markup(cena, salePricePosExclGst);
	}

	/**
	 * Work-order net sale price: cena raised by marza percent, at 4 decimal places. The POS
	 * variant below uses marginPos instead of marza.
	 */
	public BigDecimal calculateSalePriceWorkOrderExclGstFromCenaAndMarza() {
		return addMarkup(cena, marza);
	}

	public BigDecimal calculateSalePricePosExclGstFromCenaAndMarginPos() {
		return addMarkup(cena, marginPos);
	}

	/**
	 * Creates an unsaved line attached to the given document id; every other field stays null or
	 * false.
	 */
	public SPromet(Long idDokument) {
		this.idDokument = idDokument;
	}

	/**
	 * Parses namen on each call; null when namen is unset or is not a known code.
	 */
	public Namen getPurpose() {
		return Namen.fromCode(namen);
	}

	/**
	 * No-argument constructor used by JPA when it loads rows.
	 */
	public SPromet() {
	}

	/**
	 * Copies every field, including id, so the copy refers to the same database row. BigDecimal
	 * values are immutable, so sharing them has no side effects, but complexTaxes is the same list
	 * object, and changes to it show in both. other must not be null.
	 */
	public SPromet(SPromet other) {
		this.id = other.id;
		this.idDokument = other.idDokument;
		this.idArtikel = other.idArtikel;
		this.idInventura = other.idInventura;
		this.idPromet = other.idPromet;
		this.delNalog = other.delNalog;
		this.updateArticlePrices = other.updateArticlePrices;
		this.updateArticleSupplier = other.updateArticleSupplier;
		this.selected = other.selected;
		this.cancelQuantity = other.cancelQuantity;
		this.idSupplier = other.idSupplier;
		this.artikelNaziv = other.artikelNaziv;
		this.naziv = other.naziv;
		this.kolicina = other.kolicina;
		this.idEnota = other.idEnota;
		this.cena = other.cena;
		this.idDavek = other.idDavek;
		this.davStopnja = other.davStopnja;
		this.znesek = other.znesek;
		this.znesekInclGst = other.znesekInclGst;
		this.namen = other.namen;
		this.workOrderNumber = other.workOrderNumber;
		this.komentar = other.komentar;
		this.marginLastSalePriceWorkOrder = other.marginLastSalePriceWorkOrder;
		this.lastSalePriceWorkOrderExclGst = other.lastSalePriceWorkOrderExclGst;
		this.lastSalePriceWorkOrderInclGst = other.lastSalePriceWorkOrderInclGst;
		this.marginLastSalePricePos = other.marginLastSalePricePos;
		this.lastSalePricePosExclGst = other.lastSalePricePosExclGst;
		this.lastSalePricePosInclGst = other.lastSalePricePosInclGst;
		this.marza = other.marza;
		this.salePriceWorkOrderExclGst = other.salePriceWorkOrderExclGst;
		this.salePriceWorkOrderInclGst = other.salePriceWorkOrderInclGst;
		this.marginPos = other.marginPos;
		this.salePricePosExclGst = other.salePricePosExclGst;
		this.salePricePosInclGst = other.salePricePosInclGst;
		this.totalSalePriceWorkOrderExclGst = other.totalSalePriceWorkOrderExclGst;
		this.totalSalePriceWorkOrderInclGst = other.totalSalePriceWorkOrderInclGst;
		this.totalSalePricePosExclGst = other.totalSalePricePosExclGst;
		this.totalSalePricePosInclGst = other.totalSalePricePosInclGst;
		this.rabat = other.rabat;
		this.znesekExclGst = other.znesekExclGst;
		this.invoice = other.invoice;
		this.complexTaxes = other.complexTaxes;
	}

	/**
	 * True until the database has assigned an id; a copy made with the copy constructor gives the
	 * same answer as its source.
	 */
	public boolean isNewEntry() {
		return getId() == null;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdDokument() {
		return idDokument;
	}

	public void setIdDokument(Long idDokument) {
		this.idDokument = idDokument;
	}

	public Long getIdArtikel() {
		return idArtikel;
	}

	public void setIdArtikel(Long idArtikel) {
		this.idArtikel = idArtikel;
	}

	public Long getIdPromet() {
		return idPromet;
	}

	public void setIdPromet(Long idPromet) {
		this.idPromet = idPromet;
	}

	public Long getDelNalog() {
		return delNalog;
	}

	public void setDelNalog(Long delNalog) {
		this.delNalog = delNalog;
	}

	public boolean isUpdateArticlePrices() {
		return updateArticlePrices;
	}

	/**
	 * Returns the same flag as isUpdateArticlePrices; both getters read one field, so they cannot
	 * disagree.
	 */
	public boolean getUpdateArticlePrices() {
		return updateArticlePrices;
	}

	public void setUpdateArticlePrices(boolean updateArticlePrices) {
		this.updateArticlePrices = updateArticlePrices;
	}

	public boolean isUpdateArticleSupplier() {
		return updateArticleSupplier;
	}

	public boolean getUpdateArticleSupplier() {
		return updateArticleSupplier;
	}

	public void setUpdateArticleSupplier(boolean updateArticleSupplier) {
		this.updateArticleSupplier = updateArticleSupplier;
	}

	/**
	 * Used only in the cancel table property set; the position values 10 to 60 on the getters
	 * order its columns, and readOnly = false here and on getCancelQuantity marks these two
	 * columns as editable.
	 */
	@TableProperties(propertySetIds = { "CANCEL_TABLE_PROPERTY_SET_ID" }, captionKey = "SELECTED_NS", position = 10, readOnly = false, formFieldType = FieldType.CHECK_BOX)
	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * Position 40 places the editable cancel quantity between quantity (30) and price (50), shown
	 * with two decimals.
	 */
	@TableProperties(propertySetIds = { "CANCEL_TABLE_PROPERTY_SET_ID" }, captionKey = "CANCEL_QUANTITY_NS", position = 40, format = "#,##0.00", alignment = Alignment.RIGHT, readOnly = false, formFieldInputType = InputType.NUMBER)
	public BigDecimal getCancelQuantity() {
		return cancelQuantity;
	}

	public void setCancelQuantity(BigDecimal cancelQuantity) {
		this.cancelQuantity = cancelQuantity;
	}

	public Long getIdSupplier() {
		return idSupplier;
	}

	public void setIdSupplier(Long idSupplier) {
		this.idSupplier = idSupplier;
	}

	@TableProperties(propertySetIds = { "CANCEL_TABLE_PROPERTY_SET_ID" }, captionKey = "ARTICLE_NAME_NS", position = 20)
	@FormProperties(captionKey = "ARTICLE_NAME_NS")
	public String getArtikelNaziv() {
		return artikelNaziv;
	}

	public void setArtikelNaziv(String artikelNaziv) {
		this.artikelNaziv = artikelNaziv;
	}

	@FormProperties(captionKey = "NAME_NS")
	public String getNaziv() {
		return naziv;
	}

	public void setNaziv(String naziv) {
		this.naziv = naziv;
	}

	@TableProperties(propertySetIds = { "CANCEL_TABLE_PROPERTY_SET_ID" }, captionKey = "QUANTITY_NS", position = 30, format = "#,##0.00", alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "QUANTITY_NS", inputType = InputType.NUMBER)
	public BigDecimal getKolicina() {
		return kolicina;
	}

	public void setKolicina(BigDecimal kolicina) {
		this.kolicina = kolicina;
	}

	@FormProperties(captionKey = "UNIT_NS", inputType = InputType.NUMBER)
	public Long getIdEnota() {
		return idEnota;
	}

	public void setIdEnota(Long idEnota) {
		this.idEnota = idEnota;
	}

	@TableProperties(propertySetIds = { "CANCEL_TABLE_PROPERTY_SET_ID" }, captionKey = "PRICE_NS", position = 50, format = "#,##0.00", alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "PRICE_NS", inputType = InputType.NUMBER)
	public BigDecimal getCena() {
		return cena;
	}

	public void setCena(BigDecimal cena) {
		this.cena = cena;
	}

	/**
	 * Combo box that picks an SDavek by id; this class never copies a rate from the chosen tax, so
	 * taxFactor uses only what setDavStopnja stored.
	 */
	@FormProperties(captionKey = "TAX_NS", fieldType = FieldType.COMBO_BOX, beanClass = SDavek.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdDavek() {
		return idDavek;
	}

	public void setIdDavek(Long idDavek) {
		this.idDavek = idDavek;
	}

	@FormProperties(captionKey = "TAX_RATE_NS", inputType = InputType.NUMBER)
	public BigDecimal getDavStopnja() {
		return davStopnja;
	}

	public void setDavStopnja(BigDecimal davStopnja) {
		this.davStopnja = davStopnja;
	}

	@TableProperties(propertySetIds = { "CANCEL_TABLE_PROPERTY_SET_ID" }, captionKey = "AMOUNT_NS", position = 60, format = "#,##0.00", alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "AMOUNT_NS", inputType = InputType.NUMBER)
	public BigDecimal getZnesek() {
		return znesek;
	}

	public void setZnesek(BigDecimal znesek) {
		this.znesek = znesek;
	}

	@FormProperties(captionKey = "AMOUNT_INCL_GST_NS", inputType = InputType.NUMBER)
	public BigDecimal getZnesekInclGst() {
		return znesekInclGst;
	}

	public void setZnesekInclGst(BigDecimal znesekInclGst) {
		this.znesekInclGst = znesekInclGst;
	}

	/**
	 * Combo box whose items are NameValueData keyed by their value property, matching the lists
	 * from Namen.getAvailableTypes.
	 */
	@FormProperties(captionKey = "PURPOSE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getNamen() {
		return namen;
	}

	public void setNamen(String namen) {
		this.namen = namen;
	}

	@FormProperties(captionKey = "WORK_ORDER_NUMBER_NS")
	public String getWorkOrderNumber() {
		return workOrderNumber;
	}

	public void setWorkOrderNumber(String workOrderNumber) {
		this.workOrderNumber = workOrderNumber;
	}

	@FormProperties(captionKey = "COMMENT_NS", fieldType = FieldType.TEXT_AREA)
	public String getKomentar() {
		return komentar;
	}

	public void setKomentar(String komentar) {
		this.komentar = komentar;
	}

	@FormProperties(captionKey = "MARGIN_LAST_SALE_PRICE_WORK_ORDER_NS", inputType = InputType.NUMBER)
	public BigDecimal getMarginLastSalePriceWorkOrder() {
		return marginLastSalePriceWorkOrder;
	}

	public void setMarginLastSalePriceWorkOrder(BigDecimal marginLastSalePriceWorkOrder) {
		this.marginLastSalePriceWorkOrder = marginLastSalePriceWorkOrder;
	}

	@FormProperties(captionKey = "LAST_SALE_PRICE_WORK_ORDER_EXCL_GST_NS", inputType = InputType.NUMBER)
	public BigDecimal getLastSalePriceWorkOrderExclGst() {
		return lastSalePriceWorkOrderExclGst;
	}

	public void setLastSalePriceWorkOrderExclGst(BigDecimal lastSalePriceWorkOrderExclGst) {
		this.lastSalePriceWorkOrderExclGst = lastSalePriceWorkOrderExclGst;
	}

	@FormProperties(captionKey = "LAST_SALE_PRICE_WORK_ORDER_INCL_GST_NS", inputType = InputType.NUMBER)
	public BigDecimal getLastSalePriceWorkOrderInclGst() {
		return lastSalePriceWorkOrderInclGst;
	}

	public void setLastSalePriceWorkOrderInclGst(BigDecimal lastSalePriceWorkOrderInclGst) {
		this.lastSalePriceWorkOrderInclGst = lastSalePriceWorkOrderInclGst;
	}

	@FormProperties(captionKey = "MARGIN_LAST_SALE_PRICE_POS_NS", inputType = InputType.NUMBER)
	public BigDecimal getMarginLastSalePricePos() {
		return marginLastSalePricePos;
	}

	public void setMarginLastSalePricePos(BigDecimal marginLastSalePricePos) {
		this.marginLastSalePricePos = marginLastSalePricePos;
	}

	@FormProperties(captionKey = "LAST_SALE_PRICE_POS_EXCL_GST_NS", inputType = InputType.NUMBER)
	public BigDecimal getLastSalePricePosExclGst() {
		return lastSalePricePosExclGst;
	}

	public void setLastSalePricePosExclGst(BigDecimal lastSalePricePosExclGst) {
		this.lastSalePricePosExclGst = lastSalePricePosExclGst;
	}

	@FormProperties(captionKey = "LAST_SALE_PRICE_POS_INCL_GST_NS", inputType = InputType.NUMBER)
	public BigDecimal getLastSalePricePosInclGst() {
		return lastSalePricePosInclGst;
	}

	public void setLastSalePricePosInclGst(BigDecimal lastSalePricePosInclGst) {
		this.lastSalePricePosInclGst = lastSalePricePosInclGst;
	}

	@FormProperties(captionKey = "MARZA_NS", inputType = InputType.NUMBER)
	public BigDecimal getMarza() {
		return marza;
	}

	public void setMarza(BigDecimal marza) {
		this.marza = marza;
	}

	@FormProperties(captionKey = "SALE_PRICE_WORK_ORDER_EXCL_GST_NS", inputType = InputType.NUMBER)
	public BigDecimal getSalePriceWorkOrderExclGst() {
		return salePriceWorkOrderExclGst;
	}

	public void setSalePriceWorkOrderExclGst(BigDecimal salePriceWorkOrderExclGst) {
		this.salePriceWorkOrderExclGst = salePriceWorkOrderExclGst;
	}

	@FormProperties(captionKey = "SALE_PRICE_WORK_ORDER_INCL_GST_NS", inputType = InputType.NUMBER)
	public BigDecimal getSalePriceWorkOrderInclGst() {
		return salePriceWorkOrderInclGst;
	}

	public void setSalePriceWorkOrderInclGst(BigDecimal salePriceWorkOrderInclGst) {
		this.salePriceWorkOrderInclGst = salePriceWorkOrderInclGst;
	}

	@FormProperties(captionKey = "MARGIN_POS_NS", inputType = InputType.NUMBER)
	public BigDecimal getMarginPos() {
		return marginPos;
	}

	public void setMarginPos(BigDecimal marginPos) {
		this.marginPos = marginPos;
	}

	@FormProperties(captionKey = "SALE_PRICE_POS_EXCL_GST_NS", inputType = InputType.NUMBER)
	public BigDecimal getSalePricePosExclGst() {
		return salePricePosExclGst;
	}

	public void setSalePricePosExclGst(BigDecimal salePricePosExclGst) {
		this.salePricePosExclGst = salePricePosExclGst;
	}

	@FormProperties(captionKey = "SALE_PRICE_POS_INCL_GST_NS", inputType = InputType.NUMBER)
	public BigDecimal getSalePricePosInclGst() {
		return salePricePosInclGst;
	}

	public void setSalePricePosInclGst(BigDecimal salePricePosInclGst) {
		this.salePricePosInclGst = salePricePosInclGst;
	}

	@FormProperties(captionKey = "TOTAL_SALE_PRICE_WORK_ORDER_EXCL_GST_NS", inputType = InputType.NUMBER)
	public BigDecimal getTotalSalePriceWorkOrderExclGst() {
		return totalSalePriceWorkOrderExclGst;
	}

	public void setTotalSalePriceWorkOrderExclGst(BigDecimal totalSalePriceWorkOrderExclGst) {
		this.totalSalePriceWorkOrderExclGst = totalSalePriceWorkOrderExclGst;
	}

	@FormProperties(captionKey = "TOTAL_SALE_PRICE_WORK_ORDER_INCL_GST_NS", inputType = InputType.NUMBER)
	public BigDecimal getTotalSalePriceWorkOrderInclGst() {
		return totalSalePriceWorkOrderInclGst;
	}

	public void setTotalSalePriceWorkOrderInclGst(BigDecimal totalSalePriceWorkOrderInclGst) {
		this.totalSalePriceWorkOrderInclGst = totalSalePriceWorkOrderInclGst;
	}

	@FormProperties(captionKey = "TOTAL_SALE_PRICE_POS_EXCL_GST_NS", inputType = InputType.NUMBER)
	public BigDecimal getTotalSalePricePosExclGst() {
		return totalSalePricePosExclGst;
	}

	public void setTotalSalePricePosExclGst(BigDecimal totalSalePricePosExclGst) {
		this.totalSalePricePosExclGst = totalSalePricePosExclGst;
	}

	@FormProperties(captionKey = "TOTAL_SALE_PRICE_POS_INCL_GST_NS", inputType = InputType.NUMBER)
	public BigDecimal getTotalSalePricePosInclGst() {
		return totalSalePricePosInclGst;
	}

	public void setTotalSalePricePosInclGst(BigDecimal totalSalePricePosInclGst) {
		this.totalSalePricePosInclGst = totalSalePricePosInclGst;
	}

	@FormProperties(captionKey = "RABAT_NS")
	public String getRabat() {
		return rabat;
	}

	public void setRabat(String rabat) {
		this.rabat = rabat;
	}

	@FormProperties(captionKey = "AMOUNT_EXCL_GST_NS", inputType = InputType.NUMBER)
	public BigDecimal getZnesekExclGst() {
		return znesekExclGst;
	}

	public void setZnesekExclGst(BigDecimal znesekExclGst) {
		this.znesekExclGst = znesekExclGst;
	}

	/**
	 * Stored as "Y" or "N" through the check-box mapping, not as a boolean.
	 */
	@FormProperties(captionKey = "INVOICE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getInvoice() {
		return invoice;
	}

	public void setInvoice(String invoice) {
		this.invoice = invoice;
	}

	public List<SArtikliDavek> getComplexTaxes() {
		return complexTaxes;
	}

	public void setComplexTaxes(List<SArtikliDavek> complexTaxes) {
		this.complexTaxes = complexTaxes;
	}

	public Long getIdInventura() {
		return idInventura;
	}

	public void setIdInventura(Long idInventura) {
		this.idInventura = idInventura;
	}
}
