/*
 * JPA entity for MNNSKLOPI rows keyed by the string sifraSklopa, which must be set before saving
 * because no generator is declared. It exposes sifraSklopa as value and opis as name for selection
 * lists, describes its four fields as CodebookField entries, and bases equals and hashCode on the
 * key. The nested CategoryType enum supplies the Long codes and translated captions offered for
 * kategorija.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.CodebookField;

@Entity
@Table(name = "MNNSKLOPI")
public class MNnsklopi implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	private String sifraSklopa;
	private String opis;
	private Long kategorija;
	private String rangeType;

	@TableProperties(captionKey = "CODE_NS", position = 1)
	@FormProperties(captionKey = "CODE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getSifraSklopa() {
		return sifraSklopa;
	}

	public void setSifraSklopa(String sifraSklopa) {
		this.sifraSklopa = sifraSklopa;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 2)
	@FormProperties(captionKey = "DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	@TableProperties(captionKey = "CATEGORY_NS", position = 3)
	@FormProperties(captionKey = "CATEGORY_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Long.class, beanPropertyId = "value")
	public Long getKategorija() {
		return kategorija;
	}

	public void setKategorija(Long kategorija) {
		this.kategorija = kategorija;
	}

	@TableProperties(captionKey = "RANGE_TYPE", position = 4)
	@FormProperties(captionKey = "RANGE_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getRangeType() {
		return rangeType;
	}

	public void setRangeType(String rangeType) {
		this.rangeType = rangeType;
	}

	/**
	 * Builds a new fixed-size list on every call, in the same order as table positions 1 to 4, and
	 * passes true as the last argument only for the key field sifraSklopa.
	 */
	public List<CodebookField> getCodebookFields() {
		return Arrays.asList(new CodebookField("sifraSklopa", "CODE_NS", String.class, true),
				new CodebookField("opis", "DESCRIPTION_NS", String.class, false),
				new CodebookField("kategorija", "CATEGORY_NS", Long.class, false),
				new CodebookField("rangeType", "RANGE_TYPE", String.class, false));
	}

	@Override
	public Object getValue() {
		return sifraSklopa;
	}

	@Override
	public String getName() {
		return opis;
	}

	@Override
	public String getInternalDesc() {
		return opis;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof MNnsklopi)) {
			return false;
		}
		return sifraSklopa != null && sifraSklopa.equals(((MNnsklopi) o).sifraSklopa);
	}

	/**
	 * Unlike the other entities here, the hash comes from the key, and a null key gives 0;
	 * changing sifraSklopa while an instance is held in a HashSet or HashMap leaves it in the
	 * wrong bucket.
	 */
	@Override
	public int hashCode() {
		return sifraSklopa == null ? 0 : sifraSklopa.hashCode();
	}

	public enum CategoryType {
		SERVICE(1L),
		TIME(2L);

		private final Long code;

		CategoryType(Long code) {
			this.code = code;
		}

		public Long getCode() {
			return code;
		}

		/**
		 * Prefixes the constant name, so TIME gives "CATEGORY_TYPE_TIME", which is the key
		 * getAvailableTypes looks up in Translations.
		 */
		public String getTransKey() {
			return "CATEGORY_TYPE_" + name();
		}

		/**
		 * Returns a new list in declaration order: SERVICE with value 1 and then TIME with value
		 * 2, each captioned by the translation of its key for the given locale.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (CategoryType t : values()) {
				list.add(new NameValueData(Translations.get(locale, t.getTransKey()), t.code));
			}
			return list;
		}
	}

}
