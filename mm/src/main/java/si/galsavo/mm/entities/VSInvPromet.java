/*
 * Maps V_SINVPROMET rows through JPA. Each row ties an idInventura to zaloga, inventoryAmount,
 * kolicina, the article name fields and a group id. inventoryAmount and kolicina are the only
 * getters annotated with readOnly = false. The group id can be read under two getter names, and
 * both return the same field.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_SINVPROMET")
public class VSInvPromet implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idInvPromet;
	private Long idInventura;
	private BigDecimal zaloga;
	private BigDecimal inventoryAmount;
	private BigDecimal kolicina;
	private String sArtikliNaziv;
	private String sArtikliNaziv1;
	private Long sGrupeIdGrupa;

	public Long getIdInvPromet() {
		return idInvPromet;
	}

	public void setIdInvPromet(Long idInvPromet) {
		this.idInvPromet = idInvPromet;
	}

	@TableProperties(captionKey = "ID_INVENTURA_NS")
	public Long getIdInventura() {
		return idInventura;
	}

	public void setIdInventura(Long idInventura) {
		this.idInventura = idInventura;
	}

	@TableProperties(captionKey = "ZALOGA_NS")
	public BigDecimal getZaloga() {
		return zaloga;
	}

	public void setZaloga(BigDecimal zaloga) {
		this.zaloga = zaloga;
	}

	/**
	 * This getter and getKolicina are the only ones here that set readOnly = false in their table
	 * metadata; the other columns keep the annotation's default.
	 */
	@TableProperties(captionKey = "INVENTORY_AMOUNT_NS", readOnly = false)
	public BigDecimal getInventoryAmount() {
		return inventoryAmount;
	}

	public void setInventoryAmount(BigDecimal inventoryAmount) {
		this.inventoryAmount = inventoryAmount;
	}

	@TableProperties(captionKey = "QUANTITY_NS", readOnly = false)
	public BigDecimal getKolicina() {
		return kolicina;
	}

	public void setKolicina(BigDecimal kolicina) {
		this.kolicina = kolicina;
	}

	@TableProperties(captionKey = "S_ARTIKLI_NAZIV_NS")
	@FormProperties(captionKey = "S_ARTIKLI_NAZIV_NS", fieldType = FieldType.TEXT_FIELD)
	public String getsArtikliNaziv() {
		return sArtikliNaziv;
	}

	public void setsArtikliNaziv(String sArtikliNaziv) {
		this.sArtikliNaziv = sArtikliNaziv;
	}

	@TableProperties(captionKey = "S_ARTIKLI_NAZIV1_NS")
	@FormProperties(captionKey = "S_ARTIKLI_NAZIV1_NS", fieldType = FieldType.TEXT_FIELD)
	public String getsArtikliNaziv1() {
		return sArtikliNaziv1;
	}

	public void setsArtikliNaziv1(String sArtikliNaziv1) {
		this.sArtikliNaziv1 = sArtikliNaziv1;
	}

	@TableProperties(captionKey = "S_GRUPE_ID_GRUPA_NS")
	@FormProperties(captionKey = "S_GRUPE_ID_GRUPA_NS", fieldType = FieldType.COMBO_BOX, beanClass = SGrupe.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getsGrupeIdGrupa() {
		return sGrupeIdGrupa;
	}

	public void setsGrupeIdGrupa(Long sGrupeIdGrupa) {
		this.sGrupeIdGrupa = sGrupeIdGrupa;
	}

	/** The name the form's combo box reads its value under. */
	public Long getSGrupeIdGrupa() {
		// Reads the same field as getsGrupeIdGrupa, so both names always return one value. There
		// is no setSGrupeIdGrupa, so the capitalised name is read-only to bean tools and writes go
		// through setsGrupeIdGrupa.
		return sGrupeIdGrupa;
	}
}
