/*
 * Maps ASSISTANCE rows to a JPA entity recording one assistance event: an idLastnika value, a date
 * and time, a type id, a comment and a notification flag. The date, type and comment getters carry
 * form metadata, with the type chosen from Nnassistance beans by their "id" property. The nested
 * enum lists instruction tags and turns them into NameValueData entries.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "ASSISTANCE")
public class Assistance implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private Long idLastnika;
	private LocalDateTime assistanceDate;
	private Long assistanceType;
	private String assistanceComment;
	/**
	 * Boolean wrapper, so it is null until set; unlike the date, type and comment it carries no
	 * form metadata.
	 */
	private Boolean sendNotifications;

	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@FormProperties(captionKey = "ASSISTANCE_DATE", fieldType = FieldType.DATE_FIELD)
	public LocalDateTime getAssistanceDate() {
		return assistanceDate;
	}

	public void setAssistanceDate(LocalDateTime assistanceDate) {
		this.assistanceDate = assistanceDate;
	}

	@FormProperties(captionKey = "ASSISTANCE_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = Nnassistance.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getAssistanceType() {
		return assistanceType;
	}

	public void setAssistanceType(Long assistanceType) {
		this.assistanceType = assistanceType;
	}

	@FormProperties(captionKey = "ASSISTANCE_COMMENT", fieldType = FieldType.TEXT_AREA)
	public String getAssistanceComment() {
		return assistanceComment;
	}

	public void setAssistanceComment(String assistanceComment) {
		this.assistanceComment = assistanceComment;
	}

	public Boolean getSendNotifications() {
		return sendNotifications;
	}

	public void setSendNotifications(Boolean sendNotifications) {
		this.sendNotifications = sendNotifications;
	}

	public enum AssistanceInstructionTag {
		DEFAULT("DEFAULT");

		private final String code;

		AssistanceInstructionTag(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Builds a new mutable list on each call, with one NameValueData per constant in
		 * declaration order, each made from the constant's name and its code; with the single
		 * DEFAULT constant both strings are "DEFAULT". Callers may change the returned list
		 * without affecting later calls.
		 */
		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (AssistanceInstructionTag t : values()) {
				list.add(new NameValueData(t.name(), t.code));
			}
			return list;
		}
	}
}
