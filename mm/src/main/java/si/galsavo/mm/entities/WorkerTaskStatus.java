/*
 * JPA entity for a configurable worker task status row: a description, a Y/N active flag, and four
 * colour strings, two for plan and two for actual. The TableProperties and FormProperties
 * annotations on the getters give caption keys and table positions for generated tables and forms,
 * and the id column is marked not visible. The nested Status enum is a fixed set of four Long
 * codes with translation keys and list builders. Nothing in this class ties that enum to the row's
 * own fields.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.common.interfaces.ActiveStatusRetrievable;

@Entity
@Table(name = "WORKERTASKSTATUS")
public class WorkerTaskStatus implements Serializable, ActiveStatusRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idWorkerTaskStatus;

	@Lob
	private String description;

	/**
	 * Holds the text Y or N, the two values the checkbox mapping on getActive writes.
	 */
	private String active;

	private String colorPlan;

	/**
	 * Only the two text colour columns get an explicit length of 4000. The plain colour columns
	 * use the JPA default length of 255.
	 */
	@Column(name = "TEXTCOLORPLAN", length = 4000)
	private String textColorPlan;

	private String colorActual;

	@Column(name = "TEXTCOLORACTUAL", length = 4000)
	private String textColorActual;

	public enum Status {
		OPEN(1L, "WORKER_TASK_STATUS_STATUS_OPEN"),
		APPROVED(2L, "WORKER_TASK_STATUS_STATUS_APPROVED"),
		REJECTED(3L, "WORKER_TASK_STATUS_STATUS_REJECTED"),
		COMPLETED(4L, "WORKER_TASK_STATUS_STATUS_COMPLETED");

		private final Long code;
		private final String key;

		Status(Long code, String key) {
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
		 * Compares with Long.equals, so a boxed Long of the same number matches. A null or unknown
		 * code returns null.
		 */
		public static Status fromCode(Long code) {
			for (Status v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		/**
		 * Pairs each locale translation with its Long code, in order OPEN, APPROVED, REJECTED,
		 * COMPLETED.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (Status v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (Status v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}

		public boolean isApproved() {
			return this == APPROVED;
		}
	}

	/**
	 * True until the database assigns the identity key on insert, so it holds for every freshly
	 * constructed instance.
	 */
	public boolean isNewEntry() {
		return getIdWorkerTaskStatus() == null;
	}

	@TableProperties(captionKey = "WORKER_TASK_STATUS_NS", position = 10, visible = false)
	public Long getIdWorkerTaskStatus() {
		return idWorkerTaskStatus;
	}

	public void setIdWorkerTaskStatus(Long idWorkerTaskStatus) {
		this.idWorkerTaskStatus = idWorkerTaskStatus;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 20)
	@FormProperties(captionKey = "DESCRIPTION_NS")
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * The checkbox writes the String "Y" when checked and "N" when unchecked, which is the format
	 * isActiveStatus reads.
	 */
	@TableProperties(captionKey = "ACTIVE_NS", position = 30)
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	@TableProperties(captionKey = "COLOR_PLAN_NS", position = 40)
	@FormProperties(captionKey = "COLOR_PLAN_NS")
	public String getColorPlan() {
		return colorPlan;
	}

	public void setColorPlan(String colorPlan) {
		this.colorPlan = colorPlan;
	}

	@TableProperties(captionKey = "TEXT_COLOR_PLAN_NS", position = 50)
	@FormProperties(captionKey = "TEXT_COLOR_PLAN_NS")
	public String getTextColorPlan() {
		return textColorPlan;
	}

	public void setTextColorPlan(String textColorPlan) {
		this.textColorPlan = textColorPlan;
	}

	@TableProperties(captionKey = "COLOR_ACTUAL_NS", position = 60)
	@FormProperties(captionKey = "COLOR_ACTUAL_NS")
	public String getColorActual() {
		return colorActual;
	}

	public void setColorActual(String colorActual) {
		this.colorActual = colorActual;
	}

	@TableProperties(captionKey = "TEXT_COLOR_ACTUAL_NS", position = 70)
	@FormProperties(captionKey = "TEXT_COLOR_ACTUAL_NS")
	public String getTextColorActual() {
		return textColorActual;
	}

	public void setTextColorActual(String textColorActual) {
		this.textColorActual = textColorActual;
	}

	@Override
	public boolean isActiveStatus() {
		// Only an exact "Y" counts as active; null, "y" or any other text is inactive. Calling
		// equals on the literal avoids a NullPointerException when active is null.
		return "Y".equals(active);
	}
}
