/*
 * Stores SMS messages and sends them, either through a configured plain HTTP gateway or through a
 * JSON REST gateway. Sending marks each message SENT_OK or ERROR, and the REST path also keeps the
 * gateway's message id. A later count request can ask for a status check, which uses that id to
 * poll the gateway and clear or fail each message still waiting. Saving goes through checkSms
 * first, then persists one message or one copy per customer, and only then sends them, so status
 * changes fall on managed entities.
 */
package si.galsavo.mm.ejb;

import javax.persistence.criteria.Root;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.CriteriaBuilder;
import java.io.IOException;
import java.io.StringReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import javax.ejb.EJB;
import javax.json.Json;
import javax.json.JsonArray;
import javax.json.JsonObject;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.enums.GsmSystemType;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.SmsException;
import java.util.logging.Level;
import java.util.logging.Logger;

import si.galsavo.mm.entities.NnsmsStatus;
import si.galsavo.mm.entities.Sms;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VSms;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class SmsEJB extends BaseEJB {

	@EJB
	private SettingsEJB settings;

	@EJB
	private KupciEJB kupci;

	public List<VSms> getSmsFilterResultList(MarinaProxy marinaProxy, int start, int count, VSms filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VSms.class, filter, start, count, sortStates);
	}

	public Long getSmsFilterResultsCount(MarinaProxy marinaProxy, VSms filter) {
		if (filter != null && filter.isCheckStatus()) {
			checkStatus();
		}
		return countFilterResults(VSms.class, filter);
	}

	/** Asks the gateway how the messages it accepted fared: delivered ones are done, failed ones become errors, the rest wait. */
	private void checkStatus() {
		// Without a configured REST base URL there is nothing to poll, so the stored statuses stay
		// as they are.
		String baseUrl = settings.getClickatellRestBaseUrl(false);
		if (baseUrl == null || baseUrl.trim().isEmpty()) {
			return;
		}
		for (Sms sms : em.createQuery("SELECT s FROM Sms s WHERE s.status = :sent AND s.apiMessageId IS NOT NULL", Sms.class)
				.setParameter("sent", NnsmsStatus.SmsStatus.SENT_OK.getCode()).getResultList()) {
			try {
				// Trailing slashes are stripped from the base URL so the path joins with exactly
				// one slash.
				JsonObject json = Json.createReader(new StringReader(OutsideServer.call("GET", baseUrl.trim().replaceAll("/+$", "")
						+ "/message/" + sms.getApiMessageId(), null, null, settings.getClickatellApiKey(false)))).readObject();
				// Reads the status from a nested sms object when the answer has one, else from the
				// top level; a missing status counts as UNKNOWN and so keeps waiting.
				String status = (json.containsKey("sms") ? json.getJsonObject("sms") : json).getString("status", "UNKNOWN");
				if (status.matches("DEVICE_ACK|READ|RECEIVED_BY_RECIPIENT")) {
					// Clearing the id leaves the message SENT_OK but drops it from the next poll.
					sms.setApiMessageId(null);
				} else if (!status.matches("UNKNOWN|QUEUED|SCHEDULED|SENT_TO_SUPPLIER")) {
					// Any status outside the delivered and pending sets is a final failure; the
					// raw status text becomes the message shown to the user.
					sms.setStatus(NnsmsStatus.SmsStatus.ERROR.getCode());
					sms.setStatusMessage(status);
					sms.setApiMessageId(null);
				}
			} catch (IOException | RuntimeException e) {
				// A failed lookup for one message is only logged, so the loop goes on polling the
				// others.
				Logger.getLogger(SmsEJB.class.getName()).log(Level.WARNING, e.getMessage());
			}
		}
	}

	/** The SMS search's conditions that are not columns of the view: creation dates, statuses left out. */
	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		List<Predicate> list = new ArrayList<>();
		if (filter instanceof VSms) {
			VSms f = (VSms) filter;
			list.addAll(EmailsEJB.createdBetween(cb, root.get("datumKreiranja"), f.getDateCreatedFrom(), f.getDateCreatedTo()));
			if (f.getExcludeStatusList() != null && !f.getExcludeStatusList().isEmpty()) {
				// Rows with a null status are kept on purpose, since a NOT IN test on null is
				// never true and would drop them.
				list.add(cb.or(cb.isNull(root.get("status")), cb.not(root.get("status").in(f.getExcludeStatusList()))));
			}
		}
		return list;
	}

	public void markSmsAsDeleted(MarinaProxy marinaProxy, Long id) {
		// A null id or an id with no row does nothing. The row stays in the table with status
		// DELETED.
		Sms sms = id == null ? null : em.find(Sms.class, id);
		if (sms != null) {
			sms.setStatus(NnsmsStatus.SmsStatus.DELETED.getCode());
		}
	}

	public void checkSms(MarinaProxy marinaProxy, Sms sms, boolean checkReceiver, List<Long> idKupciList) throws SmsException {
		// The checks run in order (content, then length, then receiver), so the first failure
		// found is the one reported.
		if (sms.getContent() == null || sms.getContent().trim().isEmpty()) {
			throw new SmsException(marinaProxy.getTranslation("FIELD_IS_REQUIRED", marinaProxy.getTranslation("CONTENT_NS")));
		}
		Integer maxLength = settings.getSmsMaxLength(false);
		// The limit applies only when the setting is positive; with a limit of 160, content of 161
		// characters throws while 160 passes.
		if (maxLength != null && maxLength > 0 && sms.getContent().length() > maxLength) {
			throw new SmsException(marinaProxy.getTranslation("SMS_CONTENT_TOO_LONG", String.valueOf(maxLength)));
		}
		// A receiver number is needed only when no customer ids are given, because otherwise the
		// numbers come from the customers.
		if (checkReceiver && (idKupciList == null || idKupciList.isEmpty())
				&& (sms.getReceiver() == null || sms.getReceiver().trim().isEmpty())) {
			throw new SmsException(marinaProxy.getTranslation("FIELD_IS_REQUIRED", marinaProxy.getTranslation("RECEIVER_NS")));
		}
	}

	public void checkInsertAndSendSmsMessage(MarinaProxy marinaProxy, Sms sms, List<Long> idKupciList) throws SmsException {
		checkSms(marinaProxy, sms, true, idKupciList);
		List<Sms> messages = new ArrayList<>();
		// With several customers the passed sms serves only as a pattern and is not saved; each
		// customer found gets its own NOT_SENT copy, and ids with no customer get none.
		if (idKupciList != null && idKupciList.size() > 1) {
			for (Kupci kupec : kupci.getAllKupciByIdList(idKupciList)) {
				Sms copy = new Sms();
				copy.setKupciId(kupec.getId());
				copy.setReceiver(kupci.getGsmNumberForOwner(kupec));
				copy.setContent(sms.getContent());
				copy.setMailingCode(sms.getMailingCode());
				copy.setIdSmsTemplate(sms.getIdSmsTemplate());
				copy.setStatus(NnsmsStatus.SmsStatus.NOT_SENT.getCode());
				em.persist(copy);
				messages.add(copy);
			}
		} else {
			if (idKupciList != null && idKupciList.size() == 1) {
				// A single customer is linked to the message itself, and that customer's GSM
				// number fills the receiver only when none was typed in.
				sms.setKupciId(idKupciList.get(0));
				if (sms.getReceiver() == null || sms.getReceiver().trim().isEmpty()) {
					for (Kupci kupec : kupci.getAllKupciByIdList(idKupciList)) {
						sms.setReceiver(kupci.getGsmNumberForOwner(kupec));
					}
				}
			}
			// Merging returns a managed instance, and that instance, not the argument, is the one
			// that is sent.
			messages.add(sms.getId() == null ? persist(sms) : em.merge(sms));
		}
		// one failed message of several keeps its error status and the others are still sent
		for (Sms message : messages) {
			if (messages.size() > 1) {
				trySendSms(marinaProxy, message);
			} else {
				// A single message is sent with send, so its SmsException reaches the caller
				// instead of being logged.
				send(marinaProxy, message);
			}
		}
	}

	/**
	 * Returns false instead of throwing; the message still carries the ERROR status and text that
	 * send set.
	 */
	public boolean trySendSms(MarinaProxy marinaProxy, Sms sms) {
		try {
			send(marinaProxy, sms);
			return true;
		} catch (SmsException e) {
			Logger.getLogger(SmsEJB.class.getName()).log(Level.WARNING, e.getMessage());
			return false;
		}
	}

	private void send(MarinaProxy marinaProxy, Sms sms) throws SmsException {
		// Keeps digits only, so a receiver typed as "+386 40 123-456" is sent as 38640123456.
		String number = sms.getReceiver() == null ? "" : sms.getReceiver().replaceAll("[^0-9]", "");
		if (number.isEmpty()) {
			// With no digits at all the message gets ERROR status before any network call is made.
			sms.setStatus(NnsmsStatus.SmsStatus.ERROR.getCode());
			sms.setStatusMessage(marinaProxy.getTranslation("SMS_RECEIVER_NUMBER_MISSING", String.valueOf(sms.getReceiver())));
			throw new SmsException(sms.getStatusMessage());
		}
		String baseUrl = settings.getClickatellRestBaseUrl(false);
		String gsmServer = settings.getGsmServer(false);
		try {
			// The HTTP gateway is used only when it is the configured system type and has a server
			// address; otherwise sending falls through to the REST gateway.
			if (GsmSystemType.HTTP_GATEWAY.getCode().equals(settings.getGsmSystemType(false)) && gsmServer != null && !gsmServer.trim().isEmpty()) {
				String path = settings.getGsmServerCustomPath(false);
				// The custom path is used only when it is enabled and not blank; otherwise it is
				// /sendsms, and a missing leading slash is added below.
				path = Boolean.TRUE.equals(settings.isUseGsmServerCustomPath(false)) && path != null && !path.trim().isEmpty() ? path.trim() : "/sendsms";
				String from = settings.getMarinaMarinaStringSetting(SNastavitveNaziv.GSM_NUMBER_FROM);
				// The sender and text are URL-encoded as UTF-8, while the number needs no encoding
				// after being reduced to digits. If the call returns without an exception, the
				// message counts as sent.
				OutsideServer.call("GET", gsmServer.trim().replaceAll("/+$", "") + (path.startsWith("/") ? path : "/" + path) + "?to=" + number
						+ "&from=" + URLEncoder.encode(from == null ? "" : from, "UTF-8") + "&text=" + URLEncoder.encode(sms.getContent(), "UTF-8"),
						null, null, (String) null);
				sms.setStatus(NnsmsStatus.SmsStatus.SENT_OK.getCode());
				sms.setStatusMessage(null);
				return;
			}
			String answer = OutsideServer.call("POST", baseUrl == null || baseUrl.trim().isEmpty() ? null
					: baseUrl.trim().replaceAll("/+$", "") + "/messages", "application/json",
					Json.createObjectBuilder().add("content", sms.getContent()).add("to", Json.createArrayBuilder().add(number))
							.build().toString(), settings.getClickatellApiKey(false));
			JsonObject json = Json.createReader(new StringReader(answer)).readObject();
			JsonArray sent = json.containsKey("messages") ? json.getJsonArray("messages") : null;
			// Only an answer whose first messages entry has accepted true counts as success; any
			// other answer is raised as an IOException holding the raw text, so the catch below
			// records it.
			if (sent == null || sent.isEmpty() || !sent.getJsonObject(0).getBoolean("accepted", false)) {
				throw new IOException(answer);
			}
			sms.setStatus(NnsmsStatus.SmsStatus.SENT_OK.getCode());
			sms.setStatusMessage(null);
			// The gateway's message id is what the status check later uses to poll this message.
			sms.setApiMessageId(sent.getJsonObject(0).getString("apiMessageId", null));
		} catch (IOException | RuntimeException e) {
			// Both network and parsing failures end here, leaving ERROR status and the cause text
			// on the message before the translated exception is thrown.
			sms.setStatus(NnsmsStatus.SmsStatus.ERROR.getCode());
			sms.setStatusMessage(e.getMessage());
			throw new SmsException(marinaProxy.getTranslation("SMS_SENDING_FAILED", String.valueOf(e.getMessage())), e);
		}
	}

	/**
	 * Returns its argument so persisting fits in the same expression as the merge branch.
	 */
	private Sms persist(Sms sms) {
		em.persist(sms);
		return sms;
	}
}
