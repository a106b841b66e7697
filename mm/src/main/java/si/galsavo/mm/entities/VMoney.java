/*
 * JPA entity mapped to the V_MONEY table, combining persisted columns with @Transient fields that
 * JPA skips. Two Boolean columns each have two readers: a boxed getter that may return null, and
 * an is-method that folds null into false. Because @Id is on the field, JPA uses field access, so
 * these extra readers do not change the mapping. The getter annotations only supply captions and
 * form field types.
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
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_MONEY")
public class VMoney implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idMoney;
	/**
	 * Boxed so that a null column stays distinct from FALSE; use the is-method when only a yes/no
	 * answer is needed.
	 */
	private Boolean registerTransactionReversed;
	private Long exchangeNnlocationId;
	private Integer exchangeNBlagajne;
	private String vrstaBl;
	/**
	 * exchangeEmptyIzmena is transient and boxed, so it starts as null, while the transient flags
	 * further down are primitives that start as false.
	 */
	@Transient
	private Boolean exchangeEmptyIzmena;
	private Long idSaldkont;
	/**
	 * The amount is kept as a BigDecimal, which holds exact decimal values instead of binary
	 * floating point.
	 */
	private BigDecimal znesek;
	private String nknjizbaOpis;
	private String tipiTransOpis;
	private Boolean exchangeReversed;
	private String exchangeNIzmene;
	private Long idMenjave;
	@Transient
	private boolean exchangeNotReversed;
	@Transient
	private boolean exchangeEmptyCardClosureNumber;
	private Long idVoucher;
	/**
	 * exchangeDatumDo and vrsteDenarja exist only in memory, and the list starts as null, not
	 * empty.
	 */
	@Transient
	private LocalDate exchangeDatumDo;
	@Transient
	private List<String> vrsteDenarja;
	private String idCards;
	private String nvaluta;

	public Long getIdMoney() {
		return idMoney;
	}

	public void setIdMoney(Long idMoney) {
		this.idMoney = idMoney;
	}

	public Boolean getRegisterTransactionReversed() {
		return registerTransactionReversed;
	}

	public void setRegisterTransactionReversed(Boolean registerTransactionReversed) {
		this.registerTransactionReversed = registerTransactionReversed;
	}

	/**
	 * Boolean.TRUE.equals returns true only for TRUE, so both null and FALSE read as false here
	 * without a null check.
	 */
	public boolean isRegisterTransactionReversed() {
		return Boolean.TRUE.equals(registerTransactionReversed);
	}

	@TableProperties(captionKey = "EXCHANGE_NNLOCATION_ID_NS")
	@FormProperties(captionKey = "EXCHANGE_NNLOCATION_ID_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getExchangeNnlocationId() {
		return exchangeNnlocationId;
	}

	public void setExchangeNnlocationId(Long exchangeNnlocationId) {
		this.exchangeNnlocationId = exchangeNnlocationId;
	}

	/**
	 * The Integer property is bound to a text field rather than to a numeric one.
	 */
	@TableProperties(captionKey = "EXCHANGE_NBLAGAJNE_NS")
	@FormProperties(captionKey = "EXCHANGE_NBLAGAJNE_NS", fieldType = FieldType.TEXT_FIELD)
	public Integer getExchangeNBlagajne() {
		return exchangeNBlagajne;
	}

	public void setExchangeNBlagajne(Integer exchangeNBlagajne) {
		this.exchangeNBlagajne = exchangeNBlagajne;
	}

	/**
	 * The combo lists NameValueData beans and keeps their String value property, not the bean.
	 */
	@TableProperties(captionKey = "VRSTA_BL_NS")
	@FormProperties(captionKey = "VRSTA_BL_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getVrstaBl() {
		return vrstaBl;
	}

	public void setVrstaBl(String vrstaBl) {
		this.vrstaBl = vrstaBl;
	}

	public Boolean getExchangeEmptyIzmena() {
		return exchangeEmptyIzmena;
	}

	public void setExchangeEmptyIzmena(Boolean exchangeEmptyIzmena) {
		this.exchangeEmptyIzmena = exchangeEmptyIzmena;
	}

	@TableProperties(captionKey = "INVOICE_NS")
	public Long getIdSaldkont() {
		return idSaldkont;
	}

	public void setIdSaldkont(Long idSaldkont) {
		this.idSaldkont = idSaldkont;
	}

	@TableProperties(captionKey = "AMOUNT")
	public BigDecimal getZnesek() {
		return znesek;
	}

	public void setZnesek(BigDecimal znesek) {
		this.znesek = znesek;
	}

	@TableProperties(captionKey = "NKNJIZBA_OPIS_NS")
	public String getNknjizbaOpis() {
		return nknjizbaOpis;
	}

	public void setNknjizbaOpis(String nknjizbaOpis) {
		this.nknjizbaOpis = nknjizbaOpis;
	}

	@TableProperties(captionKey = "TIPI_TRANS_OPIS_NS")
	public String getTipiTransOpis() {
		return tipiTransOpis;
	}

	public void setTipiTransOpis(String tipiTransOpis) {
		this.tipiTransOpis = tipiTransOpis;
	}

	public Boolean getExchangeReversed() {
		return exchangeReversed;
	}

	public void setExchangeReversed(Boolean exchangeReversed) {
		this.exchangeReversed = exchangeReversed;
	}

	/**
	 * Same null-folding rule as isRegisterTransactionReversed: null or FALSE gives false.
	 */
	public boolean isExchangeReversed() {
		return Boolean.TRUE.equals(exchangeReversed);
	}

	@TableProperties(captionKey = "EXCHANGE_NIZMENE_NS")
	public String getExchangeNIzmene() {
		return exchangeNIzmene;
	}

	public void setExchangeNIzmene(String exchangeNIzmene) {
		this.exchangeNIzmene = exchangeNIzmene;
	}

	@TableProperties(captionKey = "ID_MENJAVE_NS")
	public Long getIdMenjave() {
		return idMenjave;
	}

	public void setIdMenjave(Long idMenjave) {
		this.idMenjave = idMenjave;
	}

	/**
	 * A separate transient primitive that is not derived from exchangeReversed; nothing here keeps
	 * the two in step, so it holds only what a caller sets.
	 */
	public boolean isExchangeNotReversed() {
		return exchangeNotReversed;
	}

	public void setExchangeNotReversed(boolean exchangeNotReversed) {
		this.exchangeNotReversed = exchangeNotReversed;
	}

	public boolean isExchangeEmptyCardClosureNumber() {
		return exchangeEmptyCardClosureNumber;
	}

	public void setExchangeEmptyCardClosureNumber(boolean exchangeEmptyCardClosureNumber) {
		this.exchangeEmptyCardClosureNumber = exchangeEmptyCardClosureNumber;
	}

	@TableProperties(captionKey = "ID_VOUCHER_NS")
	public Long getIdVoucher() {
		return idVoucher;
	}

	public void setIdVoucher(Long idVoucher) {
		this.idVoucher = idVoucher;
	}

	public LocalDate getExchangeDatumDo() {
		return exchangeDatumDo;
	}

	public void setExchangeDatumDo(LocalDate exchangeDatumDo) {
		this.exchangeDatumDo = exchangeDatumDo;
	}

	public List<String> getVrsteDenarja() {
		return vrsteDenarja;
	}

	public void setVrsteDenarja(List<String> vrsteDenarja) {
		this.vrsteDenarja = vrsteDenarja;
	}

	@TableProperties(captionKey = "CARDS_NS")
	public String getIdCards() {
		return idCards;
	}

	public void setIdCards(String idCards) {
		this.idCards = idCards;
	}

	@TableProperties(captionKey = "NVALUTA_NS")
	public String getNvaluta() {
		return nvaluta;
	}

	public void setNvaluta(String nvaluta) {
		this.nvaluta = nvaluta;
	}
}
