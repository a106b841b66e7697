package si.galsavo.mm.utils.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.Nnpriklj;

public class EmailAttachmentsData implements Serializable {
	private static final long serialVersionUID = 1L;

	private Email email;
	private List<Nnpriklj> attachments = new ArrayList<>();

	public EmailAttachmentsData() {
	}

	public EmailAttachmentsData(Email email, List<Nnpriklj> attachments) {
		this.email = email;
		this.attachments = attachments;
	}

	public Email getEmail() {
		return email;
	}

	public void setEmail(Email email) {
		this.email = email;
	}

	public List<Nnpriklj> getAttachments() {
		return attachments;
	}

	public void setAttachments(List<Nnpriklj> attachments) {
		this.attachments = attachments;
	}
}
