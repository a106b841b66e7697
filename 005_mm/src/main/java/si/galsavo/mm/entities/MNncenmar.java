package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.InputType;

@Entity
@Table(name = "MNNCENMAR")
public class MNncenmar implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idMNncenmar;
	@Transient
	private MNnkateg kat;
	@Transient
	private MNnkateg timekat;
	private Long idPricelist;
	private String storitev;
	private BigDecimal brutoTujaValuta;
	private BigDecimal netoTujaValuta;
	private BigDecimal brutoDomacaValuta;
	private BigDecimal netoDomacaValuta;
	private String planTujaValuta;
	private String planNetoTujaValuta;
	private String planDomacaValuta;
	private String planNetoDomacaValuta;

	public MNnkateg getKat() {
		return kat;
	}

	public void setKat(MNnkateg kat) {
		this.kat = kat;
	}

	public MNnkateg getTimekat() {
		return timekat;
	}

	public void setTimekat(MNnkateg timekat) {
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

	@FormProperties(captionKey = "PLAN_TUJA_VALUTA")
	public String getPlanTujaValuta() {
		return planTujaValuta;
	}

	public void setPlanTujaValuta(String planTujaValuta) {
		this.planTujaValuta = planTujaValuta;
	}

	@FormProperties(captionKey = "PLAN_NETO_TUJA_VALUTA")
	public String getPlanNetoTujaValuta() {
		return planNetoTujaValuta;
	}

	public void setPlanNetoTujaValuta(String planNetoTujaValuta) {
		this.planNetoTujaValuta = planNetoTujaValuta;
	}

	@FormProperties(captionKey = "PLAN_DOMACA_VALUTA")
	public String getPlanDomacaValuta() {
		return planDomacaValuta;
	}

	public void setPlanDomacaValuta(String planDomacaValuta) {
		this.planDomacaValuta = planDomacaValuta;
	}

	@FormProperties(captionKey = "PLAN_NETO_DOMACA_VALUTA")
	public String getPlanNetoDomacaValuta() {
		return planNetoDomacaValuta;
	}

	public void setPlanNetoDomacaValuta(String planNetoDomacaValuta) {
		this.planNetoDomacaValuta = planNetoDomacaValuta;
	}

	public Long getIdMNncenmar() {
		return idMNncenmar;
	}

	public void setIdMNncenmar(Long idMNncenmar) {
		this.idMNncenmar = idMNncenmar;
	}

}
