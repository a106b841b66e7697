/*
 * Maps one row of SARTIKLIDAVEK, which links an item id to a tax id and carries its own rate and
 * type text. Positions 10 to 60 on the getters set the table column order, and the id column is
 * hidden. Only tax, rate and type also have form properties.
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
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.Alignment;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;

@Entity
@Table(name = "SARTIKLIDAVEK")
public class SArtikliDavek implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private Long idArtikel;

	private Long idArtikelDavek;

	private Long idDavek;

	/**
	 * Rate held on this link row with six decimals and shown with two; nothing here copies it from
	 * the linked SDavek.
	 */
	@Column(name = "STOPNJA", precision = 19, scale = 6)
	private BigDecimal stopnja;

	private String vrsta;

	@TableProperties(captionKey = "ID_NS", position = 10, visible = false)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "ARTICLE_NS", position = 20)
	public Long getIdArtikel() {
		return idArtikel;
	}

	public void setIdArtikel(Long idArtikel) {
		this.idArtikel = idArtikel;
	}

	@TableProperties(captionKey = "ARTICLE_TAX_NS", position = 30)
	public Long getIdArtikelDavek() {
		return idArtikelDavek;
	}

	public void setIdArtikelDavek(Long idArtikelDavek) {
		this.idArtikelDavek = idArtikelDavek;
	}

	/**
	 * The combo box stores the id of the chosen SDavek row.
	 */
	@TableProperties(captionKey = "TAX_NS", position = 40)
	@FormProperties(captionKey = "TAX_NS", fieldType = FieldType.COMBO_BOX, beanClass = SDavek.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdDavek() {
		return idDavek;
	}

	public void setIdDavek(Long idDavek) {
		this.idDavek = idDavek;
	}

	@TableProperties(captionKey = "RATE_NS", position = 50, format = "#,##0.00", alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "RATE_NS", inputType = InputType.NUMBER)
	public BigDecimal getStopnja() {
		return stopnja;
	}

	public void setStopnja(BigDecimal stopnja) {
		this.stopnja = stopnja;
	}

	@TableProperties(captionKey = "TYPE_NS", position = 60)
	@FormProperties(captionKey = "TYPE_NS")
	public String getVrsta() {
		return vrsta;
	}

	public void setVrsta(String vrsta) {
		this.vrsta = vrsta;
	}
}
