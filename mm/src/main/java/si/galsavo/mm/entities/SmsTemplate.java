/*
 * Maps SMSTEMPLATE rows: receiver, large-object content, and name, type and value stored in the
 * X_NAME, X_TYPE and X_VALUE columns. Form annotations make nnlocationId, idTimerData and type
 * combos over Nnlocation ids, TimerData ids and NnsmsTemplateType sifra codes. The act and
 * userSelectable fields are Y/N check boxes. The class has no table annotations and no helper
 * logic, and every getter returns its field unchanged.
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
@Table(name = "SMSTEMPLATE")
public class SmsTemplate implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idSmsTemplate;

	private Long nnlocationId;

	private Long idTimerData;

	@Column(name = "X_NAME")
	private String name;

	@Column(name = "X_TYPE")
	private String type;

	@Column(name = "X_VALUE")
	private String value;

	private String receiver;

	@Lob
	private String content;

	private String act;

	private String userSelectable;

	public Long getIdSmsTemplate() {
		return idSmsTemplate;
	}

	public void setIdSmsTemplate(Long idSmsTemplate) {
		this.idSmsTemplate = idSmsTemplate;
	}

	@FormProperties(captionKey = "LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	@FormProperties(captionKey = "TIMER_DATA_NS", fieldType = FieldType.COMBO_BOX, beanClass = TimerData.class, beanIdClass = Long.class, beanPropertyId = "idTimerData")
	public Long getIdTimerData() {
		return idTimerData;
	}

	public void setIdTimerData(Long idTimerData) {
		this.idTimerData = idTimerData;
	}

	@FormProperties(captionKey = "NAME_NS")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Stores the sifra of the chosen NnsmsTemplateType as a String, not a reference to that
	 * entity.
	 */
	@FormProperties(captionKey = "TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NnsmsTemplateType.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@FormProperties(captionKey = "VALUE_NS")
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@FormProperties(captionKey = "RECEIVER_NS")
	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	@FormProperties(captionKey = "CONTENT_NS", fieldType = FieldType.TEXT_AREA)
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Uses Y and N as the true and false values, unlike Sifkont.aktiven, which uses D and N; a
	 * stored D matches neither value here.
	 */
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	/**
	 * Same Y/N string mapping as act.
	 */
	@FormProperties(captionKey = "USER_SELECTABLE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getUserSelectable() {
		return userSelectable;
	}

	public void setUserSelectable(String userSelectable) {
		this.userSelectable = userSelectable;
	}
}
