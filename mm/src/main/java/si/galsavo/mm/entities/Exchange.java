/*
 * Records a closure as a JPA entity on the EXCHANGE table: its closure type, the date, a float
 * amount and several related ids. The closure type is stored by enum name, and the nested
 * ClosureType enum gives each constant a code equal to that name plus a check for the cards
 * variant.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;

@Entity
@Table(name = "EXCHANGE")
public class Exchange implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	/**
	 * EnumType.STRING writes the constant's name, so renaming a constant stops existing rows from
	 * mapping back to it.
	 */
	@Enumerated(EnumType.STRING)
	private ClosureType closureType;
	/**
	 * Starts as false for a new instance, but the wrapper type lets the setter store null, so
	 * readers may still need a null check.
	 */
	private Boolean isFbClosure = false;
	private Integer NBlagajne;
	private Long idSaldkont;
	private Long idKupca;
	private LocalDate closeDate;
	private Long nnlocationId;
	/**
	 * Same 19/6 layout as other amounts: up to 13 integer digits and 6 decimals.
	 */
	@Column(precision = 19, scale = 6)
	private BigDecimal floatAmount;
	private Long idZakljucka;

	public ClosureType getClosureType() {
		return closureType;
	}

	public void setClosureType(ClosureType closureType) {
		this.closureType = closureType;
	}

	public Boolean getIsFbClosure() {
		return isFbClosure;
	}

	public void setIsFbClosure(Boolean isFbClosure) {
		this.isFbClosure = isFbClosure;
	}

	@FormProperties(captionKey = "NBLAGAJNE", inputType = InputType.NUMBER)
	public Integer getNBlagajne() {
		return NBlagajne;
	}

	public void setNBlagajne(Integer NBlagajne) {
		this.NBlagajne = NBlagajne;
	}

	public Long getIdSaldkont() {
		return idSaldkont;
	}

	public void setIdSaldkont(Long idSaldkont) {
		this.idSaldkont = idSaldkont;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdKupca() {
		return idKupca;
	}

	public void setIdKupca(Long idKupca) {
		this.idKupca = idKupca;
	}

	@FormProperties(captionKey = "CLOSE_DATE", fieldType = FieldType.DATE_FIELD)
	public LocalDate getCloseDate() {
		return closeDate;
	}

	public void setCloseDate(LocalDate closeDate) {
		this.closeDate = closeDate;
	}

	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	@FormProperties(captionKey = "FLOAT_AMOUNT", inputType = InputType.NUMBER)
	public BigDecimal getFloatAmount() {
		return floatAmount;
	}

	public void setFloatAmount(BigDecimal floatAmount) {
		this.floatAmount = floatAmount;
	}

	public Long getIdZakljucka() {
		return idZakljucka;
	}

	public void setIdZakljucka(Long idZakljucka) {
		this.idZakljucka = idZakljucka;
	}

	/**
	 * Each code matches its constant's name, so getCode() returns the same text that the STRING
	 * mapping stores.
	 */
	public enum ClosureType {
		CARDS_CLOSURE("CARDS_CLOSURE"), CASH_REGISTER_CLOSURE("CASH_REGISTER_CLOSURE");

		private final String code;

		ClosureType(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Identity comparison is enough because enum constants are singletons.
		 */
		public boolean isCardsClosure() {
			return this == CARDS_CLOSURE;
		}
	}
}
