/*
 * Maps rows of V_MVZORCIPS to a serializable JPA entity keyed by idVps. The persisted columns
 * cover dates, active and storno markers, pogodba-prefixed ids, names, two gross amounts and
 * nextAutoDate, and their table metadata gives explicit positions from 1 to 11. Many transient
 * fields sit beside them, among them a date range, flags, a storitev list and a calculated next
 * auto date; none of these is ever read from or written to the row.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_MVZORCIPS")
public class VMVzorciPs implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idVps;
	private LocalDate datumZacetka;
	private LocalDate datumKonca;
	private String active;
	/**
	 * Transient and separate from the persisted nextAutoDate; setting one never changes the other.
	 */
	@Transient
	private LocalDate calculatedNextAutoDate;
	/**
	 * Primitive transient flag that is false on construction.
	 */
	@Transient
	private boolean calculatePrices;
	private Long idPogodbe;
	private String storno;
	@Transient
	private LocalDate dateFromFilter;
	@Transient
	private LocalDate dateToFilter;
	/**
	 * This field and the other transient Boolean wrappers (unreversed, excludeZeroAmount,
	 * selected) start as null, which gives three states; unboxing an unset one throws
	 * NullPointerException.
	 */
	@Transient
	private Boolean filterForInvoiceGenerator;
	private Long pogodbaNnlocationId;
	@Transient
	private Boolean unreversed;
	@Transient
	private Boolean excludeZeroAmount;
	/**
	 * Transient list that is null until set; the getter returns the same object the setter stored,
	 * so changes made through either reference are shared.
	 */
	@Transient
	private List<String> storitevList;
	private Long pogodbaIdPlovila;
	private Long pogodbaIdLastnika;
	@Transient
	private Boolean selected;
	private String customText;
	private String nnstomarOpis;
	private String kupciVrsta;
	private String owner;
	private String plovilaIme;
	private BigDecimal brutoDomacaVrednost;
	private BigDecimal brutoTujaVrednost;
	private LocalDate nextAutoDate;

	public Long getIdVps() {
		return idVps;
	}

	public void setIdVps(Long idVps) {
		this.idVps = idVps;
	}

	/**
	 * The position values across the getters run from 1 to 11 as plovilaIme 1, owner 2,
	 * nnstomarOpis 3, customText 4, datumZacetka 5, datumKonca 6, active 7, storno 8,
	 * brutoDomacaVrednost 9, brutoTujaVrednost 10 and nextAutoDate 11, which differs from the
	 * field order.
	 */
	@TableProperties(captionKey = "DATUM_ZACETKA", position = 5)
	public LocalDate getDatumZacetka() {
		return datumZacetka;
	}

	public void setDatumZacetka(LocalDate datumZacetka) {
		this.datumZacetka = datumZacetka;
	}

	@TableProperties(captionKey = "DATUM_KONCA", position = 6)
	public LocalDate getDatumKonca() {
		return datumKonca;
	}

	public void setDatumKonca(LocalDate datumKonca) {
		this.datumKonca = datumKonca;
	}

	/**
	 * Active is kept as a raw String, and unlike VMNnstomar this class has no boolean helper that
	 * interprets it.
	 */
	@TableProperties(captionKey = "ACTIVE", position = 7)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	public LocalDate getCalculatedNextAutoDate() {
		return calculatedNextAutoDate;
	}

	public void setCalculatedNextAutoDate(LocalDate calculatedNextAutoDate) {
		this.calculatedNextAutoDate = calculatedNextAutoDate;
	}

	public boolean isCalculatePrices() {
		return calculatePrices;
	}

	public void setCalculatePrices(boolean calculatePrices) {
		this.calculatePrices = calculatePrices;
	}

	public Long getIdPogodbe() {
		return idPogodbe;
	}

	public void setIdPogodbe(Long idPogodbe) {
		this.idPogodbe = idPogodbe;
	}

	@TableProperties(captionKey = "STORNO_NS", position = 8)
	public String getStorno() {
		return storno;
	}

	public void setStorno(String storno) {
		this.storno = storno;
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

	public Boolean getFilterForInvoiceGenerator() {
		return filterForInvoiceGenerator;
	}

	public void setFilterForInvoiceGenerator(Boolean filterForInvoiceGenerator) {
		this.filterForInvoiceGenerator = filterForInvoiceGenerator;
	}

	/**
	 * Carries form metadata only, a Nnlocation combo box keyed by its Long id, with no table
	 * metadata and therefore no position.
	 */
	@FormProperties(captionKey = "POGODBA_NNLOCATION_ID_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getPogodbaNnlocationId() {
		return pogodbaNnlocationId;
	}

	public void setPogodbaNnlocationId(Long pogodbaNnlocationId) {
		this.pogodbaNnlocationId = pogodbaNnlocationId;
	}

	public Boolean getUnreversed() {
		return unreversed;
	}

	public void setUnreversed(Boolean unreversed) {
		this.unreversed = unreversed;
	}

	public Boolean getExcludeZeroAmount() {
		return excludeZeroAmount;
	}

	public void setExcludeZeroAmount(Boolean excludeZeroAmount) {
		this.excludeZeroAmount = excludeZeroAmount;
	}

	/**
	 * Returns the stored reference directly, not a copy.
	 */
	public List<String> getStoritevList() {
		return storitevList;
	}

	public void setStoritevList(List<String> storitevList) {
		this.storitevList = storitevList;
	}

	public Long getPogodbaIdPlovila() {
		return pogodbaIdPlovila;
	}

	public void setPogodbaIdPlovila(Long pogodbaIdPlovila) {
		this.pogodbaIdPlovila = pogodbaIdPlovila;
	}

	public Long getPogodbaIdLastnika() {
		return pogodbaIdLastnika;
	}

	public void setPogodbaIdLastnika(Long pogodbaIdLastnika) {
		this.pogodbaIdLastnika = pogodbaIdLastnika;
	}

	/**
	 * Check-box form metadata on a Boolean that may be null until set.
	 */
	@FormProperties(captionKey = "SELECTED_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getSelected() {
		return selected;
	}

	public void setSelected(Boolean selected) {
		this.selected = selected;
	}

	@TableProperties(captionKey = "CUSTOM_TEXT_NS", position = 4)
	public String getCustomText() {
		return customText;
	}

	public void setCustomText(String customText) {
		this.customText = customText;
	}

	@TableProperties(captionKey = "NNSTOMAR_OPIS", position = 3)
	public String getNnstomarOpis() {
		return nnstomarOpis;
	}

	public void setNnstomarOpis(String nnstomarOpis) {
		this.nnstomarOpis = nnstomarOpis;
	}

	/**
	 * A persisted column with only form metadata, keyed by the String sifra of Nnvrskup.
	 */
	@FormProperties(captionKey = "KUPCI_VRSTA_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnvrskup.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getKupciVrsta() {
		return kupciVrsta;
	}

	public void setKupciVrsta(String kupciVrsta) {
		this.kupciVrsta = kupciVrsta;
	}

	/**
	 * Carries both table metadata at position 2 and a text-field form entry, as plovilaIme does at
	 * position 1.
	 */
	@TableProperties(captionKey = "OWNER", position = 2)
	@FormProperties(captionKey = "OWNER", fieldType = FieldType.TEXT_FIELD)
	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	@TableProperties(captionKey = "PLOVILA_IME_NS", position = 1)
	@FormProperties(captionKey = "PLOVILA_IME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getPlovilaIme() {
		return plovilaIme;
	}

	public void setPlovilaIme(String plovilaIme) {
		this.plovilaIme = plovilaIme;
	}

	/**
	 * BigDecimal amounts taken from the row as they are; this class does no rounding or arithmetic
	 * on them.
	 */
	@TableProperties(captionKey = "BRUTO_DOMACA_VREDNOST", position = 9)
	public BigDecimal getBrutoDomacaVrednost() {
		return brutoDomacaVrednost;
	}

	public void setBrutoDomacaVrednost(BigDecimal brutoDomacaVrednost) {
		this.brutoDomacaVrednost = brutoDomacaVrednost;
	}

	@TableProperties(captionKey = "BRUTO_TUJA_VREDNOST_NS", position = 10)
	public BigDecimal getBrutoTujaVrednost() {
		return brutoTujaVrednost;
	}

	public void setBrutoTujaVrednost(BigDecimal brutoTujaVrednost) {
		this.brutoTujaVrednost = brutoTujaVrednost;
	}

	/**
	 * The persisted next auto date at position 11; the transient calculatedNextAutoDate is held
	 * apart from it.
	 */
	@TableProperties(captionKey = "NEXT_AUTO_DATE_NS", position = 11)
	public LocalDate getNextAutoDate() {
		return nextAutoDate;
	}

	public void setNextAutoDate(LocalDate nextAutoDate) {
		this.nextAutoDate = nextAutoDate;
	}
}
