/*
 * Maps one row of the MNNCENMAR table to a JPA entity whose key the database generates on insert.
 * Besides the string codes kat, timekat and storitev and the plain Long references idPricelist and
 * nnlocationId, it holds eight BigDecimal amounts that share one column definition. Only the
 * getters of those eight amounts carry form annotations, each marking numeric input under its own
 * caption key.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.InputType;

@Entity
@Table(name = "MNNCENMAR")
public class MNncenmar implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY leaves idMNncenmar null on a new instance until the row is inserted and the
	 * database returns the key it assigned.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idMNncenmar;
	private String kat;
	private String timekat;
	/**
	 * idPricelist and nnlocationId are stored as bare Long columns with no relationship mapping,
	 * so nothing here loads or checks the rows they refer to.
	 */
	private Long idPricelist;
	private String storitev;
	/**
	 * Precision 19 with scale 6 leaves 13 digits before the decimal point and 6 after:
	 * 1234567890123.123456 fits, while a value with a 14-digit integer part does not; all eight
	 * amount columns repeat this definition.
	 */
	@Column(precision = 19, scale = 6)
	private BigDecimal brutoTujaValuta;
	@Column(precision = 19, scale = 6)
	private BigDecimal netoTujaValuta;
	@Column(precision = 19, scale = 6)
	private BigDecimal brutoDomacaValuta;
	@Column(precision = 19, scale = 6)
	private BigDecimal netoDomacaValuta;
	@Column(precision = 19, scale = 6)
	private BigDecimal planTujaValuta;
	@Column(precision = 19, scale = 6)
	private BigDecimal planNetoTujaValuta;
	@Column(precision = 19, scale = 6)
	private BigDecimal planDomacaValuta;
	@Column(precision = 19, scale = 6)
	private BigDecimal planNetoDomacaValuta;
	private Long nnlocationId;

	public String getKat() {
		return kat;
	}

	public void setKat(String kat) {
		this.kat = kat;
	}

	public String getTimekat() {
		return timekat;
	}

	public void setTimekat(String timekat) {
		this.timekat = timekat;
	}

	public Long getIdPricelist() {
		return idPricelist;
	}

	public void setIdPricelist(Long idPricelist) {
		this.idPricelist = idPricelist;
	}

	public String getStoritev() {
		return storitev;
	}

	public void setStoritev(String storitev) {
		this.storitev = storitev;
	}

	/**
	 * Each amount getter names its own caption key with the NUMBER input type, while the getters
	 * for the codes and ids above carry no annotation at all.
	 */
	@FormProperties(captionKey = "BRUTO_TUJA_VALUTA", inputType = InputType.NUMBER)
	public BigDecimal getBrutoTujaValuta() {
		return brutoTujaValuta;
	}

	public void setBrutoTujaValuta(BigDecimal brutoTujaValuta) {
		this.brutoTujaValuta = brutoTujaValuta;
	}

	@FormProperties(captionKey = "NETO_TUJA_VALUTA", inputType = InputType.NUMBER)
	public BigDecimal getNetoTujaValuta() {
		return netoTujaValuta;
	}

	public void setNetoTujaValuta(BigDecimal netoTujaValuta) {
		this.netoTujaValuta = netoTujaValuta;
	}

	@FormProperties(captionKey = "BRUTO_DOMACA_VALUTA", inputType = InputType.NUMBER)
	public BigDecimal getBrutoDomacaValuta() {
		return brutoDomacaValuta;
	}

	public void setBrutoDomacaValuta(BigDecimal brutoDomacaValuta) {
		this.brutoDomacaValuta = brutoDomacaValuta;
	}

	@FormProperties(captionKey = "NETO_DOMACA_VALUTA", inputType = InputType.NUMBER)
	public BigDecimal getNetoDomacaValuta() {
		return netoDomacaValuta;
	}

	public void setNetoDomacaValuta(BigDecimal netoDomacaValuta) {
		this.netoDomacaValuta = netoDomacaValuta;
	}

	@FormProperties(captionKey = "PLAN_TUJA_VALUTA", inputType = InputType.NUMBER)
	public BigDecimal getPlanTujaValuta() {
		return planTujaValuta;
	}

	public void setPlanTujaValuta(BigDecimal planTujaValuta) {
		this.planTujaValuta = planTujaValuta;
	}

	@FormProperties(captionKey = "PLAN_NETO_TUJA_VALUTA", inputType = InputType.NUMBER)
	public BigDecimal getPlanNetoTujaValuta() {
		return planNetoTujaValuta;
	}

	public void setPlanNetoTujaValuta(BigDecimal planNetoTujaValuta) {
		this.planNetoTujaValuta = planNetoTujaValuta;
	}

	@FormProperties(captionKey = "PLAN_DOMACA_VALUTA", inputType = InputType.NUMBER)
	public BigDecimal getPlanDomacaValuta() {
		return planDomacaValuta;
	}

	public void setPlanDomacaValuta(BigDecimal planDomacaValuta) {
		this.planDomacaValuta = planDomacaValuta;
	}

	@FormProperties(captionKey = "PLAN_NETO_DOMACA_VALUTA", inputType = InputType.NUMBER)
	public BigDecimal getPlanNetoDomacaValuta() {
		return planNetoDomacaValuta;
	}

	public void setPlanNetoDomacaValuta(BigDecimal planNetoDomacaValuta) {
		this.planNetoDomacaValuta = planNetoDomacaValuta;
	}

	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	public Long getIdMNncenmar() {
		return idMNncenmar;
	}

	public void setIdMNncenmar(Long idMNncenmar) {
		this.idMNncenmar = idMNncenmar;
	}

}
