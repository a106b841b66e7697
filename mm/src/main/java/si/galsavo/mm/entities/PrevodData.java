/*
 * Persists one translated text. It links a PrevodForme by idPrevoda and a language by kodaJezika
 * (a PrevodJeziki code), and stores a name, a large text and a translated-flag string. Both link
 * fields are edited as combo boxes bound to the id property of those entities, while the other
 * fields use plain captioned fields.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "PREVODDATA")
public class PrevodData implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idPrevodData;

	private Long idPrevoda;

	private String kodaJezika;

	@Column(name = "X_NAME")
	private String name;

	@Lob
	private String transltext;

	private String translated;

	public Long getIdPrevodData() {
		return idPrevodData;
	}

	public void setIdPrevodData(Long idPrevodData) {
		this.idPrevodData = idPrevodData;
	}

	/**
	 * The combo box lists PrevodForme rows by their Long id. Since PrevodForme names itself with
	 * String.valueOf(id), the entries appear as numbers.
	 */
	@FormProperties(captionKey = "PREVODA_NS", fieldType = FieldType.COMBO_BOX, beanClass = PrevodForme.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdPrevoda() {
		return idPrevoda;
	}

	public void setIdPrevoda(Long idPrevoda) {
		this.idPrevoda = idPrevoda;
	}

	/**
	 * The language combo lists PrevodJeziki rows keyed by their String code, labelled by their
	 * description.
	 */
	@FormProperties(captionKey = "CODE_JEZIKA_NS", fieldType = FieldType.COMBO_BOX, beanClass = PrevodJeziki.class, beanIdClass = String.class, beanPropertyId = "id")
	public String getKodaJezika() {
		return kodaJezika;
	}

	public void setKodaJezika(String kodaJezika) {
		this.kodaJezika = kodaJezika;
	}

	@FormProperties(captionKey = "NAME_NS")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@FormProperties(captionKey = "TRANSLTEXT_NS")
	public String getTransltext() {
		return transltext;
	}

	public void setTransltext(String transltext) {
		this.transltext = transltext;
	}

	@FormProperties(captionKey = "TRANSLATED_NS")
	public String getTranslated() {
		return translated;
	}

	public void setTranslated(String translated) {
		this.translated = translated;
	}
}
