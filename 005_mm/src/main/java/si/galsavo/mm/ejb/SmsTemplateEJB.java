package si.galsavo.mm.ejb;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.annotation.Resource;
import javax.ejb.EJB;
import javax.sql.DataSource;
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

	private static final Pattern TAG = Pattern.compile("##([^#]+)#");

	@Resource(lookup = "java:comp/DefaultDataSource")
	private DataSource dataSource;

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
		TailSupport.save(em, smsTemplate);
	}

	public byte[] getSmsTemplateTransferDataFromIdSmsTemplateList(MarinaProxy marinaProxy, List<Long> ids) throws CheckException {
		return TailSupport.exportEntities(em, marinaProxy, SmsTemplate.class, ids);
	}

	public void writeSmsTemplateTransferDataInFileToDatabase(MarinaProxy marinaProxy, File file) throws CheckException {
		TailSupport.importEntities(em, marinaProxy, SmsTemplate.class, file);
	}

	public List<Sms> createSmsMessagesFromSmsTemplate(MarinaProxy marinaProxy, SmsTemplate template, Object parameter, int count) {
		List<Sms> messages = new ArrayList<>();
		if (template == null) {
			return messages;
		}
		for (Map<String, Object> row : templateRows(template, parameter)) {
			if (count >= 0 && messages.size() >= count) {
				break;
			}
			Object id = row.isEmpty() ? null : row.values().iterator().next();
			Kupci kupec = id instanceof Number ? em.find(Kupci.class, ((Number) id).longValue()) : null;
			Sms sms = new Sms();
			sms.setIdSmsTemplate(template.getIdSmsTemplate());
			sms.setKupciId(kupec == null ? null : kupec.getId());
			String receiver = replaceTags(template.getReceiver(), row);
			sms.setReceiver(receiver.trim().isEmpty() && kupec != null ? kupci.getGsmNumberForOwner(kupec) : receiver);
			sms.setContent(replaceTags(template.getContent(), row));
			sms.setStatus(NnsmsStatus.SmsStatus.NOT_SENT.getCode());
			messages.add(sms);
		}
		return messages;
	}

	public int createAndInsertSmsMessagesOnUserExecution(MarinaProxy marinaProxy, SmsTemplateData data) {
		SmsTemplate template = data == null || data.getIdSmsTemplate() == null ? null : em.find(SmsTemplate.class, data.getIdSmsTemplate());
		Object parameter = data == null || data.getParameters() == null || data.getParameters().isEmpty() ? null
				: data.getParameters().get(0).getValue();
		int sent = 0;
		for (Sms sms : createSmsMessagesFromSmsTemplate(marinaProxy, template, parameter, -1)) {
			em.persist(sms);
			if (smsEJB.trySendSms(marinaProxy, sms)) {
				sent++;
			}
		}
		return sent;
	}

	private List<Map<String, Object>> templateRows(SmsTemplate template, Object parameter) {
		List<Object> values = parameter instanceof Collection ? new ArrayList<Object>((Collection<?>) parameter)
				: parameter == null ? new ArrayList<>() : new ArrayList<Object>(Arrays.asList(parameter));
		List<Map<String, Object>> rows = new ArrayList<>();
		if (template.getValue() == null || template.getValue().trim().isEmpty()) {
			for (Object value : values) {
				Map<String, Object> row = new LinkedHashMap<>();
				row.put("ID", value);
				rows.add(row);
			}
			return rows;
		}
		StringBuilder placeholders = new StringBuilder();
		for (int i = 0; i < Math.max(1, values.size()); i++) {
			placeholders.append(i == 0 ? "?" : ",?");
		}
		String sql = template.getValue().trim().replaceAll(";+$", "");
		int uses = sql.split(":PARAM", -1).length - 1;
		try (Connection connection = dataSource.getConnection();
				PreparedStatement statement = connection.prepareStatement(sql.replace(":PARAM", placeholders))) {
			int index = 1;
			for (int use = 0; use < uses; use++) {
				if (values.isEmpty()) {
					statement.setObject(index++, null);
				}
				for (Object value : values) {
					statement.setObject(index++, value);
				}
			}
			try (ResultSet resultSet = statement.executeQuery()) {
				ResultSetMetaData meta = resultSet.getMetaData();
				while (resultSet.next()) {
					Map<String, Object> row = new LinkedHashMap<>();
					for (int i = 1; i <= meta.getColumnCount(); i++) {
						row.put(meta.getColumnLabel(i).toUpperCase(), resultSet.getObject(i));
					}
					rows.add(row);
				}
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
		return rows;
	}

	private static String replaceTags(String text, Map<String, Object> row) {
		StringBuffer result = new StringBuffer();
		Matcher matcher = TAG.matcher(text == null ? "" : text);
		while (matcher.find()) {
			Object value = row.get(matcher.group(1).trim().toUpperCase());
			matcher.appendReplacement(result, Matcher.quoteReplacement(value == null ? "" : String.valueOf(value)));
		}
		matcher.appendTail(result);
		return result.toString();
	}
}
