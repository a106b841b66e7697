/*
 * Pulls unseen messages from the INBOX of the IMAP account set in SettingsEJB and stores each one
 * as an Email. Its attachments are stored as EmailsAttach rows linked by the email's id. Each
 * message is then marked seen, and also deleted when the delete-on-read setting is on. The Email
 * must be persisted and flushed before parsing, because attachments need its generated id.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.entities.NnemailStatus;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.Email;
import javax.mail.search.FlagTerm;
import javax.mail.internet.InternetAddress;
import javax.mail.Store;
import javax.mail.Session;
import javax.mail.Part;
import javax.mail.Multipart;
import javax.mail.MessagingException;
import javax.mail.Message;
import javax.mail.Folder;
import javax.mail.Flags;
import javax.mail.BodyPart;
import javax.mail.Address;
import javax.ejb.EJB;
import java.util.Properties;
import java.io.IOException;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class EmailClientEJB extends BaseEJB {

	/**
	 * Supplies host, port, security mode, credentials and the delete-on-read flag.
	 */
	@EJB
	private SettingsEJB settings;

	private static String addresses(Address[] addresses) {
		// Joins the addresses into one comma-separated string; a missing header gives null.
		return addresses == null ? null : InternetAddress.toString(addresses);
	}

	private String text(Part part, Long idEmail) throws MessagingException, IOException {
		if (Part.ATTACHMENT.equalsIgnoreCase(part.getDisposition()) && part.getFileName() != null) {
			EmailsAttach attachment = new EmailsAttach();
			attachment.setIdEmail(idEmail);
			attachment.setFilename(part.getFileName());
			java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
			part.getDataHandler().writeTo(bytes);
			attachment.setFiledata(bytes.toByteArray());
			em.persist(attachment);
			return "";
		}
		if (part.isMimeType("text/*")) {
			return String.valueOf(part.getContent());
		}
		if (part.isMimeType("multipart/*")) {
			Multipart multipart = (Multipart) part.getContent();
			String text = "";
			for (int i = 0; i < multipart.getCount(); i++) {
				BodyPart body = multipart.getBodyPart(i);
				String bodyText = text(body, idEmail);
				// A multipart keeps its first non-empty text, but a non-empty text/html part
				// replaces it. Plain then HTML gives the HTML; HTML then plain keeps the HTML.
				// Every child is still visited, so all attachments are saved.
				if (text.isEmpty() || body.isMimeType("text/html")) {
					text = bodyText.isEmpty() ? text : bodyText;
				}
			}
			return text;
		}
		return "";
	}

	public void readAndSaveEmails(MarinaProxy marinaProxy) throws IrmException {
		String host = settings.getMarinaMarinaStringSetting(SNastavitveNaziv.EMAIL_IMAP_HOST);
		if (host == null || host.trim().isEmpty()) {
			throw new IrmException(marinaProxy.getTranslation("EMAIL_IMAP_HOST_NOT_SET"));
		}
		Properties properties = new Properties();
		// "SSL" selects imaps; any other value uses plain imap, on which "TLS" switches on
		// STARTTLS.
		String protocol = "SSL".equalsIgnoreCase(settings.getMarinaMarinaStringSetting(SNastavitveNaziv.EMAIL_IMAP_SECURITY)) ? "imaps" : "imap";
		Integer port = settings.getMarinaMarinaIntegerSetting(SNastavitveNaziv.EMAIL_IMAP_PORT);
		if (port != null) {
			properties.put("mail." + protocol + ".port", String.valueOf(port));
		}
		if ("TLS".equalsIgnoreCase(settings.getMarinaMarinaStringSetting(SNastavitveNaziv.EMAIL_IMAP_SECURITY))) {
			properties.put("mail.imap.starttls.enable", "true");
		}
		// Timeouts are in milliseconds: 10 s to connect and 30 s per read.
		properties.put("mail." + protocol + ".connectiontimeout", "10000");
		properties.put("mail." + protocol + ".timeout", "30000");
		try {
			Store store = Session.getInstance(properties).getStore(protocol);
			store.connect(host.trim(), settings.getMarinaMarinaStringSetting(SNastavitveNaziv.EMAIL_IMAP_USERNAME),
					settings.getMarinaMarinaStringSetting(SNastavitveNaziv.EMAIL_IMAP_PASSWORD));
			try {
				Folder inbox = store.getFolder("INBOX");
				inbox.open(Folder.READ_WRITE);
				try {
					// A SEEN flag of false selects only unseen messages.
					for (Message message : inbox.search(new FlagTerm(new Flags(Flags.Flag.SEEN), false))) {
						Email email = new Email();
						email.setPosiljatelj(addresses(message.getFrom()));
						email.setPrejemnik(addresses(message.getRecipients(Message.RecipientType.TO)));
						email.setPrejemnikCc(addresses(message.getRecipients(Message.RecipientType.CC)));
						email.setZadeva(message.getSubject());
						email.setEmailStatus(NnemailStatus.EmailStatus.RECEIVED_OK);
						email.setStatus(NnemailStatus.EmailStatus.RECEIVED_OK.getCode());
						em.persist(email);
						// Flushing assigns getIdEmail before text() stores attachments that refer
						// to it.
						em.flush();
						String text = text(message, email.getIdEmail());
						email.setTekst(text);
						email.setContent(text);
						// SEEN keeps the message out of later runs. DELETED only takes effect when
						// the folder is closed with expunge set to true.
						message.setFlag(Flags.Flag.SEEN, true);
						message.setFlag(Flags.Flag.DELETED, Boolean.TRUE.equals(settings.isDeleteEmailsOnServerOnRead(false)));
					}
				} finally {
					inbox.close(Boolean.TRUE.equals(settings.isDeleteEmailsOnServerOnRead(false)));
				}
			} finally {
				store.close();
			}
		} catch (MessagingException | IOException e) {
			// Mail and stream errors are turned by OutsideServer.failure into the thrown
			// exception, carrying a translated message.
			throw OutsideServer.failure(marinaProxy.getTranslation("EMAIL_READ_ERROR"), e);
		}
	}
}
