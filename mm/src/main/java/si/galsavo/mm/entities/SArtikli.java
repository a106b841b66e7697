/*
 * Maps one row of SARTIKLI to a JPA entity and derives its related prices from one another. The
 * prices come in pairs with and without tax: purchase (cenaSkl), retail (cenaMp) and price with
 * tax (cenazddv). Two markup percents, margin and marginPos, link them to cenaSkl. Every calculate
 * method reads the current fields and the tax rate in davStopnja through shared private helpers,
 * then returns a new value without assigning it. Annotations on the getters supply form captions,
 * number inputs, combo boxes bound to other entities and Y/N check boxes. The Vrsta enum supplies
 * the codes and the combo entries for the vrsta field.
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
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.FormPropertiesSet;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.ItemTranslationData;
import si.galsavo.mm.utils.data.MarinaProxy;

/**
 * The class-level default set registers VUporabi as a check box that stores "Y" when ticked and
 * "N" when not, the same mapping the getter at the end of the class declares.
 */
@FormPropertiesSet(id = "default", formProperties = @FormProperties(propertyId = "VUporabi", captionKey = "VUPORABI_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class))
@Entity
@Table(name = "SARTIKLI")
public class SArtikli implements Serializable {
	private static final long serialVersionUID = 1L;

	// The database assigns this on insert (IDENTITY), so it stays null until the row is stored;
	// isNewEntry depends on that.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	// Tax rate as a percent, so 22 means 22%. This is the only field taxFactor reads, so changing
	// idDavek alone does not change any calculated price.
	@Column(name = "DAVSTOPNJA", precision = 19, scale = 6)
	private BigDecimal davStopnja;

	private Long dobavitelj;

	private Long idArtikel;

	// This field and the next two are @Transient, so they have no column: they travel with the
	// object in memory and are empty again after the entity is reloaded from the database.
	@Transient
	private ItemTranslationData itemTranslationData;

	@Transient
	private ItemTranslationData translationsFromData;

	@Transient
	private boolean updateRecipePrices;

	private String naziv;

	private String naziv1;

	private String barKoda;

	@Column(name = "INTERNIOPIS", length = 4000)
	private String interniOpis;

	@Lob
	private String description;

	private Long idGrupa;

	private Long idEnota;

	private Long idLokacija;

	private Long idDavek;

	// Price columns keep six decimals, while the calculate methods return four decimals for prices
	// and two for markups.
	@Column(name = "CENASKL", precision = 19, scale = 6)
	private BigDecimal cenaSkl;

	@Column(name = "CENASKLINCLGST", precision = 19, scale = 6)
	private BigDecimal cenaSklInclGst;

	// Markup in percent over cenaSkl, not a share of the selling price: with cenaSkl 10 and cenaMp
	// 15 it is 50.
	@Column(name = "MARGIN", precision = 19, scale = 6)
	private BigDecimal margin;

	@Column(name = "CENAMP", precision = 19, scale = 6)
	private BigDecimal cenaMp;

	@Column(name = "CENAMPINCLGST", precision = 19, scale = 6)
	private BigDecimal cenaMpInclGst;

	// Same kind of percent as margin, but measured against cenazddvExclGst instead of cenaMp.
	@Column(name = "MARGINPOS", precision = 19, scale = 6)
	private BigDecimal marginPos;

	@Column(name = "CENAZDDVEXCLGST", precision = 19, scale = 6)
	private BigDecimal cenazddvExclGst;

	@Column(name = "CENAZDDV", precision = 19, scale = 6)
	private BigDecimal cenazddv;

	private String minZaloga;

	private String minIzdaja;

	private String supplierName;

	private String konto;

	@Column(name = "KONTOPOPUST", precision = 19, scale = 6)
	private BigDecimal kontoPopust;

	private String vrsta;

	private String kontoT;

	@Column(name = "KONTOPOPUSTT", precision = 19, scale = 6)
	private BigDecimal kontoPopustT;

	private String lokacija;

	private String lokacija1;

	private String lokacija2;

	private Long idVoucherType;

	private Long idBudgetGroup;

	private String sale;

	private String recipe;

	private String stocks;

	private String fb;

	// Stored as the string "Y" or "N" through the check box mapping, not as a boolean.
	private String vUporabi;

	private Long idFbViewGroup;

	@Column(name = "ALLOWPRICECHANGE", precision = 19, scale = 6)
	private BigDecimal allowPriceChange;

	@Column(name = "AUTONOTE", length = 4000)
	private String autoNote;

	private String portal;

	// code is the value kept in the vrsta column, and key is the translation key used for display.
	public enum Vrsta {
		ARTICLE("ARTICLE", "SARTIKLI_VRSTA_ARTICLE"),
		SERVICE("SERVICE", "SARTIKLI_VRSTA_SERVICE");

		private final String code;
		private final String key;

		Vrsta(String code, String key) {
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
		 * Returns the untranslated key, not display text; getTranslation gives the text for a
		 * locale.
		 */
		public String getName() {
			return key;
		}

		public String getTranslation(Locale locale) {
			return Translations.get(locale, key);
		}

		/**
		 * Linear search with a case-sensitive match; a null or unknown code returns null, so
		 * callers must handle a missing type.
		 */
		public static Vrsta fromCode(String code) {
			for (Vrsta v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		/**
		 * One entry per constant in declaration order, with the translated text as name and the
		 * code as value, which fits the vrsta combo box keyed on the "value" property.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (Vrsta v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		/**
		 * Reads the locale from the given object and delegates; a null argument throws
		 * NullPointerException.
		 */
		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		/**
		 * Same list without translation: each name is the raw key.
		 */
		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (Vrsta v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}
	}

	private static final BigDecimal HUNDRED = new BigDecimal(100);

	// Computes 1 + rate/100 at ten decimals, for example 22 → 1.22. A null rate counts as 0, so
	// the factor is 1 and prices pass through unchanged apart from rescaling.
	private BigDecimal taxFactor() {
		return BigDecimal.ONE.add((davStopnja == null ? BigDecimal.ZERO : davStopnja).divide(HUNDRED, 10, RoundingMode.HALF_UP));
	}

	// Percent by which price exceeds base, rounded to two decimals: base 10, price 15 →
	// (15−10)·100/10 = 50.00, and price 8 → -20.00. It returns null on any null input or a zero
	// base, which also avoids a division by zero.
	private static BigDecimal markup(BigDecimal base, BigDecimal price) {
		if (base == null || price == null || base.signum() == 0) {
			return null;
		}
		return price.subtract(base).multiply(HUNDRED).divide(base, 2, RoundingMode.HALF_UP);
	}

	// Inverse of markup: base 10 and percent 50 → 10·1.5 = 15.0000. A null percent counts as 0,
	// giving the base at scale 4. Round trips through markup match only up to the two-decimal
	// rounding of the percent.
	private static BigDecimal addMarkup(BigDecimal base, BigDecimal percent) {
		if (base == null) {
			return null;
		}
		BigDecimal p = percent == null ? BigDecimal.ZERO : percent;
		return base.multiply(BigDecimal.ONE.add(p.divide(HUNDRED, 10, RoundingMode.HALF_UP))).setScale(4, RoundingMode.HALF_UP);
	}

	// With rate 22, 10 → 10·1.22 = 12.2000, always rounded to four decimals; null stays null.
	private BigDecimal withTax(BigDecimal value) {
		return value == null ? null : value.multiply(taxFactor()).setScale(4, RoundingMode.HALF_UP);
	}

	// With rate 22, 12.20 → 12.20/1.22 = 10.0000. A rate of -100 makes the factor zero, and the
	// division then throws ArithmeticException.
	private BigDecimal withoutTax(BigDecimal value) {
		return value == null ? null : value.divide(taxFactor(), 4, RoundingMode.HALF_UP);
	}

	// These calculate methods only return a value: the caller must store it with the matching
	// setter. Each one returns null when its source field is null.
	public BigDecimal calculateCenaSklInclGstFromCenaSklAndTax() {
		return withTax(cenaSkl);
	}

	public BigDecimal calculateCenaMpInclGstFromCenaMpAndTax() {
		return withTax(cenaMp);
	}

	public BigDecimal calculateCenazddvExclGstFromCenazddvAndTax() {
		return withoutTax(cenazddv);
	}

	public BigDecimal calculateCenaSklFromCenaSklInclGstAndTax() {
		return withoutTax(cenaSklInclGst);
	}

	public BigDecimal calculateCenaMpFromCenaMpInclGstAndTax() {
		return withoutTax(cenaMpInclGst);
	}

	public BigDecimal calculateCenazddvFromCenazddvExclGstAndTax() {
		return withTax(cenazddvExclGst);
	}

	public BigDecimal calculateMarginFromCenaSklAndCenaMp() {
		return markup(cenaSkl, cenaMp);
	}

	public BigDecimal calculateMarginPosFromCenaSklAndCenazddvExclGst() {
		return markup(cenaSkl, cenazddvExclGst);
	}

	// Strips tax from cenazddv first and then measures the markup, so it ignores the stored
	// cenazddvExclGst. With cenaSkl 10, cenazddv 18.30 and rate 22: 18.30/1.22 = 15.0000, which
	// gives 50.00.
	public BigDecimal calculateMarginPosFromCenaSklAndCenazddv() {
		return markup(cenaSkl, withoutTax(cenazddv));
	}

	// Retail price from purchase price and margin; a null margin yields cenaSkl itself at scale 4.
	public BigDecimal calculateCenaMpFromCenaSklAndMargin() {
		return addMarkup(cenaSkl, margin);
	}

	public BigDecimal calculateCenazddvExclGstFromCenaSklAndMarginPos() {
		return addMarkup(cenaSkl, marginPos);
	}

	// Trims and ignores case, so " y " counts as true; null, "N" and any other text count as
	// false.
	public boolean isFoodAndBeverage() {
		return fb != null && "Y".equalsIgnoreCase(fb.trim());
	}

	// True only while the database has not yet assigned an id.
	public boolean isNewEntry() {
		return getId() == null;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public BigDecimal getDavStopnja() {
		return davStopnja;
	}

	public void setDavStopnja(BigDecimal davStopnja) {
		this.davStopnja = davStopnja;
	}

	public Long getDobavitelj() {
		return dobavitelj;
	}

	public void setDobavitelj(Long dobavitelj) {
		this.dobavitelj = dobavitelj;
	}

	public Long getIdArtikel() {
		return idArtikel;
	}

	public void setIdArtikel(Long idArtikel) {
		this.idArtikel = idArtikel;
	}

	public ItemTranslationData getItemTranslationData() {
		return itemTranslationData;
	}

	public void setItemTranslationData(ItemTranslationData itemTranslationData) {
		this.itemTranslationData = itemTranslationData;
	}

	public ItemTranslationData getTranslationsFromData() {
		return translationsFromData;
	}

	public void setTranslationsFromData(ItemTranslationData translationsFromData) {
		this.translationsFromData = translationsFromData;
	}

	public boolean isUpdateRecipePrices() {
		return updateRecipePrices;
	}

	public void setUpdateRecipePrices(boolean updateRecipePrices) {
		this.updateRecipePrices = updateRecipePrices;
	}

	@FormProperties(captionKey = "NAME_NS")
	public String getNaziv() {
		return naziv;
	}

	public void setNaziv(String naziv) {
		this.naziv = naziv;
	}

	@FormProperties(captionKey = "NAZIV1_NS")
	public String getNaziv1() {
		return naziv1;
	}

	public void setNaziv1(String naziv1) {
		this.naziv1 = naziv1;
	}

	@FormProperties(captionKey = "BAR_CODE_NS")
	public String getBarKoda() {
		return barKoda;
	}

	public void setBarKoda(String barKoda) {
		this.barKoda = barKoda;
	}

	@FormProperties(captionKey = "INTERNAL_DESCRIPTION_NS")
	public String getInterniOpis() {
		return interniOpis;
	}

	public void setInterniOpis(String interniOpis) {
		this.interniOpis = interniOpis;
	}

	@FormProperties(captionKey = "DESCRIPTION_NS")
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	// The combo box stores the id property of the chosen SGrupe; the unit, location and tax combos
	// below work the same way with their own entity classes.
	@FormProperties(captionKey = "GROUP_NS", fieldType = FieldType.COMBO_BOX, beanClass = SGrupe.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdGrupa() {
		return idGrupa;
	}

	public void setIdGrupa(Long idGrupa) {
		this.idGrupa = idGrupa;
	}

	@FormProperties(captionKey = "UNIT_NS", fieldType = FieldType.COMBO_BOX, beanClass = SEnote.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdEnota() {
		return idEnota;
	}

	public void setIdEnota(Long idEnota) {
		this.idEnota = idEnota;
	}

	@FormProperties(captionKey = "LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = SLokacije.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdLokacija() {
		return idLokacija;
	}

	public void setIdLokacija(Long idLokacija) {
		this.idLokacija = idLokacija;
	}

	@FormProperties(captionKey = "TAX_NS", fieldType = FieldType.COMBO_BOX, beanClass = SDavek.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdDavek() {
		return idDavek;
	}

	public void setIdDavek(Long idDavek) {
		this.idDavek = idDavek;
	}

	@FormProperties(captionKey = "PRICE_PURCHASE_NS", inputType = InputType.NUMBER)
	@FormPropertiesSet(id = "mobile", formProperties = {})
	public BigDecimal getCenaSkl() {
		return cenaSkl;
	}

	public void setCenaSkl(BigDecimal cenaSkl) {
		this.cenaSkl = cenaSkl;
	}

	@FormProperties(captionKey = "PRICE_PURCHASE_INCL_GST_NS", inputType = InputType.NUMBER)
	@FormPropertiesSet(id = "mobile", formProperties = {})
	public BigDecimal getCenaSklInclGst() {
		return cenaSklInclGst;
	}

	public void setCenaSklInclGst(BigDecimal cenaSklInclGst) {
		this.cenaSklInclGst = cenaSklInclGst;
	}

	@FormProperties(captionKey = "MARGIN_NS", inputType = InputType.NUMBER)
	@FormPropertiesSet(id = "mobile", formProperties = {})
	public BigDecimal getMargin() {
		return margin;
	}

	public void setMargin(BigDecimal margin) {
		this.margin = margin;
	}

	@FormProperties(captionKey = "PRICE_RETAIL_NS", inputType = InputType.NUMBER)
	@FormPropertiesSet(id = "mobile", formProperties = {})
	public BigDecimal getCenaMp() {
		return cenaMp;
	}

	public void setCenaMp(BigDecimal cenaMp) {
		this.cenaMp = cenaMp;
	}

	@FormProperties(captionKey = "PRICE_RETAIL_INCL_GST_NS", inputType = InputType.NUMBER)
	@FormPropertiesSet(id = "mobile", formProperties = {})
	public BigDecimal getCenaMpInclGst() {
		return cenaMpInclGst;
	}

	public void setCenaMpInclGst(BigDecimal cenaMpInclGst) {
		this.cenaMpInclGst = cenaMpInclGst;
	}

	@FormProperties(captionKey = "MARGIN_POS_NS", inputType = InputType.NUMBER)
	@FormPropertiesSet(id = "mobile", formProperties = {})
	public BigDecimal getMarginPos() {
		return marginPos;
	}

	public void setMarginPos(BigDecimal marginPos) {
		this.marginPos = marginPos;
	}

	@FormProperties(captionKey = "PRICE_WITH_VAT_EXCL_GST_NS", inputType = InputType.NUMBER)
	@FormPropertiesSet(id = "mobile", formProperties = {})
	public BigDecimal getCenazddvExclGst() {
		return cenazddvExclGst;
	}

	public void setCenazddvExclGst(BigDecimal cenazddvExclGst) {
		this.cenazddvExclGst = cenazddvExclGst;
	}

	@FormProperties(captionKey = "PRICE_WITH_VAT_NS", inputType = InputType.NUMBER)
	@FormPropertiesSet(id = "mobile", formProperties = {})
	public BigDecimal getCenazddv() {
		return cenazddv;
	}

	public void setCenazddv(BigDecimal cenazddv) {
		this.cenazddv = cenazddv;
	}

	@FormProperties(captionKey = "MIN_STOCK_NS")
	public String getMinZaloga() {
		return minZaloga;
	}

	public void setMinZaloga(String minZaloga) {
		this.minZaloga = minZaloga;
	}

	@FormProperties(captionKey = "MIN_ISSUE_NS")
	public String getMinIzdaja() {
		return minIzdaja;
	}

	public void setMinIzdaja(String minIzdaja) {
		this.minIzdaja = minIzdaja;
	}

	@FormProperties(captionKey = "SUPPLIER_NAME_NS")
	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	@FormProperties(captionKey = "ACCOUNT_NS")
	public String getKonto() {
		return konto;
	}

	public void setKonto(String konto) {
		this.konto = konto;
	}

	@FormProperties(captionKey = "ACCOUNT_DISCOUNT_NS", inputType = InputType.NUMBER)
	public BigDecimal getKontoPopust() {
		return kontoPopust;
	}

	public void setKontoPopust(BigDecimal kontoPopust) {
		this.kontoPopust = kontoPopust;
	}

	// The stored value is the NameValueData "value", which in the lists Vrsta.getAvailableTypes
	// builds is the code ARTICLE or SERVICE.
	@FormProperties(captionKey = "TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getVrsta() {
		return vrsta;
	}

	public void setVrsta(String vrsta) {
		this.vrsta = vrsta;
	}

	@FormProperties(captionKey = "ACCOUNT_T_NS")
	public String getKontoT() {
		return kontoT;
	}

	public void setKontoT(String kontoT) {
		this.kontoT = kontoT;
	}

	@FormProperties(captionKey = "ACCOUNT_DISCOUNT_T_NS", inputType = InputType.NUMBER)
	public BigDecimal getKontoPopustT() {
		return kontoPopustT;
	}

	public void setKontoPopustT(BigDecimal kontoPopustT) {
		this.kontoPopustT = kontoPopustT;
	}

	// Shares the LOCATION_NS caption with idLokacija but holds a different key: the string sifra
	// of an Nnlokaci row, not a numeric SLokacije id.
	@FormProperties(captionKey = "LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlokaci.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getLokacija() {
		return lokacija;
	}

	public void setLokacija(String lokacija) {
		this.lokacija = lokacija;
	}

	@FormProperties(captionKey = "LOKACIJA1_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlokaci.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getLokacija1() {
		return lokacija1;
	}

	public void setLokacija1(String lokacija1) {
		this.lokacija1 = lokacija1;
	}

	@FormProperties(captionKey = "LOKACIJA2_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlokaci.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getLokacija2() {
		return lokacija2;
	}

	public void setLokacija2(String lokacija2) {
		this.lokacija2 = lokacija2;
	}

	// Bound through the bean's idVoucherType property, unlike the id property used by the earlier
	// combos; budget group and F&B view group below follow the same pattern.
	@FormProperties(captionKey = "VOUCHER_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = VoucherType.class, beanIdClass = Long.class, beanPropertyId = "idVoucherType")
	public Long getIdVoucherType() {
		return idVoucherType;
	}

	public void setIdVoucherType(Long idVoucherType) {
		this.idVoucherType = idVoucherType;
	}

	@FormProperties(captionKey = "BUDGET_GROUP_NS", fieldType = FieldType.COMBO_BOX, beanClass = BudgetGroup.class, beanIdClass = Long.class, beanPropertyId = "idBudgetGroup")
	public Long getIdBudgetGroup() {
		return idBudgetGroup;
	}

	public void setIdBudgetGroup(Long idBudgetGroup) {
		this.idBudgetGroup = idBudgetGroup;
	}

	// Ticked stores "Y" and unticked stores "N"; recipe, stocks, fb and VUporabi use the same
	// mapping, and isFoodAndBeverage reads fb.
	@FormProperties(captionKey = "SALE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getSale() {
		return sale;
	}

	public void setSale(String sale) {
		this.sale = sale;
	}

	@FormProperties(captionKey = "RECIPE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	@FormPropertiesSet(id = "mobile", formProperties = {})
	public String getRecipe() {
		return recipe;
	}

	public void setRecipe(String recipe) {
		this.recipe = recipe;
	}

	@FormProperties(captionKey = "STOCKS_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	@FormPropertiesSet(id = "mobile", formProperties = {})
	public String getStocks() {
		return stocks;
	}

	public void setStocks(String stocks) {
		this.stocks = stocks;
	}

	@FormProperties(captionKey = "FB_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getFb() {
		return fb;
	}

	public void setFb(String fb) {
		this.fb = fb;
	}

	@FormProperties(captionKey = "VUPORABI_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getVUporabi() {
		return vUporabi;
	}

	public void setVUporabi(String vUporabi) {
		this.vUporabi = vUporabi;
	}

	@FormProperties(captionKey = "FB_VIEW_GROUP_NS", fieldType = FieldType.COMBO_BOX, beanClass = FbViewGroup.class, beanIdClass = Long.class, beanPropertyId = "idFbViewGroup")
	public Long getIdFbViewGroup() {
		return idFbViewGroup;
	}

	public void setIdFbViewGroup(Long idFbViewGroup) {
		this.idFbViewGroup = idFbViewGroup;
	}

	@FormProperties(captionKey = "ALLOW_PRICE_CHANGE_NS", inputType = InputType.NUMBER)
	public BigDecimal getAllowPriceChange() {
		return allowPriceChange;
	}

	public void setAllowPriceChange(BigDecimal allowPriceChange) {
		this.allowPriceChange = allowPriceChange;
	}

	// Multi-line text area over a column limited to 4000 characters.
	@FormProperties(captionKey = "AUTO_NOTE_NS", fieldType = FieldType.TEXT_AREA)
	public String getAutoNote() {
		return autoNote;
	}

	public void setAutoNote(String autoNote) {
		this.autoNote = autoNote;
	}

	@FormProperties(captionKey = "PORTAL_NS")
	public String getPortal() {
		return portal;
	}

	public void setPortal(String portal) {
		this.portal = portal;
	}
}
