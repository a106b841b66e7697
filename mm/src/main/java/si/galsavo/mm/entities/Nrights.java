/*
 * JPA entity for table NRIGHTS keyed by the string pravica, which also serves as both value and
 * name in the ValueNameRetrievable methods. It stores two large-object comment texts and an
 * interniOpis. It also carries a transient commonFilter that is declared on the form but never
 * saved.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "NRIGHTS")
public class Nrights implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	/**
	 * pravica is assigned by the caller, not generated. It must be set before persisting and is
	 * the only identity a row has.
	 */
	@Id
	private String pravica;
	/**
	 * This field is transient, so anything entered here is not stored and is absent when the
	 * entity is reloaded.
	 */
	@Transient
	private String commonFilter;
	@Lob
	private String komentar;
	@Lob
	private String komentarTuj;
	private String interniOpis;

	@TableProperties(captionKey = "PRAVICA_NS", position = 1)
	@FormProperties(captionKey = "PRAVICA_NS", fieldType = FieldType.TEXT_FIELD)
	public String getPravica() {
		return pravica;
	}

	public void setPravica(String pravica) {
		this.pravica = pravica;
	}

	@FormProperties(captionKey = "COMMON_FILTER_NS", fieldType = FieldType.TEXT_FIELD)
	public String getCommonFilter() {
		return commonFilter;
	}

	public void setCommonFilter(String commonFilter) {
		this.commonFilter = commonFilter;
	}

	/**
	 * The list declares positions 1, 3, 4 and 5, and no column takes position 2.
	 */
	@TableProperties(captionKey = "COMMENT_NS", position = 3)
	@FormProperties(captionKey = "COMMENT_NS", fieldType = FieldType.TEXT_FIELD)
	public String getKomentar() {
		return komentar;
	}

	public void setKomentar(String komentar) {
		this.komentar = komentar;
	}

	@TableProperties(captionKey = "COMMENT_FOREIGN_NS", position = 4)
	@FormProperties(captionKey = "COMMENT_FOREIGN_NS", fieldType = FieldType.TEXT_FIELD)
	public String getKomentarTuj() {
		return komentarTuj;
	}

	public void setKomentarTuj(String komentarTuj) {
		this.komentarTuj = komentarTuj;
	}

	@TableProperties(captionKey = "INTERNAL_DESCRIPTION_NS", position = 5)
	@FormProperties(captionKey = "INTERNAL_DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getInterniOpis() {
		return interniOpis;
	}

	public void setInterniOpis(String interniOpis) {
		this.interniOpis = interniOpis;
	}

	/**
	 * Name and value are both pravica, so a choice list built from these methods shows the key
	 * itself rather than a description.
	 */
	public String getName() {
		return pravica;
	}

	public Object getValue() {
		return pravica;
	}

	public String getInternalDesc() {
		return interniOpis;
	}
}
