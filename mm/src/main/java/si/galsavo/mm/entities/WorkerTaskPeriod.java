/*
 * JPA entity for a repeating worker task: a stored integer frequency, an end date, and a nested
 * enum that maps each frequency code to a calendar unit. A caller turns a stored code into a
 * FrequencyType with fromCode and then computes occurrence dates with nth. The getAvailableTypes
 * variants build code/label lists for selection, either translated for a locale or with raw keys
 * as labels.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.time.temporal.Temporal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.data.NameValueData;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "WORKERTASKPERIOD")
public class WorkerTaskPeriod implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private Integer frequency;

	private LocalDate dateTo;

	public enum FrequencyType {
		DAILY(1, "WORKER_TASK_PERIOD_FREQUENCY_TYPE_DAILY", ChronoUnit.DAYS),
		WEEKLY(2, "WORKER_TASK_PERIOD_FREQUENCY_TYPE_WEEKLY", ChronoUnit.WEEKS),
		MONTHLY(3, "WORKER_TASK_PERIOD_FREQUENCY_TYPE_MONTHLY", ChronoUnit.MONTHS),
		YEARLY(4, "WORKER_TASK_PERIOD_FREQUENCY_TYPE_YEARLY", ChronoUnit.YEARS);

		private final Integer code;
		private final String key;
		private final ChronoUnit unit;

		FrequencyType(Integer code, String key, ChronoUnit unit) {
			this.code = code;
			this.key = key;
			this.unit = unit;
		}

		// the n-th repeat counted from the first one, so month ends stay month ends
		@SuppressWarnings("unchecked")
		public <T extends Temporal> T nth(T first, int n) {
			// Adds n whole units to the first date in a single step. For MONTHLY with first on Jan
			// 31, n = 1 gives Feb 28 (or 29) and n = 2 gives Mar 31. The unchecked cast holds for
			// LocalDate because its plus returns a LocalDate.
			return (T) first.plus(n, unit);
		}

		public Integer getCode() {
			return code;
		}

		public String getKey() {
			return key;
		}

		/**
		 * Returns the translation key, the same as getKey, not a display text.
		 */
		public String getName() {
			return key;
		}

		public String getTranslation(Locale locale) {
			return Translations.get(locale, key);
		}

		/**
		 * Scans the four constants in order. A null or unknown code returns null, so check the
		 * result before calling nth on it.
		 */
		public static FrequencyType fromCode(Integer code) {
			for (FrequencyType v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		/**
		 * Labels are Translations for the locale and values are the Integer codes, in declaration
		 * order from DAILY to YEARLY.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (FrequencyType v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		/**
		 * Same list as the locale variant, but with the untranslated keys as labels.
		 */
		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (FrequencyType v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getFrequency() {
		return frequency;
	}

	public void setFrequency(Integer frequency) {
		this.frequency = frequency;
	}

	public LocalDate getDateTo() {
		return dateTo;
	}

	public void setDateTo(LocalDate dateTo) {
		this.dateTo = dateTo;
	}
}
