/*
 * Reads, stores, exports and imports e-mail templates and turns them into unsaved draft e-mails.
 * For previews, each template's query rows from QueryDBEJB produce one draft per row. fillTags
 * fills the draft's tags and may attach the owner found in the row, and attachment templates
 * become file contents. Saving checks the name and type and rejects duplicate names before any
 * write, then links the attachment templates to the stored template. Export serializes detached
 * templates with their attachment templates, and import reads them back under a class-name filter
 * and stores them as new through the same save path.
 */
package si.galsavo.mm.ejb;

import static si.galsavo.mm.ejb.BeanSupport.check;
import static si.galsavo.mm.ejb.BeanSupport.isEmpty;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.nio.charset.StandardCharsets;
import java.sql.Blob;
import java.sql.SQLException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailAttachmentTemplate;
import si.galsavo.mm.entities.EmailTemplate;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.Kupci;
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

	/**
	 * Only the tag name is captured; the default part after the single # is matched but not kept.
	 */
	private static final Pattern TAG = Pattern.compile("##([^#]+)#[^#]*##");

	@EJB
	QueryDBEJB queryDB;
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
		// Loads the full list and counts it, so the count follows the same filter and order rules
		// as the list.
		return getAllActiveEmailTemplatesByTypeAndLocation(type, nnlocationId).size();
	}

	public List<EmailTemplate> getAllActiveEmailTemplatesByEmailTemplateData(MarinaProxy marinaProxy, EmailTemplateData data) {
		// A given template id takes priority over type and location. A missing or inactive
		// template yields an empty list rather than a fallback search.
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

	/**
	 * Copies the template's addresses, subject, content and receipt flag into a new DRAFT e-mail.
	 * Tags are left unfilled, and nothing is persisted.
	 */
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
		int count = 0;
		for (EmailTemplate template : templates == null ? new ArrayList<EmailTemplate>() : templates) {
			// A template with no query rows still counts as one, matching the single e-mail the
			// numbered method builds for it. So one template with 3 rows and one with none give 4,
			// and a null list gives 0.
			count += Math.max(1, queryDB.getTemplateRows(template.getValue(), topQueryParamValue).size());
		}
		return count;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public List<EmailAttachmentsData> getEmailAttachmentsDataListFromEmailTemplatesNumbered(MarinaProxy marinaProxy,
			List<EmailTemplate> templates, Object topQueryParamValue) {
		List<EmailAttachmentsData> result = new ArrayList<>();
		// the index is the email's position in the list (the tester reads the list by it); the tester's table keys its
		// rows by idEmail, so a preview e-mail, not stored, takes a negative one (EmailsEJB stores it as new)
		int index = 0;
		for (EmailTemplate template : templates) {
			List<Map<String, Object>> rows = queryDB.getTemplateRows(template.getValue(), topQueryParamValue);
			// With no rows, one empty row is used so the template still yields exactly one e-mail.
			for (Map<String, Object> row : rows.isEmpty() ? Arrays.<Map<String, Object>>asList(new LinkedHashMap<>()) : rows) {
				Email email = getEmailFromEmptyTemplate(marinaProxy, template);
				// The id is always negative and distinct per e-mail: index 0 gives -1, and index 1
				// gives -2.
				email.setIdEmail(-1L - index);
				email.setIndex(index++);
				fillTags(email, row);
				EmailAttachmentsData data = new EmailAttachmentsData(email, new ArrayList<>());
				for (EmailAttachmentTemplate attachmentTemplate : getAttachmentTemplates(template.getIdEmailTemplate())) {
					EmailsAttach attachment = new EmailsAttach();
					// Attachment file names are filled from the same row and trimmed.
					attachment.setFilename(queryDB.fillTemplateTags(attachmentTemplate.getName(), row).trim());
					attachment.setFiledata(attachmentContent(attachmentTemplate.getContent(), row));
					((List) data.getAttachments()).add(attachment);
				}
				result.add(data);
			}
		}
		return result;
	}

	/** A content of one tag whose query gives a file (BLOB) is that file, else the filled text. */
	private byte[] attachmentContent(String content, Map<String, Object> row) {
		// Only a content that is a single tag with an empty default, such as ##NAME### with
		// optional surrounding whitespace, is looked up as a raw value.
		Matcher tag = Pattern.compile("^\\s*##([^#]+)###\\s*$").matcher(content == null ? "" : content);
		Object value = tag.matches() ? queryDB.getTemplateTagValue(tag.group(1), row) : null;
		if (value instanceof byte[]) {
			return (byte[]) value;
		}
		if (value instanceof Blob) {
			try {
				// Blob positions start at 1, and the length is cast to int. A SQLException is
				// rethrown unchecked with the same message.
				return ((Blob) value).getBytes(1, (int) ((Blob) value).length());
			} catch (SQLException e) {
				throw new IllegalStateException(e.getMessage(), e);
			}
		}
		// Any other value, or any content that is not a single tag, is filled as text and encoded
		// as UTF-8. A null content gives null data.
		return content == null ? null : queryDB.fillTemplateTags(content, row).getBytes(StandardCharsets.UTF_8);
	}

	/** The row's first value names the owner when it is one (receiver by default his e-mail). */
	private void fillTags(Email email, Map<String, Object> row) {
		email.setPosiljatelj(queryDB.fillTemplateTags(email.getPosiljatelj(), row));
		email.setPrejemnik(queryDB.fillTemplateTags(email.getPrejemnik(), row));
		email.setPrejemnikCc(queryDB.fillTemplateTags(email.getPrejemnikCc(), row));
		email.setPrejemnikBcc(queryDB.fillTemplateTags(email.getPrejemnikBcc(), row));
		email.setZadeva(queryDB.fillTemplateTags(email.getZadeva(), row));
		email.setContent(queryDB.fillTemplateTags(email.getContent(), row));
		// tekst is kept equal to content after filling.
		email.setTekst(email.getContent());
		// The first value is taken in the map's iteration order. Only a Number leads to an owner
		// lookup, and an unknown id leaves the e-mail without an owner.
		Object id = row.isEmpty() ? null : row.values().iterator().next();
		Kupci kupci = id instanceof Number ? em.find(Kupci.class, ((Number) id).longValue()) : null;
		if (kupci != null) {
			email.setKupciId(kupci.getId());
			if (isEmpty(email.getPrejemnik())) {
				email.setPrejemnik(kupci.getEmail());
			}
		}
	}

	/**
	 * Each data entry's attachments are replaced, not extended, by new EmailsAttach objects built
	 * from the same files, so no two entries share attachment objects.
	 */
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
		// Only active attachment templates are returned, ordered by id.
		return em.createQuery("SELECT a FROM EmailAttachmentTemplate a WHERE a.idEmailTemplate = :id AND a.act = :act"
				+ " ORDER BY a.idEmailAttachmentTemplate", EmailAttachmentTemplate.class).setParameter("id", idEmailTemplate)
				.setParameter("act", ACTIVE).getResultList();
	}

	/**
	 * The LinkedHashSet drops repeated tags but keeps first-seen order, so "##A#x## ##B####
	 * ##A#y##" gives [A, B].
	 */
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
		// Shows each tag as bold text, so ##NAME#def## becomes <b>[NAME def]</b>. A null content
		// gives an empty string.
		return content == null ? "" : content.replaceAll("##([^#]+)#([^#]*)##", "<b>[$1 $2]</b>");
	}

	public void insertOrUpdateEmailTemplateAndAttachments(MarinaProxy marinaProxy, EmailTemplate template,
			List<EmailAttachmentTemplate> attachments) throws CheckException {
		// Both checks and the name check run before anything is written, so a failed check leaves
		// the database unchanged by this call.
		check(!isEmpty(template.getName()), marinaProxy, "EMAIL_TEMPLATE_NAME_REQUIRED");
		check(!isEmpty(template.getType()), marinaProxy, "EMAIL_TEMPLATE_TYPE_REQUIRED");
		// Active names are compared case-insensitively against the trimmed name. The :id IS NULL
		// branch lets a new template be compared with all templates, while an existing one skips
		// its own row.
		Long same = em.createQuery("SELECT COUNT(t) FROM EmailTemplate t WHERE UPPER(t.name) = UPPER(:name) AND t.act = :act"
				+ " AND (:id IS NULL OR t.idEmailTemplate <> :id)", Long.class).setParameter("name", template.getName().trim())
				.setParameter("act", ACTIVE).setParameter("id", template.getIdEmailTemplate()).getSingleResult();
		check(same == 0, marinaProxy, "EMAIL_TEMPLATE_NAME_EXISTS");
		if (template.getAct() == null) {
			template.setAct(ACTIVE);
		}
		EmailTemplate stored = BeanSupport.save(em, template, template.getIdEmailTemplate() == null);
		// The stored id is copied back so the caller's object refers to the saved row.
		template.setIdEmailTemplate(stored.getIdEmailTemplate());
		if (attachments != null) {
			for (EmailAttachmentTemplate attachment : attachments) {
				EmailAttachmentTemplate saved = BeanSupport.save(em, attachment, attachment.getIdEmailAttachmentTemplate() == null);
				// The flush writes the attachment row first, so the bulk UPDATE, which runs
				// directly in the database, can find it by id and link it to the stored template.
				em.flush();
				em.createQuery("UPDATE EmailAttachmentTemplate a SET a.idEmailTemplate = :template WHERE a.idEmailAttachmentTemplate = :id")
						.setParameter("template", stored.getIdEmailTemplate()).setParameter("id", saved.getIdEmailAttachmentTemplate())
						.executeUpdate();
			}
		}
	}

	public byte[] getEmailTemplateTransferDataFromIdEmailTemplateList(MarinaProxy marinaProxy, List<Long> idList)
			throws CheckException, IrmException {
		// An empty or null selection stops the export before any reading.
		check(idList != null && !idList.isEmpty(), marinaProxy, "NO_EMAIL_TEMPLATE_SELECTED");
		ArrayList<Object[]> transfer = new ArrayList<>();
		for (Long id : idList) {
			EmailTemplate template = em.find(EmailTemplate.class, id);
			if (template != null) {
				// Each template is detached before serialization, and ids that are not found are
				// skipped.
				em.detach(template);
				// Each entry is an Object[] of the template and an ArrayList of its active
				// attachment templates; the import casts exactly this shape.
				transfer.add(new Object[] { template, new ArrayList<>(getAttachmentTemplates(id)) });
			}
		}
		try (ByteArrayOutputStream bytes = new ByteArrayOutputStream(); ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(transfer);
			out.flush();
			return bytes.toByteArray();
		} catch (IOException e) {
			// Only the message of the IOException is passed on.
			throw new IrmException(e.getMessage());
		}
	}

	@SuppressWarnings("unchecked")
	public void writeEmailTemplateTransferDataInFileToDatabase(MarinaProxy marinaProxy, File file) throws CheckException, IrmException {
		List<Object[]> transfer;
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Files.readAllBytes(file.toPath()))) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				// Only class names matching this pattern are resolved: classes in java.lang,
				// java.util, java.math or java.sql, the entities package, arrays of these, or
				// primitive arrays. For example, [B and java.util.ArrayList pass, and any other
				// name ends the read.
				if (!desc.getName().matches("\\[*(L?(java\\.(lang|util|math|sql)|si\\.galsavo\\.mm\\.entities)\\.[\\w$]+;?|[BCDFIJSZ])")) {
					throw new InvalidClassException(desc.getName(), "class not allowed in template transfer");
				}
				return super.resolveClass(desc);
			}
		}) {
			transfer = (List<Object[]>) in.readObject();
		} catch (IOException | ClassNotFoundException | ClassCastException e) {
			// Any read, resolve or top-level cast failure is reported as one translated message.
			throw new CheckException(BeanSupport.tr(marinaProxy, "EMAIL_TEMPLATE_IMPORT_FILE_NOT_VALID"));
		}
		for (Object[] entry : transfer) {
			EmailTemplate template = (EmailTemplate) entry[0];
			// Ids are cleared so every template and attachment is inserted as new. A name that
			// already exists among active templates stops the import at that entry through the
			// save checks.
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
