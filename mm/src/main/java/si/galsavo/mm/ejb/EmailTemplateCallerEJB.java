/*
 * Creates queued e-mails from active templates for one owner (Kupci) or for a template request.
 * EmailTemplateEJB turns each template into a draft, and fillTags fills its subject and content
 * from the owner's getters. The result is then persisted as NOT_SENT. The second entry point also
 * sets the mailing code and stores the request's attachments with each e-mail, and it can stop
 * after the first template.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.QueryParameterData;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.entities.NnemailStatus;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.EmailTemplate;
import si.galsavo.mm.entities.Email;
import javax.ejb.EJB;
import java.util.regex.Pattern;
import java.util.regex.Matcher;
import java.lang.reflect.Method;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class EmailTemplateCallerEJB extends BaseEJB {

	/**
	 * A tag is ##NAME#DEFAULT##: group 1 names a property, and group 2 is the text used when no
	 * value is found, as in ##E_mail#none##.
	 */
	private static final Pattern TAG = Pattern.compile("##([^#]+)#([^#]*)##");

	@EJB
	EmailTemplateEJB emailTemplateEJB;

	public void insertEmailsToSendOnUserExecution(MarinaProxy marinaProxy, String templateType, Long idKupca) {
		// Without an owner nothing is queued, since the recipient and the tag values come from
		// that owner.
		Kupci kupci = idKupca == null ? null : em.find(Kupci.class, idKupca);
		if (kupci == null) {
			return;
		}
		for (EmailTemplate template : emailTemplateEJB.getAllActiveEmailTemplatesByTypeAndLocation(templateType, marinaProxy == null ? null : marinaProxy.getLocationId())) {
			Email email = emailTemplateEJB.getEmailFromEmptyTemplate(marinaProxy, template);
			email.setKupciId(idKupca);
			if (email.getPrejemnik() == null || email.getPrejemnik().trim().isEmpty()) {
				email.setPrejemnik(kupci.getEmail());
			}
			email.setZadeva(fillTags(email.getZadeva(), kupci));
			email.setContent(fillTags(email.getContent(), kupci));
			email.setTekst(email.getContent());
			email.setEmailStatus(NnemailStatus.EmailStatus.NOT_SENT);
			em.persist(email);
		}
	}

	/**
	 * Each tag is replaced by the value of a no-argument get/is method of the bean whose name,
	 * without the prefix, equals the tag name without underscores, ignoring case. For example,
	 * ##E_MAIL#-## looks for EMAIL and matches getEmail. A null value or no matching method gives
	 * the tag's default text, and a null text stays null.
	 */
	private static String fillTags(String text, Object bean) {
		if (text == null) {
			return null;
		}
		Matcher matcher = TAG.matcher(text);
		StringBuffer result = new StringBuffer();
		while (matcher.find()) {
			Object value = null;
			for (Method method : bean.getClass().getMethods()) {
				String name = method.getName().replaceFirst("^(get|is)", "");
				// Comparing the stripped name with the full name keeps only methods that had a get
				// or is prefix. If several match, the last one found decides.
				if (method.getParameterCount() == 0 && !name.equals(method.getName()) && name.equalsIgnoreCase(matcher.group(1).replace("_", ""))) {
					try {
						value = method.invoke(bean);
					} catch (ReflectiveOperationException e) {
						value = null;
					}
				}
			}
			// quoteReplacement keeps $ and \ in a value literal instead of reading them as group
			// references.
			matcher.appendReplacement(result, Matcher.quoteReplacement(value == null ? matcher.group(2) : String.valueOf(value)));
		}
		matcher.appendTail(result);
		return result.toString();
	}

	public void insertEmailsToSendOnUserExecution(MarinaProxy marinaProxy, EmailTemplateData data, boolean queueAll) {
		Long idKupca = null;
		if (data.getParameters() != null) {
			for (QueryParameterData parameter : data.getParameters()) {
				// A parameter named idKupca, ID_KUPCA or similar picks the owner, and the last
				// such parameter wins. A non-numeric value makes Long.valueOf throw
				// NumberFormatException.
				if (parameter.getValue() != null && parameter.getName() != null && parameter.getName().replace("_", "").equalsIgnoreCase("idKupca")) {
					idKupca = Long.valueOf(String.valueOf(parameter.getValue()).trim());
				}
			}
		}
		Kupci kupci = idKupca == null ? null : em.find(Kupci.class, idKupca);
		for (EmailTemplate template : emailTemplateEJB.getAllActiveEmailTemplatesByEmailTemplateData(marinaProxy, data)) {
			Email email = emailTemplateEJB.getEmailFromEmptyTemplate(marinaProxy, template);
			email.setMailingCode(data.getMailingCode());
			// With no owner the e-mail is still queued, with its tags left as in the template.
			if (kupci != null) {
				email.setKupciId(kupci.getId());
				if (email.getPrejemnik() == null || email.getPrejemnik().trim().isEmpty()) {
					email.setPrejemnik(kupci.getEmail());
				}
				email.setZadeva(fillTags(email.getZadeva(), kupci));
				email.setContent(fillTags(email.getContent(), kupci));
			}
			email.setTekst(email.getContent());
			email.setEmailStatus(NnemailStatus.EmailStatus.NOT_SENT);
			email.setStatus(NnemailStatus.EmailStatus.NOT_SENT.getCode());
			em.persist(email);
			// The flush writes the e-mail before the attachment rows that refer to its id are
			// persisted.
			em.flush();
			for (FileByteData file : data.getAttachments()) {
				EmailsAttach attachment = new EmailsAttach();
				attachment.setIdEmail(email.getIdEmail());
				attachment.setFilename(file.getFilename());
				attachment.setFiledata(file.getFileData());
				em.persist(attachment);
			}
			// With queueAll false, only the first matching template produces an e-mail and
			// receives the attachments.
			if (!queueAll) {
				break;
			}
		}
	}
}
