/*
 * JPA entity for a workstation row holding a status, a description, a separate numeric
 * workstationId and a comment. It also has two transient fields, touchMode and selectedId, that
 * live only in memory and are never written to the table. For ValueNameRetrievable it offers its
 * generated id through getValue and its description through getName. The nested Status enum has a
 * single constant, ACTIVE, with a String code like the status field.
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
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "WORKSTATION")
public class Workstation implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * Not mapped to a column, so the value resets to false whenever the entity is loaded again
	 * from the database.
	 */
	@Transient
	private boolean touchMode;

	private String status;

	/**
	 * Also transient, so it is null after every load and must be set again by the caller.
	 */
	@Transient
	private Long selectedId;

	@Lob
	private String description;

	/**
	 * Separate from the generated id: a number entered through the form as a NUMBER input. This
	 * class does not check it for uniqueness.
	 */
	private Long workstationId;

	@Column(name = "X_COMMENT", length = 4000)
	private String comment;

	public enum Status {
		ACTIVE("ACTIVE", "WORKSTATION_STATUS_ACTIVE");

		private final String code;
		private final String key;

		Status(String code, String key) {
			this.code = code;
			this.key = key;
		}

		public String getCode() {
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
		 * Case-sensitive String.equals over the constants. A null or unmatched code returns null.
		 */
		public static Status fromCode(String code) {
			for (Status v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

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
	}

	/**
	 * Returns the generated id, so the value is null until the row has been saved.
	 */
	public Object getValue() {
		return getId();
	}

	/**
	 * getName and getInternalDesc both return description, so wherever a name is shown the user
	 * sees the description text.
	 */
	public String getName() {
		return description;
	}

	public String getInternalDesc() {
		return description;
	}

	@TableProperties(captionKey = "ID_NS", position = 10, visible = false)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public boolean isTouchMode() {
		return touchMode;
	}

	public void setTouchMode(boolean touchMode) {
		this.touchMode = touchMode;
	}

	@TableProperties(captionKey = "STATUS_NS", position = 20)
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Long getSelectedId() {
		return selectedId;
	}

	public void setSelectedId(Long selectedId) {
		this.selectedId = selectedId;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 30)
	@FormProperties(captionKey = "DESCRIPTION_NS")
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@TableProperties(captionKey = "WORKSTATION_ID_NS", position = 40)
	@FormProperties(captionKey = "WORKSTATION_ID_NS", inputType = InputType.NUMBER)
	public Long getWorkstationId() {
		return workstationId;
	}

	public void setWorkstationId(Long workstationId) {
		this.workstationId = workstationId;
	}

	@TableProperties(captionKey = "COMMENT_NS", position = 50)
	@FormProperties(captionKey = "COMMENT_NS")
	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}
