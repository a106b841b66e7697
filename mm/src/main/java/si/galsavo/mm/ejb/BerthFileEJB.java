/*
 * Manages files attached to berths. It lists rows of the file view, fetching each row's bytes from
 * the stored entity. It saves entries after reading any uploaded file into the row, and marks
 * files invalid in bulk. A checked save requires a name and wraps persistence errors; a plain
 * insert fills defaults first.
 */
package si.galsavo.mm.ejb;

import java.io.IOException;
import java.nio.file.Files;
import javax.persistence.PersistenceException;
import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.exceptions.InternalException;
import si.galsavo.mm.entities.DatotekePrivezov;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VDatotekePrivezov;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class BerthFileEJB extends BaseEJB {

	public List<VDatotekePrivezov> getDatotekePrivezovFilterResultList(MarinaProxy marinaProxy, int start, int count, VDatotekePrivezov filter, LinkedHashMap<String, Boolean> sortStates) {
		List<VDatotekePrivezov> list = filterResultList(VDatotekePrivezov.class, filter, start, count, sortStates);
		for (VDatotekePrivezov file : list) {
			// Each listed row costs one lookup by id. A missing stored row gives file data with a
			// null byte array under the view's file name.
			DatotekePrivezov stored = em.find(DatotekePrivezov.class, file.getIdDatotekePrivezov());
			file.setFileData(new FileByteData(file.getImeDatoteke(), stored == null ? null : stored.getDatoteka()));
		}
		return list;
	}

	public Long getDatotekePrivezovFilterResultsCount(MarinaProxy marinaProxy, VDatotekePrivezov filter) {
		return countFilterResults(VDatotekePrivezov.class, filter);
	}

	/** The comment box under the list shows the clicked file's comment; it narrows nothing. */
	@Override
	protected boolean notNarrowing(String attribute, Object value) {
		return "komentar".equals(attribute) || super.notNarrowing(attribute, value);
	}

	public void checkAndInsertOrUpdateDatotekePrivezov(MarinaProxy marinaProxy, DatotekePrivezov datotekePrivezov) throws CheckException, InternalException {
		// Unlike insertBerthFile, no defaults are applied here, so the caller must already have
		// set the name.
		EjbChecks.required(marinaProxy, datotekePrivezov.getImeDatoteke(), "IME_DATOTEKE");
		readUploadedFile(marinaProxy, datotekePrivezov);
		try {
			EntitySupport.save(em, datotekePrivezov);
			// Flushing inside the try makes database errors appear here as PersistenceException,
			// so they can become a translated InternalException rather than failing at commit.
			em.flush();
		} catch (PersistenceException e) {
			throw new InternalException(marinaProxy.getTranslation("INTERNAL_ERROR"), e);
		}
	}

	public void insertBerthFile(MarinaProxy marinaProxy, DatotekePrivezov datotekePrivezov) throws InternalException {
		setDefaultDatotekePrivezovValues(datotekePrivezov);
		readUploadedFile(marinaProxy, datotekePrivezov);
		EntitySupport.save(em, datotekePrivezov);
	}

	// the uploaded file (not kept by the entity) is stored as the row's bytes
	private void readUploadedFile(MarinaProxy marinaProxy, DatotekePrivezov datotekePrivezov) throws InternalException {
		// With no uploaded file, the bytes already on the entity are saved unchanged. A read
		// failure carries the I/O message into the translated text.
		if (datotekePrivezov.getDatotekaFile() != null) {
			try {
				datotekePrivezov.setDatoteka(Files.readAllBytes(datotekePrivezov.getDatotekaFile().toPath()));
			} catch (IOException e) {
				throw new InternalException(marinaProxy.getTranslation("FILE_READ_ERROR", String.valueOf(e.getMessage())), e);
			}
		}
	}

	public void markBerthFilesAsDeleted(MarinaProxy marinaProxy, List<Long> ids) {
		if (ids != null && !ids.isEmpty()) {
			// A null or empty id list does nothing. Otherwise one bulk update sets valid to 0
			// directly in the database, so entities already loaded in this persistence context
			// keep their old flag.
			em.createQuery("UPDATE DatotekePrivezov d SET d.valid = 0 WHERE d.idDatotekePrivezov IN :ids").setParameter("ids", ids).executeUpdate();
		}
	}

	/**
	 * Only unset values are filled: valid becomes 1, and the name is taken from the uploaded
	 * file's name when there is one.
	 */
	public void setDefaultDatotekePrivezovValues(DatotekePrivezov file) {
		if (file.getValid() == null) {
			file.setValid(1L);
		}
		if (file.getImeDatoteke() == null && file.getDatotekaFile() != null) {
			file.setImeDatoteke(file.getDatotekaFile().getName());
		}
	}
}
