/*
 * Maps rows of V_PREVODDATA, keyed by idPrevodData, holding a language code, a name, a translation
 * key and text columns. It also carries one @Transient set of strings that JPA never loads or
 * stores. Persistence goes through the fields. The getter annotations only attach captions and
 * form settings, and idPrevoda and kodaJezika are offered as combo boxes.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_PREVODDATA")
public class VPrevodData implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idPrevodData;
	/**
	 * Being a Set, it holds each distinct string once, so adding the same text twice keeps one
	 * entry. The setter stores the caller's set reference without copying it.
	 */
	@Transient
	private Set<String> transltextSet;
	/**
	 * Has only a table setting, so it has no form field.
	 */
	private String translated;
	private Long idPrevoda;
	private String kodaJezika;
	private String name;
	private String prevodOrgTransKey;
	private String transltext;
	private String untranslated;

	public Long getIdPrevodData() {
		return idPrevodData;
	}

	public void setIdPrevodData(Long idPrevodData) {
		this.idPrevodData = idPrevodData;
	}

	public Set<String> getTransltextSet() {
		return transltextSet;
	}

	public void setTransltextSet(Set<String> transltextSet) {
		this.transltextSet = transltextSet;
	}

	@TableProperties(captionKey = "TRANSLATED_NS")
	public String getTranslated() {
		return translated;
	}

	public void setTranslated(String translated) {
		this.translated = translated;
	}

	/**
	 * A combo box whose beanIdClass, Long, matches this getter's type; the value is taken from the
	 * bean's id property.
	 */
	@TableProperties(captionKey = "PREVODA_NS")
	@FormProperties(captionKey = "PREVODA_NS", fieldType = FieldType.COMBO_BOX, beanClass = PrevodForme.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdPrevoda() {
		return idPrevoda;
	}

	public void setIdPrevoda(Long idPrevoda) {
		this.idPrevoda = idPrevoda;
	}

	/**
	 * Here the combo box key is a String, matching kodaJezika, and is also read from the bean's id
	 * property.
	 */
	@TableProperties(captionKey = "CODE_JEZIKA_NS")
	@FormProperties(captionKey = "CODE_JEZIKA_NS", fieldType = FieldType.COMBO_BOX, beanClass = PrevodJeziki.class, beanIdClass = String.class, beanPropertyId = "id")
	public String getKodaJezika() {
		return kodaJezika;
	}

	public void setKodaJezika(String kodaJezika) {
		this.kodaJezika = kodaJezika;
	}

	@TableProperties(captionKey = "NAME_NS")
	@FormProperties(captionKey = "NAME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@TableProperties(captionKey = "PREVOD_ORG_TRANS_KEY_NS")
	@FormProperties(captionKey = "PREVOD_ORG_TRANS_KEY_NS", fieldType = FieldType.TEXT_FIELD)
	public String getPrevodOrgTransKey() {
		return prevodOrgTransKey;
	}

	public void setPrevodOrgTransKey(String prevodOrgTransKey) {
		this.prevodOrgTransKey = prevodOrgTransKey;
	}

	@TableProperties(captionKey = "TRANSLTEXT_NS")
	@FormProperties(captionKey = "TRANSLTEXT_NS", fieldType = FieldType.TEXT_FIELD)
	public String getTransltext() {
		return transltext;
	}

	public void setTransltext(String transltext) {
		this.transltext = transltext;
	}

	@TableProperties(captionKey = "UNTRANSLATED_NS")
	@FormProperties(captionKey = "UNTRANSLATED_NS", fieldType = FieldType.TEXT_FIELD)
	public String getUntranslated() {
		return untranslated;
	}

	public void setUntranslated(String untranslated) {
		this.untranslated = untranslated;
	}
}
