/*
 * Maps V_SARTIKLIWAREHOUSE rows through JPA, each with its own key idArtikelWarehouse, an
 * idArtikel, and a detail code and description. Only the code and description getters carry
 * FormProperties as text fields; idArtikel has only a table caption key and the key getter carries
 * none.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_SARTIKLIWAREHOUSE")
public class VSArtikliWarehouse implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idArtikelWarehouse;
	/**
	 * A plain Long column with no JPA relationship annotation, so it loads as a bare number and
	 * nothing here fetches the matching article.
	 */
	private Long idArtikel;
	private String artikelDetailCode;
	private String artikelDetailDescription;

	public Long getIdArtikelWarehouse() {
		return idArtikelWarehouse;
	}

	public void setIdArtikelWarehouse(Long idArtikelWarehouse) {
		this.idArtikelWarehouse = idArtikelWarehouse;
	}

	@TableProperties(captionKey = "ID_ARTIKEL")
	public Long getIdArtikel() {
		return idArtikel;
	}

	public void setIdArtikel(Long idArtikel) {
		this.idArtikel = idArtikel;
	}

	@TableProperties(captionKey = "ARTICLE_DETAIL_CODE_NS")
	@FormProperties(captionKey = "ARTICLE_DETAIL_CODE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getArtikelDetailCode() {
		return artikelDetailCode;
	}

	public void setArtikelDetailCode(String artikelDetailCode) {
		this.artikelDetailCode = artikelDetailCode;
	}

	@TableProperties(captionKey = "ARTIKEL_DETAIL_DESCRIPTION_NS")
	@FormProperties(captionKey = "ARTIKEL_DETAIL_DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getArtikelDetailDescription() {
		return artikelDetailDescription;
	}

	public void setArtikelDetailDescription(String artikelDetailDescription) {
		this.artikelDetailDescription = artikelDetailDescription;
	}
}
