/*
 * Maps one row of SARTIKLIWAREHOUSE: a quantity and a detail code tied to three id columns. Only
 * the quantity and the detail code carry form properties, so the id fields get no form input from
 * these annotations.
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
@Table(name = "SARTIKLIWAREHOUSE")
public class SArtikliWarehouse implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private Long idArtikel;

	private Long idArtikelWarehouse;

	private Long idArtikelDetail;

	/**
	 * Six-decimal quantity, so fractional amounts survive storage.
	 */
	@Column(name = "QUANTITY", precision = 19, scale = 6)
	private BigDecimal quantity;

	private String artikelDetailCode;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdArtikel() {
		return idArtikel;
	}

	public void setIdArtikel(Long idArtikel) {
		this.idArtikel = idArtikel;
	}

	public Long getIdArtikelWarehouse() {
		return idArtikelWarehouse;
	}

	public void setIdArtikelWarehouse(Long idArtikelWarehouse) {
		this.idArtikelWarehouse = idArtikelWarehouse;
	}

	public Long getIdArtikelDetail() {
		return idArtikelDetail;
	}

	public void setIdArtikelDetail(Long idArtikelDetail) {
		this.idArtikelDetail = idArtikelDetail;
	}

	/**
	 * Entered through a numeric input; null when not set.
	 */
	@FormProperties(captionKey = "QUANTITY_NS", inputType = InputType.NUMBER)
	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	@FormProperties(captionKey = "ARTICLE_DETAIL_CODE_NS")
	public String getArtikelDetailCode() {
		return artikelDetailCode;
	}

	public void setArtikelDetailCode(String artikelDetailCode) {
		this.artikelDetailCode = artikelDetailCode;
	}
}
