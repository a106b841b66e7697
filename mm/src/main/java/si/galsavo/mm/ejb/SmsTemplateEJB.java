/*
 * Manages SMS templates: paged lists and counts, saves with a name check, and export to or import
 * from transfer data. A template's value is run as a query through QueryDBEJB. Each result row
 * then becomes one SMS, with the receiver and content filled from the row's tags. The user-run
 * path persists every such message and sends it through SmsEJB, counting the successes.
 */
package si.galsavo.mm.ejb;

import java.util.ArrayList;
import java.util.Map;
import javax.ejb.EJB;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.NnsmsStatus;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.utils.data.SmsTemplateData;

import si.galsavo.mm.entities.SmsTemplate;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.io.File;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VSmsTemplate;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class SmsTemplateEJB extends BaseEJB {

	@EJB
	private QueryDBEJB queryDB;

	@EJB
	private SmsEJB smsEJB;

	@EJB
	private KupciEJB kupci;

	public List<VSmsTemplate> getSmsTemplateFilterResultList(MarinaProxy marinaProxy, int start, int count, VSmsTemplate filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VSmsTemplate.class, filter, start, count, sortStates);
	}

	public Long getSmsTemplateFilterResultsCount(MarinaProxy marinaProxy, VSmsTemplate filter) {
		return countFilterResults(VSmsTemplate.class, filter);
	}

	public void insertOrUpdateSmsTemplate(MarinaProxy marinaProxy, SmsTemplate smsTemplate) throws CheckException {
		EjbChecks.required(marinaProxy, smsTemplate.getName(), "NAME_NS");
		EntitySupport.save(em, smsTemplate);
	}

	public byte[] getSmsTemplateTransferDataFromIdSmsTemplateList(MarinaProxy marinaProxy, List<Long> ids) throws CheckException {
		return EntitySupport.exportEntities(em, marinaProxy, SmsTemplate.class, ids);
	}

	public void writeSmsTemplateTransferDataInFileToDatabase(MarinaProxy marinaProxy, File file) throws CheckException {
		EntitySupport.importEntities(em, marinaProxy, SmsTemplate.class, file);
	}

	public List<Sms> createSmsMessagesFromSmsTemplate(MarinaProxy marinaProxy, SmsTemplate template, Object parameter, int count) {
		List<Sms> messages = new ArrayList<>();
		if (template == null) {
			// A missing template yields an empty list rather than an exception.
			return messages;
		}
		for (Map<String, Object> row : queryDB.getTemplateRows(template.getValue(), parameter)) {
			// A negative count means no limit, so -1 takes every row and 0 takes none.
			if (count >= 0 && messages.size() >= count) {
				break;
			}
			// The first column of the row is read as the customer id; only a numeric value is
			// looked up, and anything else leaves the message without a customer.
			Object id = row.isEmpty() ? null : row.values().iterator().next();
			Kupci kupec = id instanceof Number ? em.find(Kupci.class, ((Number) id).longValue()) : null;
			Sms sms = new Sms();
			sms.setIdSmsTemplate(template.getIdSmsTemplate());
			sms.setKupciId(kupec == null ? null : kupec.getId());
			String receiver = queryDB.fillTemplateTags(template.getReceiver(), row);
			// When the filled receiver is blank, the customer's GSM number is used instead, if a
			// customer was found.
			sms.setReceiver(receiver.trim().isEmpty() && kupec != null ? kupci.getGsmNumberForOwner(kupec) : receiver);
			sms.setContent(queryDB.fillTemplateTags(template.getContent(), row));
			sms.setStatus(NnsmsStatus.SmsStatus.NOT_SENT.getCode());
			messages.add(sms);
		}
		return messages;
	}

	public int createAndInsertSmsMessagesOnUserExecution(MarinaProxy marinaProxy, SmsTemplateData data) {
		SmsTemplate template = data == null || data.getIdSmsTemplate() == null ? null : em.find(SmsTemplate.class, data.getIdSmsTemplate());
		// Only the first parameter's value is passed to the template query; any further parameters
		// are ignored.
		Object parameter = data == null || data.getParameters() == null || data.getParameters().isEmpty() ? null
				: data.getParameters().get(0).getValue();
		int sent = 0;
		for (Sms sms : createSmsMessagesFromSmsTemplate(marinaProxy, template, parameter, -1)) {
			// Each message is persisted before it is sent, so a failed send leaves a stored row
			// with ERROR status instead of losing it.
			em.persist(sms);
			if (smsEJB.trySendSms(marinaProxy, sms)) {
				sent++;
			}
		}
		// Counts only messages that were sent, so with 10 rows of which 2 fail to send, 10 rows
		// are stored and 8 is returned.
		return sent;
	}
}
