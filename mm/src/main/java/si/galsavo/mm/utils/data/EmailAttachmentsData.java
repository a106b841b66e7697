/*
 * Pairs one Email with its list of EmailsAttach records. The list starts empty only with the
 * no-argument constructor; the other constructor and the setter store whatever list is passed,
 * null included.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;

public class EmailAttachmentsData implements Serializable {
	private static final long serialVersionUID = 1L;

	private Email email;
	private List<EmailsAttach> attachments = new ArrayList<>();

	public EmailAttachmentsData() {
	}

	public EmailAttachmentsData(Email email, List<EmailsAttach> attachments) {
		this.email = email;
		this.attachments = attachments;
	}

	public Email getEmail() {
		return email;
	}

	public void setEmail(Email email) {
		this.email = email;
	}

	public List<EmailsAttach> getAttachments() {
		return attachments;
	}

	public void setAttachments(List<EmailsAttach> attachments) {
		this.attachments = attachments;
	}
}
