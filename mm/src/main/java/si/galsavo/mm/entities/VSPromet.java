/*
 * Maps V_SPROMET rows through JPA, each with document, article, quantity, price and several amount
 * columns: znesek, znesekBruto and znesekNeto. Two transient values sit beside them, a
 * searchFilterPresent flag and propSortStates, an ordered map from property names to Booleans.
 * Every method is a plain accessor and nothing is computed here, so any relation between the
 * amounts comes from the table's own values. Only the naziv getter carries FormProperties.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.LinkedHashMap;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_SPROMET")
public class VSPromet implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idPromet;
	@Transient
	private Boolean searchFilterPresent;
	/**
	 * LinkedHashMap keeps insertion order: a map filled with naziv and then cena returns naziv
	 * first when iterated. Because the declared type is the concrete class, a plain HashMap or
	 * another Map cannot be passed to the setter.
	 */
	@Transient
	private LinkedHashMap<String,Boolean> propSortStates;
	private Long idDokument;
	private String sDokumentIdLokacija;
	private BigDecimal znesek;
	private BigDecimal znesekBruto;
	private String sDokumentTip;
	private Long idArtikel;
	private String naziv;
	private BigDecimal kolicina;
	private BigDecimal cena;
	private BigDecimal znesekNeto;
	private BigDecimal SArtikliCenaSkl;
	private String invoice;

	public Long getIdPromet() {
		return idPromet;
	}

	public void setIdPromet(Long idPromet) {
		this.idPromet = idPromet;
	}

	public Boolean getSearchFilterPresent() {
		return searchFilterPresent;
	}

	public void setSearchFilterPresent(Boolean searchFilterPresent) {
		this.searchFilterPresent = searchFilterPresent;
	}

	/**
	 * Returns the stored map itself, so changes made through the result show up in this instance.
	 */
	public LinkedHashMap<String,Boolean> getPropSortStates() {
		return propSortStates;
	}

	/**
	 * Stores the given reference without copying, so later changes to the caller's map show up
	 * here; null is accepted.
	 */
	public void setPropSortStates(LinkedHashMap<String,Boolean> propSortStates) {
		this.propSortStates = propSortStates;
	}

	@TableProperties(captionKey = "ID_DOKUMENT_NS")
	public Long getIdDokument() {
		return idDokument;
	}

	public void setIdDokument(Long idDokument) {
		this.idDokument = idDokument;
	}

	/**
	 * A lowercase s after get yields the bean property sDokumentIdLokacija, matching the field.
	 * getsDokumentTip follows the same rule, while getSArtikliCenaSkl keeps its capitals as
	 * SArtikliCenaSkl.
	 */
	@TableProperties(captionKey = "S_DOKUMENT_ID_LOKACIJA_NS")
	public String getsDokumentIdLokacija() {
		return sDokumentIdLokacija;
	}

	public void setsDokumentIdLokacija(String sDokumentIdLokacija) {
		this.sDokumentIdLokacija = sDokumentIdLokacija;
	}

	@TableProperties(captionKey = "AMOUNT_NS")
	public BigDecimal getZnesek() {
		return znesek;
	}

	public void setZnesek(BigDecimal znesek) {
		this.znesek = znesek;
	}

	@TableProperties(captionKey = "ZNESEK_BRUTO_NS")
	public BigDecimal getZnesekBruto() {
		return znesekBruto;
	}

	public void setZnesekBruto(BigDecimal znesekBruto) {
		this.znesekBruto = znesekBruto;
	}

	@TableProperties(captionKey = "S_DOKUMENT_TIP_NS")
	public String getsDokumentTip() {
		return sDokumentTip;
	}

	public void setsDokumentTip(String sDokumentTip) {
		this.sDokumentTip = sDokumentTip;
	}

	@TableProperties(captionKey = "ID_ARTIKEL")
	public Long getIdArtikel() {
		return idArtikel;
	}

	public void setIdArtikel(Long idArtikel) {
		this.idArtikel = idArtikel;
	}

	@TableProperties(captionKey = "NAME_NS")
	@FormProperties(captionKey = "NAME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getNaziv() {
		return naziv;
	}

	public void setNaziv(String naziv) {
		this.naziv = naziv;
	}

	@TableProperties(captionKey = "QUANTITY_NS")
	public BigDecimal getKolicina() {
		return kolicina;
	}

	public void setKolicina(BigDecimal kolicina) {
		this.kolicina = kolicina;
	}

	@TableProperties(captionKey = "PRICE_NS")
	public BigDecimal getCena() {
		return cena;
	}

	public void setCena(BigDecimal cena) {
		this.cena = cena;
	}

	@TableProperties(captionKey = "ZNESEK_NETO_NS")
	public BigDecimal getZnesekNeto() {
		return znesekNeto;
	}

	public void setZnesekNeto(BigDecimal znesekNeto) {
		this.znesekNeto = znesekNeto;
	}

	@TableProperties(captionKey = "SARTIKLI_CENA_SKL_NS")
	public BigDecimal getSArtikliCenaSkl() {
		return SArtikliCenaSkl;
	}

	public void setSArtikliCenaSkl(BigDecimal SArtikliCenaSkl) {
		this.SArtikliCenaSkl = SArtikliCenaSkl;
	}

	@TableProperties(captionKey = "INVOICE_NS")
	public String getInvoice() {
		return invoice;
	}

	public void setInvoice(String invoice) {
		this.invoice = invoice;
	}
}
