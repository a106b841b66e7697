/*
 * Row object for a table of pro-forma documents: an id, number, date, owner and boat text, two
 * status strings and five amounts. TableProperties on the getters give the columns their caption
 * keys. The amount columns belong to the "default" property set and align right. The id and the
 * two status strings have no annotation, so they travel with the row but get no column metadata
 * here. No amount is computed from another inside this class.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;

import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.Alignment;

public class ProformaInvoiceData implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The accessors such as getmDeNaIdDn follow this field's lower-case-first spelling. Renaming
	 * the field means renaming both accessors and any binding that uses the property name.
	 */
	private Long mDeNaIdDn;
	private String mDeNaStevilka;
	/**
	 * LocalDate is immutable, so handing it out through the getter cannot let callers alter this
	 * row's date. The java.util.Date fields elsewhere in the package do not have that property.
	 */
	private LocalDate datumDn;
	private String owner;
	private String boat;
	private String mDeNaConfirmed;
	private String mDeNaLastnikObvescen;
	/**
	 * All five amounts come from outside. calcZnesek30 and calcZnesek70 are not derived from
	 * calcZnesek here. calcRazlikaPlacilo is not recomputed from calcZnesek and calcPlacano.
	 * Setting one of them leaves the others unchanged.
	 */
	private BigDecimal calcZnesek;
	private BigDecimal calcZnesek30;
	private BigDecimal calcZnesek70;
	private BigDecimal calcPlacano;
	private BigDecimal calcRazlikaPlacilo;

	public Long getmDeNaIdDn() {
		return mDeNaIdDn;
	}

	public void setmDeNaIdDn(Long mDeNaIdDn) {
		this.mDeNaIdDn = mDeNaIdDn;
	}

	@TableProperties(captionKey = "NUMBER_NS")
	public String getmDeNaStevilka() {
		return mDeNaStevilka;
	}

	public void setmDeNaStevilka(String mDeNaStevilka) {
		this.mDeNaStevilka = mDeNaStevilka;
	}

	@TableProperties(captionKey = "DATE_NS")
	public LocalDate getDatumDn() {
		return datumDn;
	}

	public void setDatumDn(LocalDate datumDn) {
		this.datumDn = datumDn;
	}

	@TableProperties(captionKey = "OWNER_NS")
	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	@TableProperties(captionKey = "VESSEL_NS")
	public String getBoat() {
		return boat;
	}

	public void setBoat(String boat) {
		this.boat = boat;
	}

	public String getmDeNaConfirmed() {
		return mDeNaConfirmed;
	}

	public void setmDeNaConfirmed(String mDeNaConfirmed) {
		this.mDeNaConfirmed = mDeNaConfirmed;
	}

	public String getmDeNaLastnikObvescen() {
		return mDeNaLastnikObvescen;
	}

	public void setmDeNaLastnikObvescen(String mDeNaLastnikObvescen) {
		this.mDeNaLastnikObvescen = mDeNaLastnikObvescen;
	}

	/**
	 * Only the amount columns list propertySetIds "default". The text columns above name no
	 * property set.
	 */
	@TableProperties(propertySetIds = { "default" }, captionKey = "TOTAL_NS", alignment = Alignment.RIGHT)
	public BigDecimal getCalcZnesek() {
		return calcZnesek;
	}

	public void setCalcZnesek(BigDecimal calcZnesek) {
		this.calcZnesek = calcZnesek;
	}

	@TableProperties(propertySetIds = { "default" }, captionKey = "AMOUNT_30_PERCENT", alignment = Alignment.RIGHT)
	public BigDecimal getCalcZnesek30() {
		return calcZnesek30;
	}

	public void setCalcZnesek30(BigDecimal calcZnesek30) {
		this.calcZnesek30 = calcZnesek30;
	}

	@TableProperties(propertySetIds = { "default" }, captionKey = "AMOUNT_70_PERCENT", alignment = Alignment.RIGHT)
	public BigDecimal getCalcZnesek70() {
		return calcZnesek70;
	}

	public void setCalcZnesek70(BigDecimal calcZnesek70) {
		this.calcZnesek70 = calcZnesek70;
	}

	@TableProperties(propertySetIds = { "default" }, captionKey = "PAID_AMOUNT", alignment = Alignment.RIGHT)
	public BigDecimal getCalcPlacano() {
		return calcPlacano;
	}

	public void setCalcPlacano(BigDecimal calcPlacano) {
		this.calcPlacano = calcPlacano;
	}

	@TableProperties(propertySetIds = { "default" }, captionKey = "DIFFERENCE_NS", alignment = Alignment.RIGHT)
	public BigDecimal getCalcRazlikaPlacilo() {
		return calcRazlikaPlacilo;
	}

	public void setCalcRazlikaPlacilo(BigDecimal calcRazlikaPlacilo) {
		this.calcRazlikaPlacilo = calcRazlikaPlacilo;
	}
}
