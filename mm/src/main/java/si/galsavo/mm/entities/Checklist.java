/*
 * Maps a CHECKLIST row: a location reference, name, manager, planned frequency, linked
 * questionnaire, last maintenance date, type, description, service code and active flag. Several
 * getters are bound to combo boxes that list beans of other entities (Nuser, Questionnaire,
 * ChecklistType, MNnstomar) and store one property of the chosen bean. Each such field therefore
 * holds that key rather than a relation. The transient newEntry flag is read together with the id
 * to decide whether the row is unsaved. The nested ChecklistInstructionTag enum holds a single tag
 * code.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "CHECKLIST")
public class Checklist implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idChecklist;
	@Transient
	private boolean newEntry;
	private Long nnlocationId;
	@Column(name = "X_NAME")
	private String name;
	/**
	 * Holds the id property of the chosen Nuser, as a string.
	 */
	private String manager;
	/**
	 * Integer value of the NameValueData item chosen in the combo box; the entity itself does not
	 * restrict its range.
	 */
	private Integer planFrequency;
	private Long idQuestionnaire;
	private LocalDate lastMaintenanceDate;
	private Long idType;
	private String description;
	/**
	 * Key of the chosen MNnstomar bean, taken from its sifra property.
	 */
	private String serviceCode;
	/**
	 * Y/N string mapped from a check box.
	 */
	private String active;

	public boolean isNewEntry() {
		// Reads true while idChecklist is null whatever the flag holds, and after that only if the
		// flag was set.
		return newEntry || idChecklist == null;
	}

	public void setNewEntry(boolean newEntry) {
		this.newEntry = newEntry;
	}

	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	public Long getIdChecklist() {
		return idChecklist;
	}

	public void setIdChecklist(Long idChecklist) {
		this.idChecklist = idChecklist;
	}

	@FormProperties(captionKey = "NAME")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@FormProperties(captionKey = "MANAGER", fieldType = FieldType.COMBO_BOX, beanClass = Nuser.class, beanIdClass = String.class, beanPropertyId = "id")
	public String getManager() {
		return manager;
	}

	public void setManager(String manager) {
		this.manager = manager;
	}

	@FormProperties(captionKey = "PLAN_FREQUENCY", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Integer.class, beanPropertyId = "value")
	public Integer getPlanFrequency() {
		return planFrequency;
	}

	public void setPlanFrequency(Integer planFrequency) {
		this.planFrequency = planFrequency;
	}

	@FormProperties(captionKey = "ID_QUESTIONNAIRE", fieldType = FieldType.COMBO_BOX, beanClass = Questionnaire.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdQuestionnaire() {
		return idQuestionnaire;
	}

	public void setIdQuestionnaire(Long idQuestionnaire) {
		this.idQuestionnaire = idQuestionnaire;
	}

	@FormProperties(captionKey = "LAST_MAINTENANCE_DATE", fieldType = FieldType.DATE_FIELD)
	public LocalDate getLastMaintenanceDate() {
		return lastMaintenanceDate;
	}

	public void setLastMaintenanceDate(LocalDate lastMaintenanceDate) {
		this.lastMaintenanceDate = lastMaintenanceDate;
	}

	@FormProperties(captionKey = "ID_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = ChecklistType.class, beanIdClass = Long.class, beanPropertyId = "idChecklistType")
	public Long getIdType() {
		return idType;
	}

	public void setIdType(Long idType) {
		this.idType = idType;
	}

	@FormProperties(captionKey = "DESCRIPTION", fieldType = FieldType.TEXT_AREA)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@FormProperties(captionKey = "SERVICE_CODE", fieldType = FieldType.COMBO_BOX, beanClass = MNnstomar.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getServiceCode() {
		return serviceCode;
	}

	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}

	@FormProperties(captionKey = "ACTIVE", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	public enum ChecklistInstructionTag {
		/**
		 * The code equals the constant's name.
		 */
		CHECKLIST_NAME("CHECKLIST_NAME");

		private final String code;

		ChecklistInstructionTag(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}
	}
}
