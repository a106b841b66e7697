/*
 * Lists and filters e-mails and builds reply and forward drafts. It stores e-mails with their
 * attachments and reminder (Opomini) rows, and sends them over SMTP with JavaMail using the marina
 * settings. Sending reads the stored e-mail and its attachments by id, so
 * insertOrUpdateEmailWithAttachments must run first, as insertOrUpdateEmailWithAttachmentsAndSend
 * does. Status is tracked both as the entity's enum and as its numeric code, which setStatus keeps
 * in step.
 */
package si.galsavo.mm.ejb;

import java.time.LocalDateTime;
import java.time.LocalDate;
import javax.persistence.criteria.Root;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.CriteriaBuilder;
import static si.galsavo.mm.ejb.BeanSupport.first;
import static si.galsavo.mm.ejb.BeanSupport.isEmpty;
import static si.galsavo.mm.ejb.BeanSupport.tr;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.NnemailStatus;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.Opomini;
import si.galsavo.mm.entities.VEmail;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.EmailException;
import si.galsavo.mm.utils.data.EmailAttachmentsData;
import si.galsavo.mm.utils.data.MarinaProxy;

@Stateless
@LocalBean
public class EmailsEJB extends BaseEJB {

	@EJB
	private SettingsEJB settings;

	public List<VEmail> getEmailFilterResultList(MarinaProxy marinaProxy, int start, int count, VEmail filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VEmail.class, filter, start, count, sortStates);
	}

	public Long getEmailFilterResultsCount(MarinaProxy marinaProxy, VEmail filter) {
		return countFilterResults(VEmail.class, filter);
	}

	/** The e-mail search's conditions that are not columns of the view: status lists, created by the system or by a user, creation dates. */
	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		List<Predicate> list = new ArrayList<>();
		if (filter instanceof VEmail) {
			VEmail f = (VEmail) filter;
			if (f.getStatusExclude() != null) {
				// A status exclusion keeps rows with no status, since NOT EQUAL alone would drop
				// NULLs.
				list.add(cb.or(cb.isNull(root.get("status")), cb.notEqual(root.get("status"), f.getStatusExclude())));
			}
			if (f.getStatusList() != null && !f.getStatusList().isEmpty()) {
				list.add(root.get("status").in(f.getStatusList()));
			}
			if (f.getSystemGenerated() != null) {
				Expression<String> automatic = root.get("avtomatskoKreiranje");
				// Anything other than "N", including null, counts as system generated, and only
				// "N" counts as made by a user. This matches the "N" that
				// insertOrUpdateEmailWithAttachments sets on checked saves.
				list.add(f.getSystemGenerated() ? cb.or(cb.isNull(automatic), cb.notEqual(automatic, "N")) : cb.equal(automatic, "N"));
			}
			list.addAll(createdBetween(cb, root.get("datumKreiranja"), f.getDatumKreiranjaOd(), f.getDatumKreiranjaDo()));
		}
		return list;
	}

	/** A creation time within the days from and to (each may be missing). */
	static List<Predicate> createdBetween(CriteriaBuilder cb, Expression<LocalDateTime> created, LocalDate from, LocalDate to) {
		List<Predicate> list = new ArrayList<>();
		if (from != null) {
			list.add(cb.greaterThanOrEqualTo(created, from.atStartOfDay()));
		}
		if (to != null) {
			// The end is exclusive at the start of the next day, so a to day D includes every time
			// on D.
			list.add(cb.lessThan(created, to.plusDays(1).atStartOfDay()));
		}
		return list;
	}

	private String userEmail(String user) {
		// Yields the first of the user's addresses as BeanSupport.first gives it, and skips the
		// query for a null user.
		return user == null ? null : first(em.createQuery("SELECT u.email FROM Nuser u WHERE u.nuser = :user", String.class)
				.setParameter("user", user).getResultList());
	}

	public String getDefaultFromEmailAddress(String user) {
		String address = userEmail(user);
		// Falls back to the SMTP user setting when the user has no address.
		return isEmpty(address) ? settings.getEmailSmtpUser(false) : address;
	}

	public String getDefaultBCCEmailAddress(String user) {
		List<String> copies = new ArrayList<>();
		// Each copy is added only when its setting is on and the address is not empty.
		if (settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.EMAIL_COPY_TO_USER_EMAIL) && !isEmpty(userEmail(user))) {
			copies.add(userEmail(user));
		}
		if (settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.EMAIL_COPY_TO_MARINA_EMAIL)
				&& !isEmpty(settings.getEmailAddressTo(false))) {
			copies.add(settings.getEmailAddressTo(false));
		}
		// The addresses are joined with ";", which parse later turns into commas. With no copies
		// the result is an empty string.
		return String.join(";", copies);
	}

	public List<EmailsAttach> getEmailAttachmentsByIdEmail(Long idEmail) {
		return em.createQuery("SELECT a FROM EmailsAttach a WHERE a.idEmail = :id ORDER BY a.idEmailAttach", EmailsAttach.class)
				.setParameter("id", idEmail).getResultList();
	}

	public List<NnemailStatus> getEmailStatusListBySifraList(List<Long> codes) {
		return em.createQuery("SELECT s FROM NnemailStatus s WHERE s.id IN :codes ORDER BY s.id", NnemailStatus.class)
				.setParameter("codes", codes).getResultList();
	}

	public void deleteEmailsWithAttachments(List<Long> idEmailList) {
		// A null or empty list returns early, so no query with an empty IN list is run.
		if (idEmailList == null || idEmailList.isEmpty()) {
			return;
		}
		// Attachments are deleted before their e-mails, so no attachment row is left pointing at a
		// removed e-mail.
		em.createQuery("DELETE FROM EmailsAttach a WHERE a.idEmail IN :ids").setParameter("ids", idEmailList).executeUpdate();
		em.createQuery("DELETE FROM Email e WHERE e.idEmail IN :ids").setParameter("ids", idEmailList).executeUpdate();
	}

	private void setStatus(Long idEmail, NnemailStatus.EmailStatus status) {
		// A null or unknown id is ignored. The found entity is managed, so both fields are written
		// with the transaction.
		Email email = idEmail == null ? null : em.find(Email.class, idEmail);
		if (email != null) {
			email.setEmailStatus(status);
			email.setStatus(status.getCode());
		}
	}

	public void markEmailAsDeleted(Long idEmail) {
		setStatus(idEmail, NnemailStatus.EmailStatus.DELETED);
	}

	public void markEmailAsRead(Long idEmail) {
		// A bulk update that sets the flag directly in the database without loading the e-mail.
		em.createQuery("UPDATE Email e SET e.prebrano = :yes WHERE e.idEmail = :id").setParameter("yes", "Y")
				.setParameter("id", idEmail).executeUpdate();
	}

	private static String prefixed(String prefix, String subject) {
		String text = subject == null ? "" : subject;
		// The prefix is added only if the subject does not already start with it, ignoring case.
		// So "re: Hello" stays as it is, "Hello" becomes "Re: Hello", and null becomes "Re: ".
		return text.toUpperCase().startsWith(prefix.toUpperCase()) ? text : prefix + " " + text;
	}

	private static String quoted(Email email) {
		// The quote uses content and falls back to tekst when content is null.
		String content = email.getContent() != null ? email.getContent() : email.getTekst();
		return "<br/><br/>" + (email.getPosiljatelj() == null ? "" : email.getPosiljatelj()) + ":<br/><blockquote>"
				+ (content == null ? "" : content) + "</blockquote>";
	}

	public Email getReplyEmailFromEmail(MarinaProxy marinaProxy, Email email) {
		Email reply = new Email();
		// The reply goes to the original sender only, keeps the owner, and is not persisted.
		reply.setPrejemnik(email.getPosiljatelj());
		reply.setPosiljatelj(getDefaultFromEmailAddress(marinaProxy == null ? null : marinaProxy.getUser()));
		reply.setZadeva(prefixed("Re:", email.getZadeva()));
		reply.setContent(quoted(email));
		reply.setTekst(reply.getContent());
		reply.setKupciId(email.getKupciId());
		reply.setEmailStatus(NnemailStatus.EmailStatus.DRAFT);
		return reply;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public EmailAttachmentsData getForwardEmailDataFromEmail(MarinaProxy marinaProxy, Email email) {
		// A forward has no recipient and no owner, and neither it nor the copied attachments are
		// persisted.
		Email forward = new Email();
		forward.setPosiljatelj(getDefaultFromEmailAddress(marinaProxy == null ? null : marinaProxy.getUser()));
		forward.setZadeva(prefixed("Fwd:", email.getZadeva()));
		forward.setContent(quoted(email));
		forward.setTekst(forward.getContent());
		forward.setEmailStatus(NnemailStatus.EmailStatus.DRAFT);
		EmailAttachmentsData data = new EmailAttachmentsData(forward, new ArrayList<>());
		for (EmailsAttach attachment : getEmailAttachmentsByIdEmail(email.getIdEmail())) {
			EmailsAttach copy = new EmailsAttach();
			// Copies keep the original attachment id but not the e-mail id.
			copy.setIdEmailAttach(attachment.getIdEmailAttach());
			copy.setFilename(attachment.getFilename());
			copy.setFiledata(attachment.getFiledata());
			((List) data.getAttachments()).add(copy);
		}
		return data;
	}

	public void insertOrUpdateEmailWithAttachments(MarinaProxy marinaProxy, Email email, List<EmailsAttach> attachments,
			List<Long> idKupciList, Boolean performChecks) throws EmailException {
		// Address checks run only when performChecks is TRUE, and only those saves mark the e-mail
		// as made by a user.
		if (Boolean.TRUE.equals(performChecks)) {
			checkEmail(marinaProxy, email);
			if (email.getAvtomatskoKreiranje() == null) {
				email.setAvtomatskoKreiranje("N");
			}
		}
		if (email.getEmailStatus() == null) {
			email.setEmailStatus(NnemailStatus.EmailStatus.DRAFT);
			email.setStatus(NnemailStatus.EmailStatus.DRAFT.getCode());
		}
		// tekst, when set, overrides content, so an edited text is what gets stored and sent.
		if (email.getTekst() != null) {
			email.setContent(email.getTekst());
		}
		if (email.getKupciId() == null && idKupciList != null && idKupciList.size() == 1) {
			// an email to one owner shows among that owner's emails
			email.setKupciId(idKupciList.get(0));
		}
		if (email.getIdEmail() != null && email.getIdEmail() < 0) {
			// a template tester's preview e-mail (EmailTemplateEJB) is not stored yet
			email.setIdEmail(null);
		}
		// The caller's e-mail receives the stored id, which sendEmail then uses.
		Email stored = BeanSupport.save(em, email, email.getIdEmail() == null);
		email.setIdEmail(stored.getIdEmail());
		// All stored attachments of the e-mail are removed and replaced by copies of the given
		// list, so a null list leaves the e-mail with none.
		em.createQuery("DELETE FROM EmailsAttach a WHERE a.idEmail = :id").setParameter("id", stored.getIdEmail()).executeUpdate();
		if (attachments != null) {
			for (EmailsAttach attachment : attachments) {
				EmailsAttach copy = new EmailsAttach();
				copy.setIdEmail(stored.getIdEmail());
				copy.setFilename(attachment.getFilename());
				copy.setFiledata(attachment.getFiledata());
				em.persist(copy);
			}
		}
		if (idKupciList != null && !idKupciList.isEmpty()) {
			insertRemindersFromEmailAndIdKupciList(marinaProxy, stored.getIdEmail(), idKupciList);
		}
	}

	private void checkEmail(MarinaProxy marinaProxy, Email email) throws EmailException {
		// Recipient and sender are required. CC and BCC may be empty, since parse gives no
		// addresses for them.
		if (isEmpty(email.getPrejemnik())) {
			throw new EmailException(tr(marinaProxy, "EMAIL_RECIPIENT_REQUIRED"));
		}
		if (isEmpty(email.getPosiljatelj())) {
			throw new EmailException(tr(marinaProxy, "EMAIL_SENDER_REQUIRED"));
		}
		try {
			parse(email.getPrejemnik());
			parse(email.getPrejemnikCc());
			parse(email.getPrejemnikBcc());
			new InternetAddress(email.getPosiljatelj().trim(), true);
		} catch (MessagingException e) {
			throw new EmailException(tr(marinaProxy, "EMAIL_ADDRESS_NOT_VALID") + ": " + e.getMessage(), e);
		}
	}

	private static InternetAddress[] parse(String addresses) throws MessagingException {
		return isEmpty(addresses) ? new InternetAddress[0] : InternetAddress.parse(addresses.replace(';', ','), true);
	}

	public void insertOrUpdateEmailWithAttachmentsAndSend(MarinaProxy marinaProxy, Email email, List<EmailsAttach> attachments,
			List<Long> idKupciList) throws EmailException {
		insertOrUpdateEmailWithAttachments(marinaProxy, email, attachments, idKupciList, true);
		sendEmail(marinaProxy, email.getIdEmail());
	}

	public void sendEmail(MarinaProxy marinaProxy, Long idEmail) throws EmailException {
		Email email = em.find(Email.class, idEmail);
		// Without an SMTP host the e-mail is marked NOT_SENT before the exception, so it can be
		// resent later.
		if (isEmpty(settings.getEmailSmtpHost(false))) {
			setStatus(idEmail, NnemailStatus.EmailStatus.NOT_SENT);
			throw new EmailException(tr(marinaProxy, "EMAIL_SMTP_HOST_NOT_SET"));
		}
		try {
			Properties properties = new Properties();
			properties.put("mail.smtp.host", settings.getEmailSmtpHost(false));
			Integer port = settings.getEmailSmtpPort(false);
			if (port != null) {
				properties.put("mail.smtp.port", String.valueOf(port));
			}
			String user = settings.getEmailSmtpUser(false);
			// Authentication is used only when both the SMTP user and the password are set.
			boolean auth = !isEmpty(user) && !isEmpty(settings.getEmailSmtpPass(false));
			properties.put("mail.smtp.auth", String.valueOf(auth));
			// A TLS type enables STARTTLS and an SSL type enables SSL, ignoring case. Any other
			// value uses neither.
			if ("TLS".equalsIgnoreCase(settings.getEmailSmtpType(false))) {
				properties.put("mail.smtp.starttls.enable", "true");
			} else if ("SSL".equalsIgnoreCase(settings.getEmailSmtpType(false))) {
				properties.put("mail.smtp.ssl.enable", "true");
			}
			Session session = Session.getInstance(properties);
			List<InternetAddress[]> recipients = new ArrayList<>();
			// With separate sending, each recipient gets a message of its own. Otherwise one
			// message goes to all of them.
			if ("Y".equals(email.getSeparateEmailForEachRecipient())) {
				for (InternetAddress address : parse(email.getPrejemnik())) {
					recipients.add(new InternetAddress[] { address });
				}
			} else {
				recipients.add(parse(email.getPrejemnik()));
			}
			for (InternetAddress[] to : recipients) {
				MimeMessage message = new MimeMessage(session);
				message.setFrom(new InternetAddress(email.getPosiljatelj().trim()));
				if ("Y".equals(email.getReturnReceipt())) {
					message.setHeader("Disposition-Notification-To", email.getPosiljatelj().trim());
				}
				message.setRecipients(Message.RecipientType.TO, to);
				// CC and BCC go only with the first message, so "a;b" sent separately puts them on
				// the message to a alone.
				if (to == recipients.get(0)) {
					message.setRecipients(Message.RecipientType.CC, parse(email.getPrejemnikCc()));
					message.setRecipients(Message.RecipientType.BCC, parse(email.getPrejemnikBcc()));
				}
				message.setSubject(email.getZadeva(), "UTF-8");
				message.setSentDate(new Date());
				Multipart multipart = new MimeMultipart();
				MimeBodyPart body = new MimeBodyPart();
				body.setContent(email.getContent() == null ? "" : email.getContent(), "text/html; charset=UTF-8");
				multipart.addBodyPart(body);
				// Attachments are read from the database for every message. Missing file data is
				// sent as an empty file.
				for (EmailsAttach attachment : getEmailAttachmentsByIdEmail(idEmail)) {
					MimeBodyPart part = new MimeBodyPart();
					part.setDataHandler(new DataHandler(new ByteArrayDataSource(
							attachment.getFiledata() == null ? new byte[0] : attachment.getFiledata(), "application/octet-stream")));
					part.setFileName(attachment.getFilename());
					multipart.addBodyPart(part);
				}
				message.setContent(multipart);
				if (auth) {
					Transport.send(message, user, settings.getEmailSmtpPass(false));
				} else {
					Transport.send(message);
				}
			}
			// The e-mail is marked SENT_OK only after every message has gone out.
			setStatus(idEmail, NnemailStatus.EmailStatus.SENT_OK);
			email.setStatusMessage(null);
		} catch (MessagingException | RuntimeException e) {
			// A failure on any message marks the whole e-mail NOT_SENT, even if earlier messages
			// were already sent. The error text is kept on the e-mail.
			setStatus(idEmail, NnemailStatus.EmailStatus.NOT_SENT);
			email.setStatusMessage(e.getMessage());
			throw new EmailException(tr(marinaProxy, "EMAIL_SEND_ERROR") + ": " + e.getMessage(), e);
		}
	}

	public void resendAllNonSentEmailsByIdList(MarinaProxy marinaProxy, List<Long> idEmailList) {
		for (Long idEmail : idEmailList) {
			Email email = em.find(Email.class, idEmail);
			// Unknown ids and e-mails already sent or received are skipped.
			if (email != null && NnemailStatus.EmailStatus.SENT_OK != email.getEmailStatus()
					&& NnemailStatus.EmailStatus.RECEIVED_OK != email.getEmailStatus()) {
				try {
					sendEmail(marinaProxy, idEmail);
				} catch (EmailException e) {
					// the email stays marked as not sent; the next ones are still tried
				}
			}
		}
	}

	public void insertRemindersFromEmailAndIdKupciList(MarinaProxy marinaProxy, Long idEmail, List<Long> idKupciList) {
		Email email = em.find(Email.class, idEmail);
		for (Long idKupca : idKupciList) {
			Long present = em.createQuery("SELECT COUNT(o) FROM Opomini o WHERE o.idKupca = :kupci AND o.idEmail = :email",
					Long.class).setParameter("kupci", idKupca).setParameter("email", idEmail).getSingleResult();
			// An owner already linked to this e-mail gets no new reminder. Because each new link
			// is written at once, a repeated id in the list also gets only one reminder.
			if (present == 0) {
				Opomini reminder = new Opomini();
				reminder.setIdKupca(idKupca);
				reminder.setNpismo("EMAIL");
				reminder.setTekst(email == null ? null : email.getZadeva());
				em.persist(reminder);
				// The flush gives the reminder its row before the bulk UPDATE, which runs in the
				// database, sets its e-mail id.
				em.flush();
				em.createQuery("UPDATE Opomini o SET o.idEmail = :email WHERE o.idOpomini = :id").setParameter("email", idEmail)
						.setParameter("id", reminder.getIdOpomini()).executeUpdate();
			}
		}
	}

	public void updateRemindersAndOwnerWithEmail(MarinaProxy marinaProxy, Long oldIdKupca, Long idEmail, Long idKupca,
			Boolean newOwner, String emailAddress) {
		// Reminders of this e-mail that belong to the old owner or to no owner move to the new
		// owner.
		em.createQuery("UPDATE Opomini o SET o.idKupca = :kupci WHERE o.idEmail = :email AND (o.idKupca = :old OR o.idKupca IS NULL)")
				.setParameter("kupci", idKupca).setParameter("email", idEmail).setParameter("old", oldIdKupca).executeUpdate();
		Email email = em.find(Email.class, idEmail);
		if (email != null) {
			email.setKupciId(idKupca);
		}
		// The address is stored only for an existing owner whose e-mail is null or empty, so an
		// address already on record is never overwritten.
		if (!Boolean.TRUE.equals(newOwner) && !isEmpty(emailAddress)) {
			em.createQuery("UPDATE Kupci k SET k.email = :address WHERE k.id = :id AND (k.email IS NULL OR k.email = '')")
					.setParameter("address", emailAddress.trim()).setParameter("id", idKupca).executeUpdate();
		}
	}
}
