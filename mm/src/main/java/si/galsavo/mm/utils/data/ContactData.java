/*
 * Holds the input for a contact message: a selected contact id plus name, email, subject and text.
 * Each getter bears form metadata naming its caption key and, where given, a field type.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.mm.entities.Contact;

public class ContactData implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long idContact;
	private String name;
	private String email;
	private String subject;
	private String text;

	public ContactData() {
	}

	/**
	 * The contact id is declared as a combo box whose items are Contact beans keyed by their
	 * idContact property of type Long, so this field stores that Long key rather than the bean.
	 */
	@FormProperties(captionKey = "ID_CONTACT", fieldType = FieldType.COMBO_BOX, beanClass = Contact.class, beanIdClass = Long.class, beanPropertyId = "idContact")
	public Long getIdContact() {
		return idContact;
	}

	public void setIdContact(Long idContact) {
		this.idContact = idContact;
	}

	@FormProperties(captionKey = "NAME_NS")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@FormProperties(captionKey = "EMAIL_NS")
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	@FormProperties(captionKey = "SUBJECT_NS")
	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	/**
	 * Only the text is declared as a text area; the other string getters give no field type.
	 */
	@FormProperties(captionKey = "TEXT_NS", fieldType = FieldType.TEXT_AREA)
	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
