/*
 * Stores document files attached to a master row, which is identified by table name and master id.
 * A status of DELETED marks a soft-deleted file, and the active queries filter such files out.
 * Besides listing, counting and saving, it stores an uploaded signature as a file under the first
 * master id present in the common parameters. It can also e-mail that signature to the customer
 * through EmailsEJB.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.CommonParam;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.Email;
import si.galsavo.common.data.FileByteData;
import java.util.Collections;
import javax.ejb.EJB;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.DocumentFile;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class DocumentFileEJB extends BaseEJB {

	public List<DocumentFile> getDocumentFileFilterResultList(MarinaProxy marinaProxy, int start, int count, DocumentFile filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(DocumentFile.class, filter, start, count, sortStates);
	}

	public Long getDocumentFileFilterResultsCount(MarinaProxy marinaProxy, DocumentFile filter) {
		return countFilterResults(DocumentFile.class, filter);
	}

	public void checkAndInsertOrUpdateDocumentFile(MarinaProxy marinaProxy, DocumentFile documentFile) throws CheckException {
		EjbChecks.required(marinaProxy, documentFile.getFilename(), "FILENAME");
		EntitySupport.save(em, documentFile);
	}

	/**
	 * Shared JPQL fragment: a null status counts as active and only DELETED is excluded.
	 */
	private static final String ACTIVE_FILE = " AND (d.status IS NULL OR d.status <> 'DELETED')";

	public Long countActiveDocumentFilesByTablenameAndIdMaster(String tablename, Long idMaster) {
		return em.createQuery("SELECT COUNT(d) FROM DocumentFile d WHERE d.tablename = :table AND d.idMaster = :master" + ACTIVE_FILE, Long.class)
				.setParameter("table", tablename).setParameter("master", idMaster).getSingleResult();
	}

	public Long countActiveDocumentFilesByTablenameAndIdMasterAndId(String tablename, Long idMaster, Long id) {
		return em.createQuery("SELECT COUNT(d) FROM DocumentFile d WHERE d.tablename = :table AND d.idMaster = :master AND d.id = :id" + ACTIVE_FILE,
				Long.class).setParameter("table", tablename).setParameter("master", idMaster).setParameter("id", id).getSingleResult();
	}

	public List<DocumentFile> getAllActiveDocumentFilesByTablenameAndIdMaster(String tablename, Long idMaster) {
		return em.createQuery("SELECT d FROM DocumentFile d WHERE d.tablename = :table AND d.idMaster = :master" + ACTIVE_FILE + " ORDER BY d.idDocFiles",
				DocumentFile.class).setParameter("table", tablename).setParameter("master", idMaster).getResultList();
	}

	public List<DocumentFile> getAllActiveDocumentFilesByTablenameAndIdMasterAndTypeAndId(String tablename, Long idMaster, DocumentFile.Type type,
			String stringId) {
		return em.createQuery("SELECT d FROM DocumentFile d WHERE d.tablename = :table AND d.idMaster = :master AND d.type = :type"
				+ " AND d.stringId = :stringId" + ACTIVE_FILE + " ORDER BY d.idDocFiles", DocumentFile.class).setParameter("table", tablename)
				.setParameter("master", idMaster).setParameter("type", type == null ? null : type.getCode()).setParameter("stringId", stringId)
				.getResultList();
	}

	public DocumentFile getLastActiveDocumentFileByTablenameAndIdMasterAndTypeAndId(String tablename, Long idMaster, DocumentFile.Type type,
			String stringId) {
		List<DocumentFile> files = getAllActiveDocumentFilesByTablenameAndIdMasterAndTypeAndId(tablename, idMaster, type, stringId);
		// The list is ordered by idDocFiles, so the last element is the matching file with the
		// highest id. Returns null when none match.
		return files.isEmpty() ? null : files.get(files.size() - 1);
	}

	public void markDocumentFilesAsDeleted(MarinaProxy marinaProxy, List<Long> ids) {
		// Files that are not found are skipped. The status change is made on the managed entity,
		// so it is written with the transaction rather than by a query.
		for (Long id : ids) {
			DocumentFile file = em.find(DocumentFile.class, id);
			if (file != null) {
				file.setStatus("DELETED");
			}
		}
	}

	public Long countActiveDocumentFilesByTablenameAndIdMasterAndId(String tablename, Long idMaster, String id) {
		// Accepts the id as text: " 42 " becomes 42, and a null or blank string becomes null. A
		// non-numeric value makes Long.valueOf throw NumberFormatException.
		return countActiveDocumentFilesByTablenameAndIdMasterAndId(tablename, idMaster, id == null || id.trim().isEmpty() ? null : Long.valueOf(id.trim()));
	}

	@EJB
	private EmailsEJB emails;

	public Long insertSignatureFromFileDataAndSendNotifications(MarinaProxy marinaProxy, FileByteData fileData, CommonParam commonParam) throws IrmException {
		// An empty byte array is rejected the same way as missing data.
		if (fileData == null || fileData.getFileData() == null || fileData.getFileData().length == 0) {
			throw new IrmException(marinaProxy.getTranslation("SIGNATURE_IS_EMPTY"));
		}
		DocumentFile file = new DocumentFile();
		// String.valueOf on a null Long yields "null", which is how unset ids are recognised
		// below. The row order sets priority, with services first and customer last.
		String[][] masters = { { "STORITVE", String.valueOf(commonParam.getIdStoritve()) }, { "MDENA", String.valueOf(commonParam.getIdDn()) },
				{ "POGODBE", String.valueOf(commonParam.getIdPogodbe()) }, { "WEBCALL", String.valueOf(commonParam.getIdWebCall()) },
				{ "KUPCI", String.valueOf(commonParam.getIdKupca()) } };
		for (String[] master : masters) {
			// The first id present wins: with both a contract id and a customer id set, the file
			// goes under POGODBE. If none is set, table name and master id stay unset.
			if (!"null".equals(master[1])) {
				file.setTablename(master[0]);
				file.setIdMaster(Long.valueOf(master[1]));
				break;
			}
		}
		String filename = fileData.getFilename() == null ? "signature.png" : fileData.getFilename();
		file.setFilename(filename);
		// The extension is the text after the last dot, so "scan.v2.jpg" gives "jpg". A name
		// without a dot defaults to "png".
		file.setExtension(filename.contains(".") ? filename.substring(filename.lastIndexOf('.') + 1) : "png");
		file.setFiledata(fileData.getFileData());
		file.setType(DocumentFile.Type.REGULAR.getCode());
		file.setStringId(commonParam.getId() == null ? "SIGNATURE" : commonParam.getId());
		file.setUserComment(commonParam.getReferenceNumber());
		em.persist(file);
		// Flushing performs the insert now, before the id is read for the return value.
		em.flush();
		Kupci owner = commonParam.getIdKupca() == null ? null : em.find(Kupci.class, commonParam.getIdKupca());
		// Mail is sent only when notifications are requested and the customer exists with a
		// non-blank address. The attachment reuses the same bytes.
		if (commonParam.isSendNotifications() && owner != null && owner.getEmail() != null && !owner.getEmail().trim().isEmpty()) {
			Email email = new Email();
			email.setKupciId(owner.getId());
			email.setPrejemnik(owner.getEmail());
			email.setPosiljatelj(emails.getDefaultFromEmailAddress(marinaProxy.getUser()));
			email.setZadeva(marinaProxy.getTranslation("SIGNATURE_NOTIFICATION_SUBJECT"));
			email.setTekst(marinaProxy.getTranslation("SIGNATURE_NOTIFICATION_TEXT", commonParam.getReferenceNumber() == null ? "" : commonParam.getReferenceNumber()));
			EmailsAttach attachment = new EmailsAttach();
			attachment.setFilename(filename);
			attachment.setFiledata(fileData.getFileData());
			emails.insertOrUpdateEmailWithAttachmentsAndSend(marinaProxy, email, Collections.singletonList(attachment), null);
		}
		return file.getIdDocFiles();
	}
}
