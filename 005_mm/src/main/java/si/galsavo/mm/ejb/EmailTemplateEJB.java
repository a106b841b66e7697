package si.galsavo.mm.ejb;

import static si.galsavo.mm.ejb.BeanSupport.check;
import static si.galsavo.mm.ejb.BeanSupport.isEmpty;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailAttachmentTemplate;
import si.galsavo.mm.entities.EmailTemplate;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.NnemailStatus;
import si.galsavo.mm.entities.VEmailTemplate;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.EmailAttachmentsData;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mm.utils.data.MarinaProxy;

@Stateless
@LocalBean
public class EmailTemplateEJB extends BaseEJB {

	private static final Pattern TAG = Pattern.compile("##([^#]+)#");
	private static final String ACTIVE = "Y";

	public List<VEmailTemplate> getEmailTemplateFilterResultList(MarinaProxy marinaProxy, int start, int count, VEmailTemplate filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VEmailTemplate.class, filter, start, count, sortStates);
	}

	public Long getEmailTemplateFilterResultsCount(MarinaProxy marinaProxy, VEmailTemplate filter) {
		return countFilterResults(VEmailTemplate.class, filter);
	}

	public List<VEmailTemplate> getAllEmailTemplateFilterResultList(MarinaProxy marinaProxy, VEmailTemplate filter) {
		return filterResultList(VEmailTemplate.class, filter, 0, -1, null);
	}

	public List<EmailTemplate> getAllActiveEmailTemplatesByTypeAndLocation(String type, Long nnlocationId) {
		return em.createQuery("SELECT t FROM EmailTemplate t WHERE t.act = :act AND t.type = :type"
				+ " AND (t.nnlocationId IS NULL OR t.nnlocationId = :location) ORDER BY t.name", EmailTemplate.class)
				.setParameter("act", ACTIVE).setParameter("type", type).setParameter("location", nnlocationId == null ? -1L : nnlocationId)
				.getResultList();
	}

	public int countAllActiveEmailTemplatesByTypeAndLocation(String type, Long nnlocationId) {
		return getAllActiveEmailTemplatesByTypeAndLocation(type, nnlocationId).size();
	}

	public List<EmailTemplate> getAllActiveEmailTemplatesByEmailTemplateData(MarinaProxy marinaProxy, EmailTemplateData data) {
		if (data.getIdEmailTemplate() != null) {
			EmailTemplate template = em.find(EmailTemplate.class, data.getIdEmailTemplate());
			List<EmailTemplate> result = new ArrayList<>();
			if (template != null && ACTIVE.equals(template.getAct())) {
				result.add(template);
			}
			return result;
		}
		return getAllActiveEmailTemplatesByTypeAndLocation(data.getTemplateType(), data.getNnlocationId());
	}

	public List<EmailTemplateData> getAllActiveEmailTemplateData() {
		List<EmailTemplateData> result = new ArrayList<>();
		for (EmailTemplate template : em.createQuery("SELECT t FROM EmailTemplate t WHERE t.act = :act ORDER BY t.name",
				EmailTemplate.class).setParameter("act", ACTIVE).getResultList()) {
			EmailTemplateData data = new EmailTemplateData();
			data.setIdEmailTemplate(template.getIdEmailTemplate());
			data.setName(template.getName());
			data.setTemplateType(template.getType());
			data.setNnlocationId(template.getNnlocationId());
			data.setReferenceTable(template.getReferenceTable());
			result.add(data);
		}
		return result;
	}

	public Email getEmailFromEmptyTemplate(MarinaProxy marinaProxy, EmailTemplate template) {
		Email email = new Email();
		email.setIdEmailTemplate(template.getIdEmailTemplate());
		email.setPosiljatelj(template.getSender());
		email.setPrejemnik(template.getReceiver());
		email.setPrejemnikCc(template.getReceiverCc());
		email.setPrejemnikBcc(template.getReceiverBcc());
		email.setZadeva(template.getSubject());
		email.setContent(template.getContent());
		email.setTekst(template.getContent());
		email.setReturnReceipt(template.getReturnReceipt());
		email.setEmailStatus(NnemailStatus.EmailStatus.DRAFT);
		return email;
	}

	public int countEmailAttachmentsDataFromEmailTemplates(MarinaProxy marinaProxy, List<EmailTemplate> templates, Object topQueryParamValue) {
		return templates == null ? 0 : templates.size();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public List<EmailAttachmentsData> getEmailAttachmentsDataListFromEmailTemplatesNumbered(MarinaProxy marinaProxy,
			List<EmailTemplate> templates, Object topQueryParamValue) {
		List<EmailAttachmentsData> result = new ArrayList<>();
		int index = 1;
		for (EmailTemplate template : templates) {
			Email email = getEmailFromEmptyTemplate(marinaProxy, template);
			email.setIndex(index++);
			EmailAttachmentsData data = new EmailAttachmentsData(email, new ArrayList<>());
			for (EmailAttachmentTemplate attachmentTemplate : getAttachmentTemplates(template.getIdEmailTemplate())) {
				EmailsAttach attachment = new EmailsAttach();
				attachment.setFilename(attachmentTemplate.getName());
				attachment.setFiledata(attachmentTemplate.getContent() == null ? null : attachmentTemplate.getContent().getBytes());
				((List) data.getAttachments()).add(attachment);
			}
			result.add(data);
		}
		return result;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void setFixedEmailAttachmentsToEmailAttachmentsDataList(List<EmailAttachmentsData> dataList, List<FileByteData> files) {
		for (EmailAttachmentsData data : dataList) {
			List attachments = new ArrayList();
			for (FileByteData file : files) {
				EmailsAttach attachment = new EmailsAttach();
				attachment.setFilename(file.getFilename());
				attachment.setFiledata(file.getFileData());
				attachments.add(attachment);
			}
			data.setAttachments(attachments);
		}
	}

	private List<EmailAttachmentTemplate> getAttachmentTemplates(Long idEmailTemplate) {
		return em.createQuery("SELECT a FROM EmailAttachmentTemplate a WHERE a.idEmailTemplate = :id AND a.act = :act"
				+ " ORDER BY a.idEmailAttachmentTemplate", EmailAttachmentTemplate.class).setParameter("id", idEmailTemplate)
				.setParameter("act", ACTIVE).getResultList();
	}

	public List<String> getTagsForTemplate(String templateValue) {
		LinkedHashSet<String> tags = new LinkedHashSet<>();
		if (templateValue != null) {
			Matcher matcher = TAG.matcher(templateValue);
			while (matcher.find()) {
				tags.add(matcher.group(1));
			}
		}
		return new ArrayList<>(tags);
	}

	public String replaceHtmlTemplateTagsOnEmailTemplateContent(String content) {
		return content == null ? "" : content.replaceAll("##([^#]+)#([^#]*)##", "<b>[$1 $2]</b>");
	}

	public void insertOrUpdateEmailTemplateAndAttachments(MarinaProxy marinaProxy, EmailTemplate template,
			List<EmailAttachmentTemplate> attachments) throws CheckException {
		check(!isEmpty(template.getName()), marinaProxy, "EMAIL_TEMPLATE_NAME_REQUIRED");
		check(!isEmpty(template.getType()), marinaProxy, "EMAIL_TEMPLATE_TYPE_REQUIRED");
		Long same = em.createQuery("SELECT COUNT(t) FROM EmailTemplate t WHERE UPPER(t.name) = UPPER(:name) AND t.act = :act"
				+ " AND (:id IS NULL OR t.idEmailTemplate <> :id)", Long.class).setParameter("name", template.getName().trim())
				.setParameter("act", ACTIVE).setParameter("id", template.getIdEmailTemplate()).getSingleResult();
		check(same == 0, marinaProxy, "EMAIL_TEMPLATE_NAME_EXISTS");
		if (template.getAct() == null) {
			template.setAct(ACTIVE);
		}
		EmailTemplate stored = BeanSupport.save(em, template, template.getIdEmailTemplate() == null);
		template.setIdEmailTemplate(stored.getIdEmailTemplate());
		if (attachments != null) {
			for (EmailAttachmentTemplate attachment : attachments) {
				EmailAttachmentTemplate saved = BeanSupport.save(em, attachment, attachment.getIdEmailAttachmentTemplate() == null);
				em.flush();
				em.createQuery("UPDATE EmailAttachmentTemplate a SET a.idEmailTemplate = :template WHERE a.idEmailAttachmentTemplate = :id")
						.setParameter("template", stored.getIdEmailTemplate()).setParameter("id", saved.getIdEmailAttachmentTemplate())
						.executeUpdate();
			}
		}
	}

	public byte[] getEmailTemplateTransferDataFromIdEmailTemplateList(MarinaProxy marinaProxy, List<Long> idList)
			throws CheckException, IrmException {
		check(idList != null && !idList.isEmpty(), marinaProxy, "NO_EMAIL_TEMPLATE_SELECTED");
		ArrayList<Object[]> transfer = new ArrayList<>();
		for (Long id : idList) {
			EmailTemplate template = em.find(EmailTemplate.class, id);
			if (template != null) {
				em.detach(template);
				transfer.add(new Object[] { template, new ArrayList<>(getAttachmentTemplates(id)) });
			}
		}
		try (ByteArrayOutputStream bytes = new ByteArrayOutputStream(); ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(transfer);
			out.flush();
			return bytes.toByteArray();
		} catch (IOException e) {
			throw new IrmException(e.getMessage());
		}
	}

	@SuppressWarnings("unchecked")
	public void writeEmailTemplateTransferDataInFileToDatabase(MarinaProxy marinaProxy, File file) throws CheckException, IrmException {
		List<Object[]> transfer;
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Files.readAllBytes(file.toPath())))) {
			transfer = (List<Object[]>) in.readObject();
		} catch (IOException | ClassNotFoundException | ClassCastException e) {
			throw new CheckException(BeanSupport.tr(marinaProxy, "EMAIL_TEMPLATE_IMPORT_FILE_NOT_VALID"));
		}
		for (Object[] entry : transfer) {
			EmailTemplate template = (EmailTemplate) entry[0];
			template.setIdEmailTemplate(null);
			List<EmailAttachmentTemplate> attachments = new ArrayList<>();
			for (EmailAttachmentTemplate attachment : (List<EmailAttachmentTemplate>) entry[1]) {
				attachment.setIdEmailAttachmentTemplate(null);
				attachments.add(attachment);
			}
			insertOrUpdateEmailTemplateAndAttachments(marinaProxy, template, attachments);
		}
	}
}
