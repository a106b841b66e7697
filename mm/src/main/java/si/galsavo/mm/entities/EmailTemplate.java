/*
 * Maps an EMAILTEMPLATE row: receiver, receiverCc and receiverBcc strings, subject, rich content
 * and a plain variant, name, value and type codes, a reference table, a location id and several
 * Y/N strings. Annotated getters describe list columns and form editors. They use check boxes for
 * the Y/N strings, combo boxes for textShowType, type and nnlocationId, and a rich text area for
 * content. Equality follows the generated key.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "EMAILTEMPLATE")
public class EmailTemplate implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idEmailTemplate;
	private String textShowType;
	private String sender;
	private String receiverBcc;
	private String act;
	private String content;
	/**
	 * The value, name and type fields are stored in columns with an X_ prefix: X_VALUE, X_NAME and
	 * X_TYPE.
	 */
	@Column(name = "X_VALUE")
	private String value;
	private String receiver;
	private String receiverCc;
	private String subject;
	@Column(name = "X_NAME")
	private String name;
	@Column(name = "X_TYPE")
	private String type;
	private String referenceTable;
	private Long nnlocationId;
	private String returnReceipt;
	private String userSelectable;
	private String contentPlain;

	/**
	 * The combo box offers NameValueData items and stores the selected item's value string here.
	 */
	@TableProperties(captionKey = "TEXT_SHOW_TYPE")
	@FormProperties(captionKey = "TEXT_SHOW_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getTextShowType() {
		return textShowType;
	}

	public void setTextShowType(String textShowType) {
		this.textShowType = textShowType;
	}

	/**
	 * This field holds a Y/N string edited as a check box rather than as free text: ticked stores
	 * "Y" and cleared stores "N".
	 */
	@TableProperties(captionKey = "SENDER")
	@FormProperties(captionKey = "SENDER", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	@TableProperties(captionKey = "RECEIVER_BCC")
	@FormProperties(captionKey = "RECEIVER_BCC")
	public String getReceiverBcc() {
		return receiverBcc;
	}

	public void setReceiverBcc(String receiverBcc) {
		this.receiverBcc = receiverBcc;
	}

	@TableProperties(captionKey = "ACT")
	@FormProperties(captionKey = "ACT", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	public Long getIdEmailTemplate() {
		return idEmailTemplate;
	}

	public void setIdEmailTemplate(Long idEmailTemplate) {
		this.idEmailTemplate = idEmailTemplate;
	}

	/**
	 * content is edited in a rich text area, while contentPlain uses a plain text area. They are
	 * separate columns, and nothing here keeps them in step.
	 */
	@TableProperties(captionKey = "CONTENT")
	@FormProperties(captionKey = "CONTENT", fieldType = FieldType.RICH_TEXT_AREA)
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@TableProperties(captionKey = "VALUE")
	@FormProperties(captionKey = "VALUE")
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@TableProperties(captionKey = "RECEIVER")
	@FormProperties(captionKey = "RECEIVER")
	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	@TableProperties(captionKey = "RECEIVER_CC")
	@FormProperties(captionKey = "RECEIVER_CC")
	public String getReceiverCc() {
		return receiverCc;
	}

	public void setReceiverCc(String receiverCc) {
		this.receiverCc = receiverCc;
	}

	@TableProperties(captionKey = "SUBJECT")
	@FormProperties(captionKey = "SUBJECT")
	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	@TableProperties(captionKey = "NAME")
	@FormProperties(captionKey = "NAME")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Stores the id of the chosen NnemailTemplateType as a String.
	 */
	@TableProperties(captionKey = "TYPE")
	@FormProperties(captionKey = "TYPE", fieldType = FieldType.COMBO_BOX, beanClass = NnemailTemplateType.class, beanIdClass = String.class, beanPropertyId = "id")
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * This field has a list caption but no form annotation, so it appears in lists without a form
	 * editor.
	 */
	@TableProperties(captionKey = "REFERENCE_TABLE")
	public String getReferenceTable() {
		return referenceTable;
	}

	public void setReferenceTable(String referenceTable) {
		this.referenceTable = referenceTable;
	}

	/**
	 * Stores the id property of the chosen Nnlocation as a Long.
	 */
	@TableProperties(captionKey = "NNLOCATION_ID")
	@FormProperties(captionKey = "NNLOCATION_ID", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	/**
	 * This form field names no fieldType, unlike the Y/N check box fields.
	 */
	@TableProperties(captionKey = "RETURN_RECEIPT")
	@FormProperties(captionKey = "RETURN_RECEIPT")
	public String getReturnReceipt() {
		return returnReceipt;
	}

	public void setReturnReceipt(String returnReceipt) {
		this.returnReceipt = returnReceipt;
	}

	@TableProperties(captionKey = "USER_SELECTABLE")
	@FormProperties(captionKey = "USER_SELECTABLE", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getUserSelectable() {
		return userSelectable;
	}

	public void setUserSelectable(String userSelectable) {
		this.userSelectable = userSelectable;
	}

	@TableProperties(captionKey = "CONTENT_PLAIN")
	@FormProperties(captionKey = "CONTENT_PLAIN", fieldType = FieldType.TEXT_AREA)
	public String getContentPlain() {
		return contentPlain;
	}

	public void setContentPlain(String contentPlain) {
		this.contentPlain = contentPlain;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof EmailTemplate)) {
			return false;
		}
		return idEmailTemplate != null && idEmailTemplate.equals(((EmailTemplate) o).idEmailTemplate);
	}

	@Override
	public int hashCode() {
		// The hash is constant so it stays stable while idEmailTemplate changes from null to its
		// generated value.
		return getClass().hashCode();
	}
}
