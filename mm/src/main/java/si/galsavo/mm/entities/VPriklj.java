/*
 * JPA entity for table V_PRIKLJ, keyed by idPriklj, holding ids, descriptive strings and a
 * BigDecimal amount behind plain accessors. Because @Id is on a field, the provider maps fields
 * and not getters. uninvoiced is @Transient and is the only CHECK_BOX form property. oznaka is the
 * other form property, a COMBO_BOX bound to Npriklj through its sifra property. Three getters set
 * visible = false on their TableProperties.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_PRIKLJ")
public class VPriklj implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idPriklj;
	private Long idPlovila;
	/**
	 * A boxed Boolean, so an unset value is null rather than false. It is never written to or read
	 * from V_PRIKLJ.
	 */
	@Transient
	private Boolean uninvoiced;
	private Long idLastnika;
	private String obracunan;
	private Long nnprikljId;
	private String oznaka;
	private String prikljucek;
	private String nnprikljOpis;
	private String plovilaIme;
	private String kupciPriimek;
	/**
	 * BigDecimal keeps the amount exact, and this class applies no scale or rounding to it.
	 */
	private BigDecimal priceUsedAmount;

	public Long getIdPriklj() {
		return idPriklj;
	}

	public void setIdPriklj(Long idPriklj) {
		this.idPriklj = idPriklj;
	}

	@TableProperties(captionKey = "ID_PLOVILA", visible = false)
	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	@FormProperties(captionKey = "UNINVOICED_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getUninvoiced() {
		return uninvoiced;
	}

	public void setUninvoiced(Boolean uninvoiced) {
		this.uninvoiced = uninvoiced;
	}

	@TableProperties(captionKey = "ID_LASTNIKA", visible = false)
	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	@TableProperties(captionKey = "OBRACUNAN_NS")
	public String getObracunan() {
		return obracunan;
	}

	public void setObracunan(String obracunan) {
		this.obracunan = obracunan;
	}

	@TableProperties(captionKey = "ATTACHMENT_ID_NS", visible = false)
	public Long getNnprikljId() {
		return nnprikljId;
	}

	public void setNnprikljId(Long nnprikljId) {
		this.nnprikljId = nnprikljId;
	}

	/**
	 * beanIdClass String matches the type of oznaka, and beanPropertyId names sifra as the Npriklj
	 * property used as the id. Changing the type on one side without the other would leave them
	 * mismatched.
	 */
	@TableProperties(captionKey = "MARK_NS")
	@FormProperties(captionKey = "MARK_NS", fieldType = FieldType.COMBO_BOX, beanClass = Npriklj.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getOznaka() {
		return oznaka;
	}

	public void setOznaka(String oznaka) {
		this.oznaka = oznaka;
	}

	@TableProperties(captionKey = "PRIKLJUCEK_NS")
	public String getPrikljucek() {
		return prikljucek;
	}

	public void setPrikljucek(String prikljucek) {
		this.prikljucek = prikljucek;
	}

	@TableProperties(captionKey = "NNPRIKLJ_OPIS_NS")
	public String getNnprikljOpis() {
		return nnprikljOpis;
	}

	public void setNnprikljOpis(String nnprikljOpis) {
		this.nnprikljOpis = nnprikljOpis;
	}

	@TableProperties(captionKey = "PLOVILA_IME_NS")
	public String getPlovilaIme() {
		return plovilaIme;
	}

	public void setPlovilaIme(String plovilaIme) {
		this.plovilaIme = plovilaIme;
	}

	@TableProperties(captionKey = "KUPCI_PRIIMEK_NS")
	public String getKupciPriimek() {
		return kupciPriimek;
	}

	public void setKupciPriimek(String kupciPriimek) {
		this.kupciPriimek = kupciPriimek;
	}

	@TableProperties(captionKey = "PRICE_USED_AMOUNT_NS")
	public BigDecimal getPriceUsedAmount() {
		return priceUsedAmount;
	}

	public void setPriceUsedAmount(BigDecimal priceUsedAmount) {
		this.priceUsedAmount = priceUsedAmount;
	}
}
