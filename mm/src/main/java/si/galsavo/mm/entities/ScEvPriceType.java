/*
 * A code-table entity whose id doubles as the code of the nested ScEvpricetype enum, with
 * PER_EVENT for 1 and PER_DAY for 2. It has no stored name; getName derives one from the matching
 * constant's English translation, and fromCodeTable maps a row back to its constant. Equality is
 * by id, with a per-class constant hash code.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.data.NameValueData;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "SCEVPRICETYPE")
public class ScEvPriceType implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	public enum ScEvpricetype {
		PER_EVENT(1L, "SC_EVPRICETYPE_PER_EVENT"),
		PER_DAY(2L, "SC_EVPRICETYPE_PER_DAY");

		private final Long code;
		private final String key;

		ScEvpricetype(Long code, String key) {
			this.code = code;
			this.key = key;
		}

		public Long getCode() {
			return code;
		}

		public String getKey() {
			return key;
		}

		public String getName() {
			return key;
		}

		public String getTranslation(Locale locale) {
			return Translations.get(locale, key);
		}

		/**
		 * Calls equals on each constant's own code, so a null argument is safe and simply yields
		 * null, as does any id other than 1 or 2.
		 */
		public static ScEvpricetype fromCode(Long code) {
			for (ScEvpricetype v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		/**
		 * One entry per constant in declaration order, with a translated label and the Long code
		 * as the value.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (ScEvpricetype v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		/**
		 * Untranslated variant: the raw key is used as the label.
		 */
		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (ScEvpricetype v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}

		/**
		 * Maps a table row to its constant by id; a null row or an unknown id gives null.
		 */
		public static ScEvpricetype fromCodeTable(ScEvPriceType type) {
			return type == null ? null : fromCode(type.getId());
		}
	}

	public Object getValue() {
		return getId();
	}

	/** The row of a price type is named by its ScEvpricetype (the ids of the first data). */
	public String getName() {
		// Always in English, regardless of the user's locale. For example, id 2 yields the English
		// translation of SC_EVPRICETYPE_PER_DAY, id 7 yields "7", and a null id yields "null".
		ScEvpricetype type = ScEvpricetype.fromCode(id);
		return type == null ? String.valueOf(id) : type.getTranslation(Locale.ENGLISH);
	}

	public String getInternalDesc() {
		return getName();
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ScEvPriceType)) {
			return false;
		}
		// An unsaved row with a null id equals only itself.
		return id != null && id.equals(((ScEvPriceType) o).id);
	}

	@Override
	public int hashCode() {
		// The hash is constant per class, so it stays the same when the id is assigned.
		return getClass().hashCode();
	}
}
